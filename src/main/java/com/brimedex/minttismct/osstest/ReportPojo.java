/*
 * One report entry, decoded by Gson from the query's JSON array. autoDiagJson holds JSON text,
 * which the activity decodes a second time into DiagJson. The activity does not read the two id
 * fields.
 */
package com.brimedex.minttismct.osstest;

import java.io.Serializable;

public class ReportPojo implements Serializable {
   private String patientID;
   private String orgID;
   private String autoDiagJson;

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getAutoDiagJson() {
        return autoDiagJson;
    }

    public void setAutoDiagJson(String autoDiagJson) {
        this.autoDiagJson = autoDiagJson;
    }
}
