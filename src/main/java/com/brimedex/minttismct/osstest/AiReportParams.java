/*
 * Holds a tree of plain data for one report: a top-level diagResulte string, one object for each
 * section class nested below, and a list of XmlEcgClipsListDTO entries. Every nested class is
 * static, so each can be created and filled on its own and then attached to the outer object
 * through its setter. Nearly all values are Strings, with age as an Integer, and no method parses,
 * checks or converts them; getters return exactly what setters stored, null included. The only
 * behaviour beyond get and set is ReportInfoDTO.toString.
 */
package com.brimedex.minttismct.osstest;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter runs; code reading a fresh instance must expect nulls at every level.
 */
public class AiReportParams {

    /**
     * Free text with no format enforced; it sits apart from the section objects and nothing here
     * derives it from them.
     */
    private String diagResulte;
    /**
     * Each section field holds a single object, not a list; setting it again replaces the earlier
     * one, and the holder keeps the reference it was given rather than a copy.
     */
    private ReportInfoDTO reportInfo;
    private XmlHeartRateDTO xmlHeartRate;
    private XmlHrvTimeDomainDTO xmlHrvTimeDomain;
    private XmlHrvFrequencyDomainDTO xmlHrvFrequencyDomain;
    private XmlVentricularEventsDTO xmlVentricularEvents;
    private XmlSupraventricularEventsDTO xmlSupraventricularEvents;
    private XmlBradycardiaEventsDTO xmlBradycardiaEvents;
    private XmlAtrialFlutterAtrialFibrillationEventsDTO xmlAtrialFlutterAtrialFibrillationEvents;
    /**
     * The only field that holds many entries; null and an empty list stay distinct, since nothing
     * here replaces one with the other.
     */
    private List<XmlEcgClipsListDTO> xmlEcgClipsList;

    /**
     * Accessors pair with fields one to one and do no work besides reading or writing, so a getter
     * returns null whenever its setter was never called or was given null.
     */
    public ReportInfoDTO getReportInfo() {
        return reportInfo;
    }

    /**
     * Replacing a section only changes which object this holder points to; other code still
     * holding the old instance can keep changing it without affecting this one.
     */
    public void setReportInfo(ReportInfoDTO reportInfo) {
        this.reportInfo = reportInfo;
    }

    public XmlHeartRateDTO getXmlHeartRate() {
        return xmlHeartRate;
    }

    public void setXmlHeartRate(XmlHeartRateDTO xmlHeartRate) {
        this.xmlHeartRate = xmlHeartRate;
    }

    public XmlHrvTimeDomainDTO getXmlHrvTimeDomain() {
        return xmlHrvTimeDomain;
    }

    public void setXmlHrvTimeDomain(XmlHrvTimeDomainDTO xmlHrvTimeDomain) {
        this.xmlHrvTimeDomain = xmlHrvTimeDomain;
    }

    public XmlHrvFrequencyDomainDTO getXmlHrvFrequencyDomain() {
        return xmlHrvFrequencyDomain;
    }

    public void setXmlHrvFrequencyDomain(XmlHrvFrequencyDomainDTO xmlHrvFrequencyDomain) {
        this.xmlHrvFrequencyDomain = xmlHrvFrequencyDomain;
    }

    public XmlVentricularEventsDTO getXmlVentricularEvents() {
        return xmlVentricularEvents;
    }

    public void setXmlVentricularEvents(XmlVentricularEventsDTO xmlVentricularEvents) {
        this.xmlVentricularEvents = xmlVentricularEvents;
    }

    public XmlSupraventricularEventsDTO getXmlSupraventricularEvents() {
        return xmlSupraventricularEvents;
    }

    public void setXmlSupraventricularEvents(XmlSupraventricularEventsDTO xmlSupraventricularEvents) {
        this.xmlSupraventricularEvents = xmlSupraventricularEvents;
    }

    public XmlBradycardiaEventsDTO getXmlBradycardiaEvents() {
        return xmlBradycardiaEvents;
    }

