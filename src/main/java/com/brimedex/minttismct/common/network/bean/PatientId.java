package com.brimedex.minttismct.common.network.bean;

/**
 * Body of the partner host's report-state query (Default2.aspx).
 */
public class PatientId {

    private String patientId;

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
