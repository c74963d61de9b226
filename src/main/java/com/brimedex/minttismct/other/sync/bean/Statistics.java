/*
 * Holds a user's consent flag for submitting statistics, false unless set, together with a count
 * of ECG analyses. The one-argument constructor sets consent and zeroes the count, while the
 * no-argument form leaves both at Java defaults (false, 0).
 */
package com.brimedex.minttismct.other.sync.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

public class Statistics extends EntityBean {

    /**
     * 是否同意提交 默认不同意(false)
     */
    private boolean isAgree;
    /**
     * 心电分析次数
     */
    private long ecgAnalysis;

    public long getEcgAnalysis() {
        return ecgAnalysis;
    }

    public void setEcgAnalysis(long ecgAnalysis) {
        this.ecgAnalysis = ecgAnalysis;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public Statistics() {
    }

    public Statistics(boolean isAgree) {
        this.isAgree = isAgree;
        ecgAnalysis = 0;
    }


}
