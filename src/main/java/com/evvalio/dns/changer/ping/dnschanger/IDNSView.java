/*
 * View callbacks a DNSPresenter is built with, receiving a DNSModel and an int status.
 */
package com.evvalio.dns.changer.ping.dnschanger;

import com.evvalio.dns.changer.ping.model.DNSModel;

public interface IDNSView {
    void setServiceInfo(DNSModel serviceInfo);
    void changeStatus(int status);
}
