/*
 * Holds one diagnostic result as plain data: a top-level record with a free-text result string and
 * references to seven nested groups of measurements. Each group is a static nested class of
 * private fields with matching get/set pairs. No method computes, parses or validates anything:
 * setters store whatever reference they are given, including null, and getters hand it back
 * unchanged, so units, formats and number parsing are left to whoever fills or reads the object.
 * There is no shared state beyond the fields themselves and no required call order; any field
 * never set simply stays null.
 */
package com.brimedex.minttismct.osstest;

/**
 * Top-level holder that ties the groups together only by reference. Each setter stores the passed
 * object itself rather than a copy, so changes made to a group through another reference show up
 * here too. Nothing is synchronized, so an instance shared between threads needs outside
 * coordination.
 */
public class DiagJson {

    private ReportInfo reportInfo;
    /**
     * Heart-rate summary group; null until setXmlHeartRate is called, and every reader of
     * getXmlHeartRate must allow for that.
     */
    private XmlHeartRateDTO xmlHeartRate;
    /**
     * Time-domain variability group, filled only through setXmlHrvTimeDomain; stays null
     * otherwise.
     */
    private XmlHrvTimeDomainDTO xmlHrvTimeDomain;
    /**
     * Frequency-domain variability group, filled only through setXmlHrvFrequencyDomain; stays null
     * otherwise.
     */
    private XmlHrvFrequencyDomainDTO xmlHrvFrequencyDomain;
    /**
     * Ventricular event group; its field set mirrors the supraventricular group below apart from
     * one field name.
     */
    private XmlVentricularEventsDTO xmlVentricularEvents;
    private XmlSupraventricularEventsDTO xmlSupraventricularEvents;
    /**
     * Bradycardia event group, independent of the heart-rate group even though both carry a lowest
     * or minimum rate value; nothing here keeps the two consistent.
     */
    private XmlBradycardiaEventsDTO xmlBradycardiaEvents;
    private XmlAtrialFlutterAtrialFibrillationEventsDTO xmlAtrialFlutterAtrialFibrillationEvents;
    /**
     * Free-text result kept as a plain String with no length or format rule; the name is spelled
     * as it stands, and any accessor-based mapping derives the property name diagResulte from
     * getDiagResulte/setDiagResulte.
     */
    private String diagResulte;

    /**
     * Returns the stored reference directly, so a caller can mutate the nested group in place
     * without going through the setter.
     */
    public XmlHeartRateDTO getXmlHeartRate() {
        return xmlHeartRate;
    }

    /**
     * Replaces the whole group in one step; passing null clears it, and later reads of
     * getXmlHeartRate then return null.
     */
    public void setXmlHeartRate(XmlHeartRateDTO xmlHeartRate) {
        this.xmlHeartRate = xmlHeartRate;
    }

    public XmlHrvTimeDomainDTO getXmlHrvTimeDomain() {
        return xmlHrvTimeDomain;
    }

    /**
     * Same replace-by-reference rule as the other group setters: the previous group object is
     * dropped, not merged field by field.
     */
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

    /**
     * Stores the ventricular group as given; no check that its counts are numeric or consistent
     * with the heart-rate totals.
     */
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

    /**
     * Stores the bradycardia group as given; a null argument leaves the top-level record with no
     * bradycardia data.
     */
    public void setXmlBradycardiaEvents(XmlBradycardiaEventsDTO xmlBradycardiaEvents) {
        this.xmlBradycardiaEvents = xmlBradycardiaEvents;
    }

    public XmlAtrialFlutterAtrialFibrillationEventsDTO getXmlAtrialFlutterAtrialFibrillationEvents() {
        return xmlAtrialFlutterAtrialFibrillationEvents;
    }

    public void setXmlAtrialFlutterAtrialFibrillationEvents(XmlAtrialFlutterAtrialFibrillationEventsDTO xmlAtrialFlutterAtrialFibrillationEvents) {
        this.xmlAtrialFlutterAtrialFibrillationEvents = xmlAtrialFlutterAtrialFibrillationEvents;
    }

