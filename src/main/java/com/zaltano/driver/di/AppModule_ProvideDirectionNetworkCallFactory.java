package com.zaltano.driver.di;

import com.google.gson.Gson;
import com.zaltano.driver.network.DirectionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for DirectionsApi. Nothing is cached here: each get() fetches a Gson and calls
 * the module again.
 */
public final class AppModule_ProvideDirectionNetworkCallFactory implements Factory<DirectionsApi> {
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideDirectionNetworkCallFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DirectionsApi get() {
    return provideDirectionNetworkCall(gsonProvider.get());
  }

  public static AppModule_ProvideDirectionNetworkCallFactory create(
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvideDirectionNetworkCallFactory(gsonProvider);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static DirectionsApi provideDirectionNetworkCall(Gson gson) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDirectionNetworkCall(gson));
  }
}
