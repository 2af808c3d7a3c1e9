package com.zaltano.driver.di;

import android.content.Context;

import com.zaltano.driver.network.ServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ServiceApi. Nothing is cached here: each get() calls the module again with
 * the current Context.
 */
public final class AppModule_ProvideRetrofitClientFactory implements Factory<ServiceApi> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideRetrofitClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceApi get() {
    return provideRetrofitClient(contextProvider.get());
  }

  public static AppModule_ProvideRetrofitClientFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideRetrofitClientFactory(contextProvider);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static ServiceApi provideRetrofitClient(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitClient(context));
  }
}