    public String getDiagResulte() {
        return diagResulte;
    }

    /**
     * Accepts any String, including null or empty text, without trimming or validation.
     */
    public void setDiagResulte(String diagResulte) {
        this.diagResulte = diagResulte;
    }



    public static class ReportInfo {
    }

    /**
     * Summary heart-rate statistics. Every value except the two start-position fields is a String,
     * so text such as "72" or "72.0" is kept exactly as supplied and must be parsed by the reader.
     * Rates are not checked against each other, so nothing stops minHeartRate from exceeding
     * maxHeartRate.
     */
    public static class XmlHeartRateDTO {

        /**
         * Kept as text, so a count read from here must be parsed before arithmetic; a non-numeric
         * value fails only at that later parse.
         */
        private String countHeartRate;
        private String avgHeartRate;
        private String maxHeartRate;
        /**
         * Paired with maxHeartRate by name only; the timestamp format is whatever the supplier
         * wrote, since no parsing happens here.
         */
        private String maxHeartRateDateTime;
        private String minHeartRate;
        private String minHeartRateDateTime;
        /**
         * Count stored as text like the other counts; zero, empty and null are all distinct values
         * this class does not normalise.
         */
        private String heartAsystoleCount;
        /**
         * Longest-pause value kept as a String with no unit attached; its paired timestamp is the
         * next field.
         */
        private String heartMaxAsystoleTimeLong;
        private String heartMaxAsystoleTimeLongDateTime;
        /**
         * Typed Object, unlike every other field in this group, so any value type is accepted; the
         * getter returns Object and readers must cast or inspect it themselves.
         */
        private Object maxHeartRateStartPos;
        private Object minHeartRateStartPos;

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
            return heartAsystoleCount;
        }

        public void setHeartAsystoleCount(String heartAsystoleCount) {
            this.heartAsystoleCount = heartAsystoleCount;
        }

        public String getHeartMaxAsystoleTimeLong() {
            return heartMaxAsystoleTimeLong;
        }

        public void setHeartMaxAsystoleTimeLong(String heartMaxAsystoleTimeLong) {
            this.heartMaxAsystoleTimeLong = heartMaxAsystoleTimeLong;
        }

        public String getHeartMaxAsystoleTimeLongDateTime() {
            return heartMaxAsystoleTimeLongDateTime;
        }

        public void setHeartMaxAsystoleTimeLongDateTime(String heartMaxAsystoleTimeLongDateTime) {
            this.heartMaxAsystoleTimeLongDateTime = heartMaxAsystoleTimeLongDateTime;
        }

        public Object getMaxHeartRateStartPos() {
            return maxHeartRateStartPos;
        }

        /**
         * Accepts any object; because of the Object type the compiler cannot catch a caller
         * passing the wrong kind of position value.
         */
        public void setMaxHeartRateStartPos(Object maxHeartRateStartPos) {
            this.maxHeartRateStartPos = maxHeartRateStartPos;
        }

        public Object getMinHeartRateStartPos() {
            return minHeartRateStartPos;
        }

        public void setMinHeartRateStartPos(Object minHeartRateStartPos) {
            this.minHeartRateStartPos = minHeartRateStartPos;
        }

