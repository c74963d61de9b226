/*
 * Holds the event data for a report page: two lists of EventModule, two limits that start at 10,
 * four event counters and an int start and end time. The list getters create and keep an empty
 * list on first use. The counter getters turn negative stored values into 0.
 */
package com.brimedex.minttismct.report.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 报告页，事件实体
 */

public class EventInfoModle extends EntityBean {
    private List<EventModule> eventModules1;
    private List<EventModule> eventModules2;
    /**
     * Both limits default to 10 and are only stored here; nothing in this class caps the lists by
     * them.
     */
    private int hrtEventMax = 10;
    private int beatEventMax = 10;
    private int tachycardia = 0;
    private int bradycardia = 0;
    private int apb = 0;
    private int vpb = 0;
    private int startTime;
    private int endTime;

    /**
     * Once created, the same list is returned on every call, so items a caller adds stay in this
     * object. After setEventModules1(null), the next call makes a fresh empty list.
     */
    public List<EventModule> getEventModules1() {
        if (eventModules1 == null) {
            eventModules1 = new ArrayList<>();
        }

        return eventModules1;
    }

    public void setEventModules1(List<EventModule> eventModules1) {
        this.eventModules1 = eventModules1;
    }

    /**
     * Works like getEventModules1, for the second list.
     */
    public List<EventModule> getEventModules2() {
        if (eventModules2 == null) {
            eventModules2 = new ArrayList<>();
        }
        return eventModules2;
    }

    public void setEventModules2(List<EventModule> eventModules2) {
        this.eventModules2 = eventModules2;
    }

    public int getHrtEventMax() {
        return hrtEventMax;
    }

    public void setHrtEventMax(int hrtEventMax) {
        this.hrtEventMax = hrtEventMax;
    }

    public int getBeatEventMax() {
        return beatEventMax;
    }

    public void setBeatEventMax(int beatEventMax) {
        this.beatEventMax = beatEventMax;
    }

    /**
     * Clamps on read and writes the result back: after setTachycardia(-3), this returns 0 and the
     * field stays 0. The other three counter getters follow the same rule.
     */
    public int getTachycardia() {

        if (tachycardia<0) {
            tachycardia = 0;
        }
        return tachycardia;
    }

    public void setTachycardia(int tachycardia) {
        this.tachycardia = tachycardia;
    }

    public int getBradycardia() {
        if (bradycardia<0) {
            bradycardia = 0;
        }
        return bradycardia;
    }

    public void setBradycardia(int bradycardia) {
        this.bradycardia = bradycardia;
    }

    public int getApb() {
        if (apb<0) {
            apb = 0;
        }
        return apb;
    }

    public void setApb(int apb) {
        this.apb = apb;
    }

    public int getVpb() {
        if (vpb<0) {
            vpb = 0;
        }
        return vpb;
    }

    public void setVpb(int vpb) {
        this.vpb = vpb;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
