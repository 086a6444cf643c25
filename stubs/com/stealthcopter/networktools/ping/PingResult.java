// Part of the small replacement for the networktools ping library (see ../Ping.java).
package com.stealthcopter.networktools.ping;

public class PingResult {
    private final float timeTaken;

    public PingResult(float timeTaken) {
        this.timeTaken = timeTaken;
    }

    /** Round trip in milliseconds. */
    public float getTimeTaken() {
        return timeTaken;
    }
}