        @Override
        public String toString() {
            // Builds a readable dump in declaration order. String fields are wrapped in single
            // quotes while the two Object fields are not. String concatenation turns null into the
            // text null, so with only countHeartRate set to "100" the result begins
            // XmlHeartRateDTO{countHeartRate='100', avgHeartRate='null' and ends
            // maxHeartRateStartPos=null, minHeartRateStartPos=null}, which means an unset String
            // field cannot be told apart from one holding the literal text "null".
            return "XmlHeartRateDTO{" +
                    "countHeartRate='" + countHeartRate + '\'' +
                    ", avgHeartRate='" + avgHeartRate + '\'' +
                    ", maxHeartRate='" + maxHeartRate + '\'' +
                    ", maxHeartRateDateTime='" + maxHeartRateDateTime + '\'' +
                    ", minHeartRate='" + minHeartRate + '\'' +
                    ", minHeartRateDateTime='" + minHeartRateDateTime + '\'' +
                    ", heartAsystoleCount='" + heartAsystoleCount + '\'' +
                    ", heartMaxAsystoleTimeLong='" + heartMaxAsystoleTimeLong + '\'' +
                    ", heartMaxAsystoleTimeLongDateTime='" + heartMaxAsystoleTimeLongDateTime + '\'' +
                    ", maxHeartRateStartPos=" + maxHeartRateStartPos +
                    ", minHeartRateStartPos=" + minHeartRateStartPos +
                    '}';
        }
    }

    /**
     * Time-domain variability figures, all held as Strings with no numeric parsing or range
     * limits.
     */
    public static class XmlHrvTimeDomainDTO {

        /**
         * Field names start lower case and then switch to upper case; the accessors capitalise
         * only the first letter, so field sDNN is reached through getSDNN and setSDNN.
         */
        private String sDNN;
        private String sDANN;
        private String rMSSD;
        /**
         * Mixed-case name; its accessors are getSDNNindex and setSDNNindex, keeping the lower-case
         * tail.
         */
        private String sDNNindex;
        private String pNN50;

        /**
         * Under JavaBeans introspection this getter names the property SDNN, not sDNN, because the
         * first two letters after get are both upper case and are left as they are; any name-based
         * mapping of this class must expect that.
         */
        public String getSDNN() {
            return sDNN;
        }

        public void setSDNN(String sDNN) {
            this.sDNN = sDNN;
        }

        public String getSDANN() {
            return sDANN;
        }

        public void setSDANN(String sDANN) {
            this.sDANN = sDANN;
        }

        public String getRMSSD() {
            return rMSSD;
        }

        public void setRMSSD(String rMSSD) {
            this.rMSSD = rMSSD;
        }

        public String getSDNNindex() {
            return sDNNindex;
        }

        public void setSDNNindex(String sDNNindex) {
            this.sDNNindex = sDNNindex;
        }

        /**
         * Returns the stored text unchanged; a percentage-style value, if supplied, arrives with
         * whatever formatting the supplier used.
         */
        public String getPNN50() {
            return pNN50;
        }

        public void setPNN50(String pNN50) {
            this.pNN50 = pNN50;
        }

        @Override
        public String toString() {
            // Lists the five fields in declaration order, each quoted, so an unset field shows as
            // 'null'.
            return "XmlHrvTimeDomainDTO{" +
                    "sDNN='" + sDNN + '\'' +
                    ", sDANN='" + sDANN + '\'' +
                    ", rMSSD='" + rMSSD + '\'' +
                    ", sDNNindex='" + sDNNindex + '\'' +
                    ", pNN50='" + pNN50 + '\'' +
                    '}';
        }
    }

    /**
     * Frequency-domain variability figures, again all Strings; nothing here ties the total to the
     * sum of the band values.
     */
    public static class XmlHrvFrequencyDomainDTO {

        /**
         * Same naming pattern as the time-domain group: first letter lower case in the field,
         * upper case in the accessors getULFP and setULFP.
         */
        private String uLFP;
        private String vLFP;
        private String lFP;
        private String hFP;
        /**
         * Two-letter field; getter getTP, and the same introspection rule gives the property name
         * TP.
         */
        private String tP;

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
            return lFP;
        }

        public void setLFP(String lFP) {
            this.lFP = lFP;
        }

        public String getHFP() {
            return hFP;
        }

        public void setHFP(String hFP) {
            this.hFP = hFP;
        }

        public String getTP() {
            return tP;
        }

        public void setTP(String tP) {
            this.tP = tP;
        }

        @Override
        public String toString() {
            // Prints all five band fields quoted in declaration order; as elsewhere, null and the
            // text "null" print identically.
            return "XmlHrvFrequencyDomainDTO{" +
                    "uLFP='" + uLFP + '\'' +
                    ", vLFP='" + vLFP + '\'' +
                    ", lFP='" + lFP + '\'' +
                    ", hFP='" + hFP + '\'' +
                    ", tP='" + tP + '\'' +
                    '}';
        }
    }

    /**
     * Ventricular event statistics as Strings: counts, a longest-run description with its start
     * time, and a maximum duration with its time. No field is derived from another, so totals and
     * sub-counts are not cross-checked.
     */
    public static class XmlVentricularEventsDTO {

        private String ventricularHeartRateCount;
        private String pairedVentricularPrematureCount;
        private String ventricularDyadicLawCount;
        /**
         * Held as free text rather than a boolean or number, so readers must not assume a fixed
         * vocabulary of values.
         */
        private String ventricularTachycardia;
        private String maxVentricularTachycardiaHeartRateCount;
        /**
         * Start time of the longest run, named with BeginTime; the supraventricular group uses
         * plain Time for its matching field.
         */
        private String maxVentricularTachycardiaHeartRateCountBeginTime;
        private String maxVentricularTachycardiaHeartRate;
        /**
         * Maximum duration value with no unit stored alongside it; the following field holds when
         * it happened.
         */
        private String ventricularMaxTimeLong;
        private String ventricularMaxTimeLongTime;

        public String getVentricularHeartRateCount() {
            return ventricularHeartRateCount;
        }

        public void setVentricularHeartRateCount(String ventricularHeartRateCount) {
            this.ventricularHeartRateCount = ventricularHeartRateCount;
        }

        public String getPairedVentricularPrematureCount() {
            return pairedVentricularPrematureCount;
        }

        public void setPairedVentricularPrematureCount(String pairedVentricularPrematureCount) {
            this.pairedVentricularPrematureCount = pairedVentricularPrematureCount;
        }

        public String getVentricularDyadicLawCount() {
            return ventricularDyadicLawCount;
        }

        public void setVentricularDyadicLawCount(String ventricularDyadicLawCount) {
            this.ventricularDyadicLawCount = ventricularDyadicLawCount;
        }

        public String getVentricularTachycardia() {
            return ventricularTachycardia;
        }

        public void setVentricularTachycardia(String ventricularTachycardia) {
            this.ventricularTachycardia = ventricularTachycardia;
        }

        public String getMaxVentricularTachycardiaHeartRateCount() {
            return maxVentricularTachycardiaHeartRateCount;
        }

        public void setMaxVentricularTachycardiaHeartRateCount(String maxVentricularTachycardiaHeartRateCount) {
            this.maxVentricularTachycardiaHeartRateCount = maxVentricularTachycardiaHeartRateCount;
        }

        public String getMaxVentricularTachycardiaHeartRateCountBeginTime() {
            return maxVentricularTachycardiaHeartRateCountBeginTime;
        }

        /**
         * Stores the timestamp text as given; an empty string is kept as empty rather than turned
         * into null.
         */
        public void setMaxVentricularTachycardiaHeartRateCountBeginTime(String maxVentricularTachycardiaHeartRateCountBeginTime) {
            this.maxVentricularTachycardiaHeartRateCountBeginTime = maxVentricularTachycardiaHeartRateCountBeginTime;
        }

        public String getMaxVentricularTachycardiaHeartRate() {
            return maxVentricularTachycardiaHeartRate;
        }

        public void setMaxVentricularTachycardiaHeartRate(String maxVentricularTachycardiaHeartRate) {
            this.maxVentricularTachycardiaHeartRate = maxVentricularTachycardiaHeartRate;
        }

        public String getVentricularMaxTimeLong() {
            return ventricularMaxTimeLong;
        }

        public void setVentricularMaxTimeLong(String ventricularMaxTimeLong) {
            this.ventricularMaxTimeLong = ventricularMaxTimeLong;
        }

        public String getVentricularMaxTimeLongTime() {
            return ventricularMaxTimeLongTime;
        }

        public void setVentricularMaxTimeLongTime(String ventricularMaxTimeLongTime) {
            this.ventricularMaxTimeLongTime = ventricularMaxTimeLongTime;
        }

        @Override
        public String toString() {
            // Emits the nine fields in declaration order, each value between single quotes.
            return "XmlVentricularEventsDTO{" +
                    "ventricularHeartRateCount='" + ventricularHeartRateCount + '\'' +
                    ", pairedVentricularPrematureCount='" + pairedVentricularPrematureCount + '\'' +
                    ", ventricularDyadicLawCount='" + ventricularDyadicLawCount + '\'' +
                    ", ventricularTachycardia='" + ventricularTachycardia + '\'' +
                    ", maxVentricularTachycardiaHeartRateCount='" + maxVentricularTachycardiaHeartRateCount + '\'' +
                    ", maxVentricularTachycardiaHeartRateCountBeginTime='" + maxVentricularTachycardiaHeartRateCountBeginTime + '\'' +
                    ", maxVentricularTachycardiaHeartRate='" + maxVentricularTachycardiaHeartRate + '\'' +
                    ", ventricularMaxTimeLong='" + ventricularMaxTimeLong + '\'' +
                    ", ventricularMaxTimeLongTime='" + ventricularMaxTimeLongTime + '\'' +
                    '}';
        }
    }

    /**
     * Supraventricular event statistics with the same shape as the ventricular group, except that
     * the start time of the longest run is named maxSupraventricularTachycardiaHeartRateCountTime
     * rather than ending in BeginTime, so any code copying values between the two groups by name
     * must map that pair by hand.
     */
    public static class XmlSupraventricularEventsDTO {

        private String supraventricularHeartRateCount;
        private String pairedSupraventricularPrematureCount;
        private String supraventricularDyadicLawCount;
        private String supraventricularTachycardia;
        private String maxSupraventricularTachycardiaHeartRateCount;
        /**
         * Counterpart of maxVentricularTachycardiaHeartRateCountBeginTime; same role, different
         * suffix.
         */
        private String maxSupraventricularTachycardiaHeartRateCountTime;
        /**
         * Rate during the longest run, kept as text and not compared with the overall maximum
         * heart rate.
         */
        private String maxSupraventricularTachycardiaHeartRate;
        private String supraventricularMaxTimeLong;
        private String supraventricularMaxTimeLongTime;

        public String getSupraventricularHeartRateCount() {
            return supraventricularHeartRateCount;
        }

        public void setSupraventricularHeartRateCount(String supraventricularHeartRateCount) {
            this.supraventricularHeartRateCount = supraventricularHeartRateCount;
        }

        public String getPairedSupraventricularPrematureCount() {
            return pairedSupraventricularPrematureCount;
        }

        public void setPairedSupraventricularPrematureCount(String pairedSupraventricularPrematureCount) {
            this.pairedSupraventricularPrematureCount = pairedSupraventricularPrematureCount;
        }

        public String getSupraventricularDyadicLawCount() {
            return supraventricularDyadicLawCount;
        }

        public void setSupraventricularDyadicLawCount(String supraventricularDyadicLawCount) {
            this.supraventricularDyadicLawCount = supraventricularDyadicLawCount;
        }

        public String getSupraventricularTachycardia() {
            return supraventricularTachycardia;
        }

        public void setSupraventricularTachycardia(String supraventricularTachycardia) {
            this.supraventricularTachycardia = supraventricularTachycardia;
        }

        public String getMaxSupraventricularTachycardiaHeartRateCount() {
            return maxSupraventricularTachycardiaHeartRateCount;
        }

        public void setMaxSupraventricularTachycardiaHeartRateCount(String maxSupraventricularTachycardiaHeartRateCount) {
            this.maxSupraventricularTachycardiaHeartRateCount = maxSupraventricularTachycardiaHeartRateCount;
        }

        public String getMaxSupraventricularTachycardiaHeartRateCountTime() {
            return maxSupraventricularTachycardiaHeartRateCountTime;
        }

        /**
         * Stores the timestamp text as given; there is no check that it is later than any other
         * recorded time.
         */
        public void setMaxSupraventricularTachycardiaHeartRateCountTime(String maxSupraventricularTachycardiaHeartRateCountTime) {
            this.maxSupraventricularTachycardiaHeartRateCountTime = maxSupraventricularTachycardiaHeartRateCountTime;
        }

        public String getMaxSupraventricularTachycardiaHeartRate() {
            return maxSupraventricularTachycardiaHeartRate;
        }

        public void setMaxSupraventricularTachycardiaHeartRate(String maxSupraventricularTachycardiaHeartRate) {
            this.maxSupraventricularTachycardiaHeartRate = maxSupraventricularTachycardiaHeartRate;
        }

        public String getSupraventricularMaxTimeLong() {
            return supraventricularMaxTimeLong;
        }

        public void setSupraventricularMaxTimeLong(String supraventricularMaxTimeLong) {
            this.supraventricularMaxTimeLong = supraventricularMaxTimeLong;
        }

        public String getSupraventricularMaxTimeLongTime() {
            return supraventricularMaxTimeLongTime;
        }

        public void setSupraventricularMaxTimeLongTime(String supraventricularMaxTimeLongTime) {
            this.supraventricularMaxTimeLongTime = supraventricularMaxTimeLongTime;
        }

        @Override
        public String toString() {
            // Same nine-field quoted layout as the ventricular dump, so the two can be compared
            // line by line apart from the differing field name.
            return "XmlSupraventricularEventsDTO{" +
                    "supraventricularHeartRateCount='" + supraventricularHeartRateCount + '\'' +
                    ", pairedSupraventricularPrematureCount='" + pairedSupraventricularPrematureCount + '\'' +
                    ", supraventricularDyadicLawCount='" + supraventricularDyadicLawCount + '\'' +
                    ", supraventricularTachycardia='" + supraventricularTachycardia + '\'' +
                    ", maxSupraventricularTachycardiaHeartRateCount='" + maxSupraventricularTachycardiaHeartRateCount + '\'' +
                    ", maxSupraventricularTachycardiaHeartRateCountTime='" + maxSupraventricularTachycardiaHeartRateCountTime + '\'' +
                    ", maxSupraventricularTachycardiaHeartRate='" + maxSupraventricularTachycardiaHeartRate + '\'' +
                    ", supraventricularMaxTimeLong='" + supraventricularMaxTimeLong + '\'' +
                    ", supraventricularMaxTimeLongTime='" + supraventricularMaxTimeLongTime + '\'' +
                    '}';
        }
    }

    /**
     * Bradycardia event statistics as five Strings: a count, the longest episode with its start
     * time, and the lowest rate with its start time.
     */
    public static class XmlBradycardiaEventsDTO {

        private String bradycardiaCount;
        private String maxLongBradycardiaHeartRateCount;
        private String maxLongBradycardiaBeginTime;
        /**
         * Independent of minHeartRate in the heart-rate group; the two may hold different text,
         * and no code here reconciles them.
         */
        private String lowestHeartRate;
        /**
         * Start time text for the lowest rate; format is not enforced.
         */
        private String lowestHeartRateBeginTime;

        public String getBradycardiaCount() {
            return bradycardiaCount;
        }

        public void setBradycardiaCount(String bradycardiaCount) {
            this.bradycardiaCount = bradycardiaCount;
        }

        public String getMaxLongBradycardiaHeartRateCount() {
            return maxLongBradycardiaHeartRateCount;
        }

        public void setMaxLongBradycardiaHeartRateCount(String maxLongBradycardiaHeartRateCount) {
            this.maxLongBradycardiaHeartRateCount = maxLongBradycardiaHeartRateCount;
        }

        public String getMaxLongBradycardiaBeginTime() {
            return maxLongBradycardiaBeginTime;
        }

        public void setMaxLongBradycardiaBeginTime(String maxLongBradycardiaBeginTime) {
            this.maxLongBradycardiaBeginTime = maxLongBradycardiaBeginTime;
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

        @Override
        public String toString() {
            // Dumps the five fields quoted in declaration order.
            return "XmlBradycardiaEventsDTO{" +
                    "bradycardiaCount='" + bradycardiaCount + '\'' +
                    ", maxLongBradycardiaHeartRateCount='" + maxLongBradycardiaHeartRateCount + '\'' +
                    ", maxLongBradycardiaBeginTime='" + maxLongBradycardiaBeginTime + '\'' +
                    ", lowestHeartRate='" + lowestHeartRate + '\'' +
                    ", lowestHeartRateBeginTime='" + lowestHeartRateBeginTime + '\'' +
                    '}';
        }
    }

    /**
     * Atrial flutter and fibrillation statistics as nine Strings: episode count, total time, a
     * time proportion, maximum and minimum rates each with a start time, and the longest duration
     * with its start time.
     */
    public static class XmlAtrialFlutterAtrialFibrillationEventsDTO {

        private String atrialFlutterAtrialFibrillationCount;
        /**
         * Total time kept as text with no unit; readers must know the supplier's convention before
         * summing or comparing it.
         */
        private String atrialFlutterAtrialFibrillationTimeCount;
        /**
         * Proportion stored as text, so no range such as 0 to 1 or 0 to 100 is enforced, and a
         * value with or without a percent sign is kept exactly as written.
         */
        private String atrialFlutterAtrialFibrillationTimeProportion;
        private String atrialFlutterAtrialFibrillationMaxHeartRate;
        private String atrialFlutterAtrialFibrillationMaxHeartRateBeginTime;
        /**
         * Minimum rate during these episodes; nothing checks that it does not exceed the maximum
         * in the field above.
         */
        private String atrialFlutterAtrialFibrillationMinHeartRate;
        private String atrialFlutterAtrialFibrillationMinHeartRateBeginTime;
        /**
         * Longest single-episode duration as text; its start time follows in the next field.
         */
        private String atrialFlutterAtrialFibrillationMaxTimeLong;
        private String atrialFlutterAtrialFibrillationMaxTimeLongBeginTime;

        public String getAtrialFlutterAtrialFibrillationCount() {
            return atrialFlutterAtrialFibrillationCount;
        }

        public void setAtrialFlutterAtrialFibrillationCount(String atrialFlutterAtrialFibrillationCount) {
            this.atrialFlutterAtrialFibrillationCount = atrialFlutterAtrialFibrillationCount;
        }

        public String getAtrialFlutterAtrialFibrillationTimeCount() {
            return atrialFlutterAtrialFibrillationTimeCount;
        }

        public void setAtrialFlutterAtrialFibrillationTimeCount(String atrialFlutterAtrialFibrillationTimeCount) {
            this.atrialFlutterAtrialFibrillationTimeCount = atrialFlutterAtrialFibrillationTimeCount;
        }

        public String getAtrialFlutterAtrialFibrillationTimeProportion() {
            return atrialFlutterAtrialFibrillationTimeProportion;
        }

        /**
         * Accepts any text for the proportion, including null, without range checks.
         */
        public void setAtrialFlutterAtrialFibrillationTimeProportion(String atrialFlutterAtrialFibrillationTimeProportion) {
            this.atrialFlutterAtrialFibrillationTimeProportion = atrialFlutterAtrialFibrillationTimeProportion;
        }

        public String getAtrialFlutterAtrialFibrillationMaxHeartRate() {
            return atrialFlutterAtrialFibrillationMaxHeartRate;
        }

        public void setAtrialFlutterAtrialFibrillationMaxHeartRate(String atrialFlutterAtrialFibrillationMaxHeartRate) {
            this.atrialFlutterAtrialFibrillationMaxHeartRate = atrialFlutterAtrialFibrillationMaxHeartRate;
        }

        public String getAtrialFlutterAtrialFibrillationMaxHeartRateBeginTime() {
            return atrialFlutterAtrialFibrillationMaxHeartRateBeginTime;
        }

        public void setAtrialFlutterAtrialFibrillationMaxHeartRateBeginTime(String atrialFlutterAtrialFibrillationMaxHeartRateBeginTime) {
            this.atrialFlutterAtrialFibrillationMaxHeartRateBeginTime = atrialFlutterAtrialFibrillationMaxHeartRateBeginTime;
        }

        public String getAtrialFlutterAtrialFibrillationMinHeartRate() {
            return atrialFlutterAtrialFibrillationMinHeartRate;
        }

        public void setAtrialFlutterAtrialFibrillationMinHeartRate(String atrialFlutterAtrialFibrillationMinHeartRate) {
            this.atrialFlutterAtrialFibrillationMinHeartRate = atrialFlutterAtrialFibrillationMinHeartRate;
        }

        public String getAtrialFlutterAtrialFibrillationMinHeartRateBeginTime() {
            return atrialFlutterAtrialFibrillationMinHeartRateBeginTime;
        }

        public void setAtrialFlutterAtrialFibrillationMinHeartRateBeginTime(String atrialFlutterAtrialFibrillationMinHeartRateBeginTime) {
            this.atrialFlutterAtrialFibrillationMinHeartRateBeginTime = atrialFlutterAtrialFibrillationMinHeartRateBeginTime;
        }

        public String getAtrialFlutterAtrialFibrillationMaxTimeLong() {
            return atrialFlutterAtrialFibrillationMaxTimeLong;
        }

        public void setAtrialFlutterAtrialFibrillationMaxTimeLong(String atrialFlutterAtrialFibrillationMaxTimeLong) {
            this.atrialFlutterAtrialFibrillationMaxTimeLong = atrialFlutterAtrialFibrillationMaxTimeLong;
        }

        public String getAtrialFlutterAtrialFibrillationMaxTimeLongBeginTime() {
            return atrialFlutterAtrialFibrillationMaxTimeLongBeginTime;
        }

        public void setAtrialFlutterAtrialFibrillationMaxTimeLongBeginTime(String atrialFlutterAtrialFibrillationMaxTimeLongBeginTime) {
            this.atrialFlutterAtrialFibrillationMaxTimeLongBeginTime = atrialFlutterAtrialFibrillationMaxTimeLongBeginTime;
        }

        @Override
        public String toString() {
            // Builds the nine-field dump in declaration order with each value single-quoted; an
            // unset field appears as 'null'.
            return "XmlAtrialFlutterAtrialFibrillationEventsDTO{" +
                    "atrialFlutterAtrialFibrillationCount='" + atrialFlutterAtrialFibrillationCount + '\'' +
                    ", atrialFlutterAtrialFibrillationTimeCount='" + atrialFlutterAtrialFibrillationTimeCount + '\'' +
                    ", atrialFlutterAtrialFibrillationTimeProportion='" + atrialFlutterAtrialFibrillationTimeProportion + '\'' +
                    ", atrialFlutterAtrialFibrillationMaxHeartRate='" + atrialFlutterAtrialFibrillationMaxHeartRate + '\'' +
                    ", atrialFlutterAtrialFibrillationMaxHeartRateBeginTime='" + atrialFlutterAtrialFibrillationMaxHeartRateBeginTime + '\'' +
                    ", atrialFlutterAtrialFibrillationMinHeartRate='" + atrialFlutterAtrialFibrillationMinHeartRate + '\'' +
                    ", atrialFlutterAtrialFibrillationMinHeartRateBeginTime='" + atrialFlutterAtrialFibrillationMinHeartRateBeginTime + '\'' +
                    ", atrialFlutterAtrialFibrillationMaxTimeLong='" + atrialFlutterAtrialFibrillationMaxTimeLong + '\'' +
                    ", atrialFlutterAtrialFibrillationMaxTimeLongBeginTime='" + atrialFlutterAtrialFibrillationMaxTimeLongBeginTime + '\'' +
                    '}';
        }
    }
}
