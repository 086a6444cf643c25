package com.evvalio.dns.changer.ping.model;

/**
 * The two DNS servers a VPN runs with. Gson carries it from the screen to DNSService.
 */
public class DNSModel {
    private String firstDns;
    private String secondDns;

    public DNSModel(String firstDns, String secondDns) {
        this.firstDns = firstDns;
        this.secondDns = secondDns;
    }

    public String getFirstDns() {
        return firstDns;
    }

    public String getSecondDns() {
        return secondDns;
    }
}
