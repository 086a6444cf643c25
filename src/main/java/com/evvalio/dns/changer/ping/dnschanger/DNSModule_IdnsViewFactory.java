/*
 * Adapts DNSModule.idnsView to the Factory interface for DaggerDNSComponent, which wraps it in
 * DoubleCheck.
 */
package com.evvalio.dns.changer.ping.dnschanger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DNSModule_IdnsViewFactory implements Factory<IDNSView> {
  private final DNSModule module;

  public DNSModule_IdnsViewFactory(DNSModule module) {
    this.module = module;
  }

  @Override
  public IDNSView get() {
    // The module keeps whatever view the caller passed; if that was null, get throws
    // NullPointerException here rather than when the module was constructed.
    return Preconditions.checkNotNull(
        module.idnsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDNSView> create(DNSModule module) {
    return new DNSModule_IdnsViewFactory(module);
  }

  /** Proxies {@link DNSModule#idnsView()}. */
  public static IDNSView proxyIdnsView(DNSModule instance) {
    return instance.idnsView();
  }
}
