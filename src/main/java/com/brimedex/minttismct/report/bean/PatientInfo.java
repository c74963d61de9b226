package com.brimedex.minttismct.report.bean;

/**
 * Patient record sent to the partner host's submitInfo.aspx before a report is asked for;
 * analysisType "1" asks for the automatic analysis, "0" for a doctor's reading.
 */
public class PatientInfo {

    private String orgid;
    private String patientId;
    private String patientName;
    private String sex;
    private String birthday;
    private String createDate;
    private String pdTime;
    private String dataType;
    private String analysisType;

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setPdTime(String pdTime) {
        this.pdTime = pdTime;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setAnalysisType(String analysisType) {
        this.analysisType = analysisType;
    }
}
