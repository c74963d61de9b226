/*
 * Query key passed to HttpClient.getAutoDiagResulte, holding the organization id and patient id
 * that select the reports to fetch.
 */
package com.brimedex.minttismct.osstest;

/**
 * 服务器查询报告类
 */

public class OssId {
    private String orgid;
    private String patientId;

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