    public void setXmlBradycardiaEvents(XmlBradycardiaEventsDTO xmlBradycardiaEvents) {
        this.xmlBradycardiaEvents = xmlBradycardiaEvents;
    }

    public XmlAtrialFlutterAtrialFibrillationEventsDTO getXmlAtrialFlutterAtrialFibrillationEvents() {
        return xmlAtrialFlutterAtrialFibrillationEvents;
    }

    public void setXmlAtrialFlutterAtrialFibrillationEvents(XmlAtrialFlutterAtrialFibrillationEventsDTO xmlAtrialFlutterAtrialFibrillationEvents) {
        this.xmlAtrialFlutterAtrialFibrillationEvents = xmlAtrialFlutterAtrialFibrillationEvents;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes what this
     * object holds.
     */
    public List<XmlEcgClipsListDTO> getXmlEcgClipsList() {
        return xmlEcgClipsList;
    }

    /**
     * No null check or defensive copy: whatever list reference arrives becomes the value later
     * getters return, and later changes to that list show through here.
     */
    public void setXmlEcgClipsList(List<XmlEcgClipsListDTO> xmlEcgClipsList) {
        this.xmlEcgClipsList = xmlEcgClipsList;
    }

    /**
     * The accessor pair keeps the diagResulte spelling, so the property name seen through these
     * methods matches the field.
     */
    public String getDiagResulte() {
        return diagResulte;
    }

    public void setDiagResulte(String diagResulte) {
        this.diagResulte = diagResulte;
    }

    /**
     * The only nested class that overrides toString, so printing one of its instances shows field
     * values, while the other nested classes print the default class-name-and-hash form.
     */
    public static class ReportInfoDTO {
        @Override
        public String toString() {
            // String fields are wrapped in single quotes and age is not, and nulls print as null;
            // for nickName "A", sex "M", age 30 and the rest unset the result is
            // ReportInfoDTO{nickName='A', sex='M', age=30, startTime='null', endTime='null',
            // durationTime='null'}.
            return "ReportInfoDTO{" +
                    "nickName='" + nickName + '\'' +
                    ", sex='" + sex + '\'' +
                    ", age=" + age +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", durationTime='" + durationTime + '\'' +
                    '}';
        }

        /**
         * Declared after toString, which is allowed because a method may refer to its class's
         * fields wherever they are declared.
         */
        private String nickName;
        private String sex;
        /**
         * The one boxed Integer in the whole tree, so it can be null, unlike an int; unboxing a
         * null from getAge into an int throws NullPointerException.
         */
        private Integer age;
        /**
         * startTime, endTime and durationTime are separate strings; nothing computes durationTime
         * from the other two or checks that they agree.
         */
        private String startTime;
        private String endTime;
        private String durationTime;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Returns the boxed value, so comparing two results with == tests identity rather than
         * value; equals compares the numbers.
         */
        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDurationTime() {
            return durationTime;
        }

        public void setDurationTime(String durationTime) {
            this.durationTime = durationTime;
        }
    }

    /**
     * Every value here, counts included, is a String, so a caller wanting arithmetic must parse it
     * and handle empty or non-numeric text itself.
     */
    public static class XmlHeartRateDTO {
        private String countHeartRate;
        private String avgHeartRate;
        private String maxHeartRate;
        /**
         * Each extreme has three independent parts, the value, a DateTime string and a StartPos
         * string; the setters do not keep them in step, so callers must set all three together.
         */
        private String maxHeartRateDateTime;
        private String minHeartRate;
        private String minHeartRateDateTime;
        /**
         * These three fields start with a capital letter unlike their neighbours, while the
         * accessors read getHeartAsystoleCount and so on, so field-based and accessor-based naming
         * of these properties differ in the first letter's case.
         */
        private String HeartAsystoleCount;
        private String HeartMaxAsystoleTimeLong;
        private String HeartMaxAsystoleTimeLongDateTime;
        private String maxHeartRateStartPos;
        private String minHeartRateStartPos;

        public String getCountHeartRate() {
            return countHeartRate;
        }

        public void setCountHeartRate(String countHeartRate) {
            this.countHeartRate = countHeartRate;
        }

        public String getAvgHeartRate() {
            return avgHeartRate;
        }

        public void setAvgHeartRate(String avgHeartRate) {
            this.avgHeartRate = avgHeartRate;
        }

        public String getMaxHeartRate() {
            return maxHeartRate;
        }

        public void setMaxHeartRate(String maxHeartRate) {
            this.maxHeartRate = maxHeartRate;
        }

        public String getMaxHeartRateDateTime() {
            return maxHeartRateDateTime;
        }

        public void setMaxHeartRateDateTime(String maxHeartRateDateTime) {
            this.maxHeartRateDateTime = maxHeartRateDateTime;
        }

        public String getMinHeartRate() {
            return minHeartRate;
        }

        public void setMinHeartRate(String minHeartRate) {
            this.minHeartRate = minHeartRate;
        }

        public String getMinHeartRateDateTime() {
            return minHeartRateDateTime;
        }

        public void setMinHeartRateDateTime(String minHeartRateDateTime) {
            this.minHeartRateDateTime = minHeartRateDateTime;
        }

        public String getHeartAsystoleCount() {
            return HeartAsystoleCount;
        }

        /**
         * The parameter has the same name as the field, so the this. prefix is what makes the
         * assignment reach the field; without it the parameter would be assigned to itself and the
         * field would stay unchanged.
         */
        public void setHeartAsystoleCount(String HeartAsystoleCount) {
            this.HeartAsystoleCount = HeartAsystoleCount;
        }

        public String getHeartMaxAsystoleTimeLong() {
            return HeartMaxAsystoleTimeLong;
        }

        public void setHeartMaxAsystoleTimeLong(String HeartMaxAsystoleTimeLong) {
            this.HeartMaxAsystoleTimeLong = HeartMaxAsystoleTimeLong;
        }

        public String getHeartMaxAsystoleTimeLongDateTime() {
            return HeartMaxAsystoleTimeLongDateTime;
        }

        public void setHeartMaxAsystoleTimeLongDateTime(String HeartMaxAsystoleTimeLongDateTime) {
            this.HeartMaxAsystoleTimeLongDateTime = HeartMaxAsystoleTimeLongDateTime;
        }

        public String getMaxHeartRateStartPos() {
            return maxHeartRateStartPos;
        }

        public void setMaxHeartRateStartPos(String maxHeartRateStartPos) {
            this.maxHeartRateStartPos = maxHeartRateStartPos;
        }

        public String getMinHeartRateStartPos() {
            return minHeartRateStartPos;
        }

        public void setMinHeartRateStartPos(String minHeartRateStartPos) {
            this.minHeartRateStartPos = minHeartRateStartPos;
        }
    }

    /**
     * Holds five values named only by their abbreviations; all are Strings with no units or format
     * attached in this code.
     */
    public static class XmlHrvTimeDomainDTO {
        private String SDNN;
        private String SDANN;
        /**
         * rMSSD and pNN50 start with a lowercase letter followed by capitals, so their accessors
         * are getRMSSD and getPNN50; the usual JavaBeans rule leaves a name whose first two
         * letters are capitals unchanged, giving property names RMSSD and PNN50 that differ from
         * the field names.
         */
        private String rMSSD;
        private String SDNNindex;
        private String pNN50;

        public String getSDNN() {
            return SDNN;
        }

        public void setSDNN(String SDNN) {
            this.SDNN = SDNN;
        }

        public String getSDANN() {
            return SDANN;
        }

        public void setSDANN(String SDANN) {
            this.SDANN = SDANN;
        }

        public String getRMSSD() {
            return rMSSD;
        }

        public void setRMSSD(String rMSSD) {
            this.rMSSD = rMSSD;
        }

        public String getSDNNindex() {
            return SDNNindex;
        }

        public void setSDNNindex(String SDNNindex) {
            this.SDNNindex = SDNNindex;
        }

        public String getPNN50() {
            return pNN50;
        }

        public void setPNN50(String pNN50) {
            this.pNN50 = pNN50;
        }
    }

    /**
     * Same shape as the time-domain section: five String values with plain accessors, and no value
     * here is computed from another.
     */
    public static class XmlHrvFrequencyDomainDTO {
        /**
         * uLFP and vLFP follow the same lowercase-then-capitals pattern, so getULFP and getVLFP
         * expose property names ULFP and VLFP that differ from the fields' own spelling.
         */
        private String uLFP;
        private String vLFP;
        private String LFP;
        private String HFP;
        private String TP;

        public String getULFP() {
            return uLFP;
        }

        public void setULFP(String uLFP) {
            this.uLFP = uLFP;
        }

        public String getVLFP() {
            return vLFP;
        }

        public void setVLFP(String vLFP) {
            this.vLFP = vLFP;
        }

        public String getLFP() {
            return LFP;
        }

        public void setLFP(String LFP) {
            this.LFP = LFP;
        }

        public String getHFP() {
            return HFP;
        }

        public void setHFP(String HFP) {
            this.HFP = HFP;
        }

        public String getTP() {
            return TP;
        }

        public void setTP(String TP) {
            this.TP = TP;
        }

    }

    /**
     * Nine String values with capitalised field names throughout; the class has no toString,
     * equals or hashCode, so two instances holding equal values are still not equal.
     */
    public static class XmlVentricularEventsDTO {
        private String VentricularHeartRateCount;
        private String PairedVentricularPrematureCount;
        private String VentricularDyadicLawCount;
        private String VentricularTachycardia;
        private String MaxVentricularTachycardiaHeartRateCount;
        /**
         * Begin-time values are kept as text with no date type or format check, so any string,
         * empty included, is stored and returned unchanged.
         */
        private String MaxVentricularTachycardiaHeartRateCountBeginTime;
        private String MaxVentricularTachycardiaHeartRate;
        private String VentricularMaxTimeLong;
        private String VentricularMaxTimeLongTime;

        public String getVentricularHeartRateCount() {
            return VentricularHeartRateCount;
        }

        public void setVentricularHeartRateCount(String VentricularHeartRateCount) {
            this.VentricularHeartRateCount = VentricularHeartRateCount;
        }

        public String getPairedVentricularPrematureCount() {
            return PairedVentricularPrematureCount;
        }

        public void setPairedVentricularPrematureCount(String PairedVentricularPrematureCount) {
            this.PairedVentricularPrematureCount = PairedVentricularPrematureCount;
        }

        public String getVentricularDyadicLawCount() {
            return VentricularDyadicLawCount;
        }

        public void setVentricularDyadicLawCount(String VentricularDyadicLawCount) {
            this.VentricularDyadicLawCount = VentricularDyadicLawCount;
        }

        public String getVentricularTachycardia() {
            return VentricularTachycardia;
        }

        public void setVentricularTachycardia(String VentricularTachycardia) {
            this.VentricularTachycardia = VentricularTachycardia;
        }

        public String getMaxVentricularTachycardiaHeartRateCount() {
            return MaxVentricularTachycardiaHeartRateCount;
        }

        public void setMaxVentricularTachycardiaHeartRateCount(String MaxVentricularTachycardiaHeartRateCount) {
            this.MaxVentricularTachycardiaHeartRateCount = MaxVentricularTachycardiaHeartRateCount;
        }

        public String getMaxVentricularTachycardiaHeartRateCountBeginTime() {
            return MaxVentricularTachycardiaHeartRateCountBeginTime;
        }

        public void setMaxVentricularTachycardiaHeartRateCountBeginTime(String MaxVentricularTachycardiaHeartRateCountBeginTime) {
            this.MaxVentricularTachycardiaHeartRateCountBeginTime = MaxVentricularTachycardiaHeartRateCountBeginTime;
        }

        public String getMaxVentricularTachycardiaHeartRate() {
            return MaxVentricularTachycardiaHeartRate;
        }

        public void setMaxVentricularTachycardiaHeartRate(String MaxVentricularTachycardiaHeartRate) {
            this.MaxVentricularTachycardiaHeartRate = MaxVentricularTachycardiaHeartRate;
        }

        public String getVentricularMaxTimeLong() {
            return VentricularMaxTimeLong;
        }

        public void setVentricularMaxTimeLong(String VentricularMaxTimeLong) {
            this.VentricularMaxTimeLong = VentricularMaxTimeLong;
        }

        public String getVentricularMaxTimeLongTime() {
            return VentricularMaxTimeLongTime;
        }

        public void setVentricularMaxTimeLongTime(String VentricularMaxTimeLongTime) {
            this.VentricularMaxTimeLongTime = VentricularMaxTimeLongTime;
        }
    }

    /**
     * Parallel to the previous class in field count and order, but the time field for its largest
     * count ends in Time rather than BeginTime, so code mapping one class onto the other by name
     * must treat those two fields differently.
     */
    public static class XmlSupraventricularEventsDTO {
        private String SupraventricularHeartRateCount;
        private String PairedSupraventricularPrematureCount;
        private String SupraventricularDyadicLawCount;
        private String SupraventricularTachycardia;
        private String MaxSupraventricularTachycardiaHeartRateCount;
        private String MaxSupraventricularTachycardiaHeartRateCountTime;
        private String MaxSupraventricularTachycardiaHeartRate;
        private String SupraventricularMaxTimeLong;
        private String SupraventricularMaxTimeLongTime;

        public String getSupraventricularHeartRateCount() {
            return SupraventricularHeartRateCount;
        }

        public void setSupraventricularHeartRateCount(String SupraventricularHeartRateCount) {
            this.SupraventricularHeartRateCount = SupraventricularHeartRateCount;
        }

        public String getPairedSupraventricularPrematureCount() {
            return PairedSupraventricularPrematureCount;
        }

        public void setPairedSupraventricularPrematureCount(String PairedSupraventricularPrematureCount) {
            this.PairedSupraventricularPrematureCount = PairedSupraventricularPrematureCount;
        }

        public String getSupraventricularDyadicLawCount() {
            return SupraventricularDyadicLawCount;
        }

        public void setSupraventricularDyadicLawCount(String SupraventricularDyadicLawCount) {
            this.SupraventricularDyadicLawCount = SupraventricularDyadicLawCount;
        }

        public String getSupraventricularTachycardia() {
            return SupraventricularTachycardia;
        }

        public void setSupraventricularTachycardia(String SupraventricularTachycardia) {
            this.SupraventricularTachycardia = SupraventricularTachycardia;
        }

        public String getMaxSupraventricularTachycardiaHeartRateCount() {
            return MaxSupraventricularTachycardiaHeartRateCount;
        }

        public void setMaxSupraventricularTachycardiaHeartRateCount(String MaxSupraventricularTachycardiaHeartRateCount) {
            this.MaxSupraventricularTachycardiaHeartRateCount = MaxSupraventricularTachycardiaHeartRateCount;
        }

        public String getMaxSupraventricularTachycardiaHeartRateCountTime() {
            return MaxSupraventricularTachycardiaHeartRateCountTime;
        }

        public void setMaxSupraventricularTachycardiaHeartRateCountTime(String MaxSupraventricularTachycardiaHeartRateCountTime) {
            this.MaxSupraventricularTachycardiaHeartRateCountTime = MaxSupraventricularTachycardiaHeartRateCountTime;
        }

        public String getMaxSupraventricularTachycardiaHeartRate() {
            return MaxSupraventricularTachycardiaHeartRate;
        }

        public void setMaxSupraventricularTachycardiaHeartRate(String MaxSupraventricularTachycardiaHeartRate) {
            this.MaxSupraventricularTachycardiaHeartRate = MaxSupraventricularTachycardiaHeartRate;
        }

        public String getSupraventricularMaxTimeLong() {
            return SupraventricularMaxTimeLong;
        }

        public void setSupraventricularMaxTimeLong(String SupraventricularMaxTimeLong) {
            this.SupraventricularMaxTimeLong = SupraventricularMaxTimeLong;
        }

        public String getSupraventricularMaxTimeLongTime() {
            return SupraventricularMaxTimeLongTime;
        }

        public void setSupraventricularMaxTimeLongTime(String SupraventricularMaxTimeLongTime) {
            this.SupraventricularMaxTimeLongTime = SupraventricularMaxTimeLongTime;
        }
    }

    /**
     * The first three fields start with a capital letter and the last two do not, yet all
     * accessors follow the same get/set form.
     */
    public static class XmlBradycardiaEventsDTO {
        private String BradycardiaCount;
        private String MaxLongBradycardiaHeartRateCount;
        private String MaxLongBradycardiaBeginTime;
        /**
         * Held apart from XmlHeartRateDTO's minHeartRate; nothing here links or compares the two
         * values.
         */
        private String lowestHeartRate;
        private String lowestHeartRateBeginTime;

        public String getBradycardiaCount() {
            return BradycardiaCount;
        }

        public void setBradycardiaCount(String BradycardiaCount) {
            this.BradycardiaCount = BradycardiaCount;
        }

        public String getMaxLongBradycardiaHeartRateCount() {
            return MaxLongBradycardiaHeartRateCount;
        }

        public void setMaxLongBradycardiaHeartRateCount(String MaxLongBradycardiaHeartRateCount) {
            this.MaxLongBradycardiaHeartRateCount = MaxLongBradycardiaHeartRateCount;
        }

        public String getMaxLongBradycardiaBeginTime() {
            return MaxLongBradycardiaBeginTime;
        }

        public void setMaxLongBradycardiaBeginTime(String MaxLongBradycardiaBeginTime) {
            this.MaxLongBradycardiaBeginTime = MaxLongBradycardiaBeginTime;
        }

        public String getLowestHeartRate() {
            return lowestHeartRate;
        }

        public void setLowestHeartRate(String lowestHeartRate) {
            this.lowestHeartRate = lowestHeartRate;
        }

        public String getLowestHeartRateBeginTime() {
            return lowestHeartRateBeginTime;
        }

        public void setLowestHeartRateBeginTime(String lowestHeartRateBeginTime) {
            this.lowestHeartRateBeginTime = lowestHeartRateBeginTime;
        }
    }

    /**
     * Nine String fields sharing one long prefix; three of them end in BeginTime and pair by name
     * with the value field declared just above each, with no code keeping each pair consistent.
     */
    public static class XmlAtrialFlutterAtrialFibrillationEventsDTO {
        private String AtrialFlutterAtrialFibrillationCount;
        private String AtrialFlutterAtrialFibrillationTimeCount;
        /**
         * A String like the rest, so no range is enforced here; whatever text the caller supplies
         * is returned as is.
         */
        private String AtrialFlutterAtrialFibrillationTimeProportion;
        private String AtrialFlutterAtrialFibrillationMaxHeartRate;
        private String AtrialFlutterAtrialFibrillationMaxHeartRateBeginTime;
        private String AtrialFlutterAtrialFibrillationMinHeartRate;
        private String AtrialFlutterAtrialFibrillationMinHeartRateBeginTime;
        private String AtrialFlutterAtrialFibrillationMaxTimeLong;
        private String AtrialFlutterAtrialFibrillationMaxTimeLongBeginTime;

        public String getAtrialFlutterAtrialFibrillationCount() {
            return AtrialFlutterAtrialFibrillationCount;
        }

        public void setAtrialFlutterAtrialFibrillationCount(String AtrialFlutterAtrialFibrillationCount) {
            this.AtrialFlutterAtrialFibrillationCount = AtrialFlutterAtrialFibrillationCount;
        }

        public String getAtrialFlutterAtrialFibrillationTimeCount() {
            return AtrialFlutterAtrialFibrillationTimeCount;
        }

        public void setAtrialFlutterAtrialFibrillationTimeCount(String AtrialFlutterAtrialFibrillationTimeCount) {
            this.AtrialFlutterAtrialFibrillationTimeCount = AtrialFlutterAtrialFibrillationTimeCount;
        }

        public String getAtrialFlutterAtrialFibrillationTimeProportion() {
            return AtrialFlutterAtrialFibrillationTimeProportion;
        }

        public void setAtrialFlutterAtrialFibrillationTimeProportion(String AtrialFlutterAtrialFibrillationTimeProportion) {
            this.AtrialFlutterAtrialFibrillationTimeProportion = AtrialFlutterAtrialFibrillationTimeProportion;
        }

        public String getAtrialFlutterAtrialFibrillationMaxHeartRate() {
            return AtrialFlutterAtrialFibrillationMaxHeartRate;
        }

        public void setAtrialFlutterAtrialFibrillationMaxHeartRate(String AtrialFlutterAtrialFibrillationMaxHeartRate) {
            this.AtrialFlutterAtrialFibrillationMaxHeartRate = AtrialFlutterAtrialFibrillationMaxHeartRate;
        }

        public String getAtrialFlutterAtrialFibrillationMaxHeartRateBeginTime() {
            return AtrialFlutterAtrialFibrillationMaxHeartRateBeginTime;
        }

        public void setAtrialFlutterAtrialFibrillationMaxHeartRateBeginTime(String AtrialFlutterAtrialFibrillationMaxHeartRateBeginTime) {
            this.AtrialFlutterAtrialFibrillationMaxHeartRateBeginTime = AtrialFlutterAtrialFibrillationMaxHeartRateBeginTime;
        }

        public String getAtrialFlutterAtrialFibrillationMinHeartRate() {
            return AtrialFlutterAtrialFibrillationMinHeartRate;
        }

        public void setAtrialFlutterAtrialFibrillationMinHeartRate(String AtrialFlutterAtrialFibrillationMinHeartRate) {
            this.AtrialFlutterAtrialFibrillationMinHeartRate = AtrialFlutterAtrialFibrillationMinHeartRate;
        }

        public String getAtrialFlutterAtrialFibrillationMinHeartRateBeginTime() {
            return AtrialFlutterAtrialFibrillationMinHeartRateBeginTime;
        }

        public void setAtrialFlutterAtrialFibrillationMinHeartRateBeginTime(String AtrialFlutterAtrialFibrillationMinHeartRateBeginTime) {
            this.AtrialFlutterAtrialFibrillationMinHeartRateBeginTime = AtrialFlutterAtrialFibrillationMinHeartRateBeginTime;
        }

        public String getAtrialFlutterAtrialFibrillationMaxTimeLong() {
            return AtrialFlutterAtrialFibrillationMaxTimeLong;
        }

        public void setAtrialFlutterAtrialFibrillationMaxTimeLong(String AtrialFlutterAtrialFibrillationMaxTimeLong) {
            this.AtrialFlutterAtrialFibrillationMaxTimeLong = AtrialFlutterAtrialFibrillationMaxTimeLong;
        }

        public String getAtrialFlutterAtrialFibrillationMaxTimeLongBeginTime() {
            return AtrialFlutterAtrialFibrillationMaxTimeLongBeginTime;
        }

        public void setAtrialFlutterAtrialFibrillationMaxTimeLongBeginTime(String AtrialFlutterAtrialFibrillationMaxTimeLongBeginTime) {
            this.AtrialFlutterAtrialFibrillationMaxTimeLongBeginTime = AtrialFlutterAtrialFibrillationMaxTimeLongBeginTime;
        }
    }

    /**
     * Element type of the outer clip list; each entry carries one time string and one name string,
     * and nothing prevents two entries with the same values.
     */
    public static class XmlEcgClipsListDTO {
        private String ecgClipsTime;
        private String ecgClipsDiseName;

        public String getEcgClipsTime() {
            return ecgClipsTime;
        }

        /**
         * Like the other setters, accepts null and empty strings without complaint and does not
         * trim or check the text.
         */
        public void setEcgClipsTime(String ecgClipsTime) {
            this.ecgClipsTime = ecgClipsTime;
        }

        public String getEcgClipsDiseName() {
            return ecgClipsDiseName;
        }

        /**
         * Stores the name exactly as given; no lookup or validation ties it to any list of allowed
         * names.
         */
        public void setEcgClipsDiseName(String ecgClipsDiseName) {
            this.ecgClipsDiseName = ecgClipsDiseName;
        }
    }
}
