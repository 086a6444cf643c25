package com.evvalio.dns.changer.ping.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls module.gson() on every get(). The single shared instance comes only from the DoubleCheck
 * wrapper in the component.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_GsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_GsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApplicationModule module) {
    return new ApplicationModule_GsonFactory(module);
  }
}
