/*
 * Implements ApplicationComponent by wrapping each ApplicationModule factory in DoubleCheck, so
 * each binding is created on first use and then reused for the life of the component. A caller
 * must call builder(), set the module, then call build(). initialize wires the providers in
 * dependency order, and the getters and injectDNSService all read from those cached providers.
 */
package com.evvalio.dns.changer.ping.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvalio.dns.changer.App;
import com.evvalio.dns.changer.ping.di.module.ApplicationModule;
import com.evvalio.dns.changer.ping.di.module.ApplicationModule_GsonFactory;
import com.evvalio.dns.changer.ping.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.evvalio.dns.changer.ping.di.module.ApplicationModule_ProvideApplicationFactory;
import com.evvalio.dns.changer.ping.di.module.ApplicationModule_ProvidesSharedPreferencesFactory;
import com.evvalio.dns.changer.ping.di.module.ApplicationModule_RxBusFactory;
import com.evvalio.dns.changer.ping.dnschanger.DNSService;
import com.evvalio.dns.changer.ping.dnschanger.DNSService_MembersInjector;
import com.evvalio.dns.changer.ping.utils.RxBus;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "SuspiciousModuleType"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<App> provideApplicationProvider;

  private Provider<RxBus> rxBusProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<Gson> gsonProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: the SharedPreferences provider takes provideApplicationProvider as an argument,
  // so the App provider must be assigned first; moving the preferences step above the App step
  // would pass it null.
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    this.rxBusProvider = DoubleCheck.provider(ApplicationModule_RxBusFactory.create(builder.applicationModule));
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // Because both providers are DoubleCheck-cached, the preferences are built from the same App
    // instance that dnsChangerApp returns.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesSharedPreferencesFactory.create(
                builder.applicationModule, provideApplicationProvider));
    this.gsonProvider = DoubleCheck.provider(ApplicationModule_GsonFactory.create(builder.applicationModule));
  }

  @Override
  public App dnsChangerApp() {
    return provideApplicationProvider.get();
  }

  @Override
  public RxBus rxBus() {
    return rxBusProvider.get();
  }

  @Override
  public Context appContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public SharedPreferences pref() {
    return providesSharedPreferencesProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public void inject(DNSService dnsService) {
    injectDNSService(dnsService);
  }

  // Pulls RxBus, Context and Gson from the same cached providers, so the service shares the exact
  // instances the getters return; the context is application.getApplicationContext(), not the App
  // object itself.
  private DNSService injectDNSService(DNSService instance) {
    DNSService_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    DNSService_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DNSService_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException if applicationModule was never set, because every
     * provider in initialize reads it.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects a null module here, so the check in build only catches the case where
      // this setter was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
