package com.evvalio.dns.changer.ping.di.module;

import com.evvalio.dns.changer.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls module.provideApplication() on every get(). The single shared instance comes only from the DoubleCheck
 * wrapper in the component.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideApplicationFactory implements Factory<App> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<App> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
