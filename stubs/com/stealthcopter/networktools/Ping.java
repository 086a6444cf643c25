// Small replacement for the networktools ping library, which no registry here serves. It resolves
// the host through Java (so the JDK's jdk.net.hosts.file setting applies) and times a real
// reachability probe with InetAddress.isReachable: an ICMP echo where the process may send one,
// else a TCP connection attempt to the echo port, whose refusal also counts as an answer.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Ping {
    private final String address;
    private int timeOutMillis = 1000;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    /**
     * Gives the round trip in milliseconds. A probe that gets no answer gives the time waited.
     *
     * @throws UnknownHostException where the host does not resolve
     */
    public PingResult doPing() throws UnknownHostException {
        InetAddress inetAddress = InetAddress.getByName(address);
        long start = System.nanoTime();
        try {
            inetAddress.isReachable(timeOutMillis);
        } catch (IOException e) {
            // A network error ends the probe; the time until then is what is reported.
        }
        return new PingResult((System.nanoTime() - start) / 1_000_000f);
    }
}
