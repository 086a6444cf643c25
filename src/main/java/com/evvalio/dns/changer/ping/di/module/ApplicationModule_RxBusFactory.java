/*
 * Adapts ApplicationModule.rxBus to the Factory interface so DaggerApplicationComponent can wrap
 * it in a caching provider.
 */
package com.evvalio.dns.changer.ping.di.module;

import com.evvalio.dns.changer.ping.utils.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_RxBusFactory implements Factory<RxBus> {
  private final ApplicationModule module;

  public ApplicationModule_RxBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    // Every get calls the module, which makes a new RxBus; one shared bus comes only from the
    // DoubleCheck wrapper. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.rxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBus> create(ApplicationModule module) {
    return new ApplicationModule_RxBusFactory(module);
  }

  /** Proxies {@link ApplicationModule#rxBus()}. */
  public static RxBus proxyRxBus(ApplicationModule instance) {
    return instance.rxBus();
  }
}
