package com.evvalio.dns.changer.ping.di.module;

import android.content.SharedPreferences;

import com.evvalio.dns.changer.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls module.providesSharedPreferences(app) on every get(), with the App that the provider gives.
 * The single shared instance comes only from the DoubleCheck wrapper in the component.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<App> dnsChangerAppProvider;

  public ApplicationModule_ProvidesSharedPreferencesFactory(
      ApplicationModule module, Provider<App> dnsChangerAppProvider) {
    this.module = module;
    this.dnsChangerAppProvider = dnsChangerAppProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.providesSharedPreferences(dnsChangerAppProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      ApplicationModule module, Provider<App> dnsChangerAppProvider) {
    return new ApplicationModule_ProvidesSharedPreferencesFactory(module, dnsChangerAppProvider);
  }
}
