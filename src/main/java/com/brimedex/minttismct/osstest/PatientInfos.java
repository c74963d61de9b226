package com.brimedex.minttismct.osstest;

import com.brimedex.minttismct.report.bean.PatientInfo;

/**
 * The OSS test screen's patient record; the same body as PatientInfo.
 */
public class PatientInfos extends PatientInfo {
}
