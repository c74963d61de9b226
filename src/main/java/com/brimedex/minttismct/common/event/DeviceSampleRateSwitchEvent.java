/*
 * Event carrying one int sample rate, which has no setter and so stays as constructed.
 */
package com.brimedex.minttismct.common.event;


public class DeviceSampleRateSwitchEvent extends Event {

    private int sampleRate;

    public DeviceSampleRateSwitchEvent(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
