package com.zaltano.driver.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.network.DirectionsApi
import com.zaltano.driver.network.ServiceApi
import com.zaltano.driver.network.Urls
import com.zaltano.driver.network.remote.NetworkResponseAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Unscoped: every injection builds its ServiceApi on the base URL stored at that moment, so a base
 * URL written by the remote config reaches the screens opened after it.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    fun provideGsonBuilder(): Gson = GsonBuilder().create()

    // One client (connection pool and threads) serves every ServiceApi built below. The server
    // answers errors as JSON (read into BaseResponse) only when asked for JSON.
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
            }
            .build()
    }

    @Provides
    fun provideRetrofitClient(@ApplicationContext context: Context): ServiceApi {
        val baseUrl = SharedPrefManager(context).getBaseUrl()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServiceApi::class.java)
    }

    @Provides
    fun provideDirectionNetworkCall(gson: Gson): DirectionsApi = Retrofit.Builder()
        .baseUrl(Urls.ENDPOINT_DIRECTION_GOOGLE)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(DirectionsApi::class.java)
}
