package com.brimedex.minttismct.report.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

/**
 * One bar pair of the report's event graphs: a time bucket (epoch seconds) and two counts.
 */
public class EventModule extends EntityBean {
    private int time;
    private int value1;
    private int value2;

    public EventModule() {
    }

    public EventModule(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }
}
