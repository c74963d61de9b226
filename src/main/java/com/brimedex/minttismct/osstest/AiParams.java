/*
 * Holds one record as a mutable object graph: a ReportInfoDTO part, seven nested classes whose
 * names begin with Xml, and a free-text field diagResulte. Every nested class follows the same
 * pattern: private fields, a getter and setter per field that only read or write that field, and a
 * toString that prints all of them. The outer object never creates its nested objects, so a caller
 * builds each nested DTO, fills it through its setters and attaches it with the matching outer
 * setter before reading it back. No value is validated or converted, and age is the only field of
 * a scalar type other than String. One toString call on the outer object renders the whole graph,
 * because it calls each nested toString in turn.
 */
package com.brimedex.minttismct.osstest;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with all nine fields
 * null until setters are called.
 */
public class AiParams {
        /**
         * Builds the text by string concatenation, which calls String.valueOf on each nested
         * object. A set DTO contributes its own toString output, such as
         * reportInfo=ReportInfoDTO{...}, and an unset one contributes the word null. Only
         * diagResulte is wrapped in single quotes, so a value abc prints as diagResulte='abc'
         * while an empty slot prints as diagResulte='null'.
         */
        @Override
        public String toString() {
                return "AiParams{" +
                        "reportInfo=" + reportInfo +
                        ", xmlHeartRate=" + xmlHeartRate +
                        ", xmlHrvTimeDomain=" + xmlHrvTimeDomain +
                        ", xmlHrvFrequencyDomain=" + xmlHrvFrequencyDomain +
                        ", xmlVentricularEvents=" + xmlVentricularEvents +
                        ", xmlSupraventricularEvents=" + xmlSupraventricularEvents +
                        ", xmlBradycardiaEvents=" + xmlBradycardiaEvents +
                        ", xmlAtrialFlutterAtrialFibrillationEvents=" + xmlAtrialFlutterAtrialFibrillationEvents +
                        ", diagResulte='" + diagResulte + '\'' +
                        '}';
        }

        /**
         * Returns the stored reference itself, so changes made through the returned ReportInfoDTO
         * are visible the next time this AiParams is read or printed.
         */
        public ReportInfoDTO getReportInfo() {
                return reportInfo;
        }

        /**
         * Stores the argument as given, null included; no copy is made, so the caller and this
         * object share the same ReportInfoDTO afterwards.
         */
        public void setReportInfo(ReportInfoDTO reportInfo) {
                this.reportInfo = reportInfo;
        }

        /**
         * Returns null until setXmlHeartRate has been called, so callers chaining into the nested
         * getters need a null check first.
         */
        public XmlHeartRateDTO getXmlHeartRate() {
                return xmlHeartRate;
        }

        public void setXmlHeartRate(XmlHeartRateDTO xmlHeartRate) {
                this.xmlHeartRate = xmlHeartRate;
        }

        /**
         * Like every nested getter here, this hands back the shared instance rather than a
         * snapshot.
         */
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

        /**
         * Each of the event-group getters returns null when that group was never attached; the
         * outer class has no default instances to fall back on.
         */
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
         * Plain text kept beside the nested groups; its content and format are whatever the caller
         * put in with setDiagResulte.
         */
        public String getDiagResulte() {
                return diagResulte;
        }

        /**
         * Accepts any String, null included, and overwrites the previous value without checks.
         */
        public void setDiagResulte(String diagResulte) {
                this.diagResulte = diagResulte;
        }

        /**
         * These nine fields hold references only; nothing here derives one field from another, so
         * each one is independent of the rest.
         */
        private ReportInfoDTO reportInfo;
        private XmlHeartRateDTO xmlHeartRate;
        private XmlHrvTimeDomainDTO xmlHrvTimeDomain;
        private XmlHrvFrequencyDomainDTO xmlHrvFrequencyDomain;
        private XmlVentricularEventsDTO xmlVentricularEvents;
        private XmlSupraventricularEventsDTO xmlSupraventricularEvents;
        private XmlBradycardiaEventsDTO xmlBradycardiaEvents;
        private XmlAtrialFlutterAtrialFibrillationEventsDTO xmlAtrialFlutterAtrialFibrillationEvents;
        private String diagResulte;

        /**
         * Descriptive part of one record: nickName, sex, age and three time strings. The times are
         * kept as text with no parsing, so nothing here checks that startTime comes before endTime
         * or that durationTime agrees with their difference.
         */
        public static class ReportInfoDTO {

                /**
                 * Quotes every String field but not age, because age is an Integer: age 42 prints
                 * as age=42, while an unset nickName prints as nickName='null'. The output carries
                 * nickName, sex and age, so anything that prints this object carries those values
                 * too.
                 */
                @Override
                public String toString() {
                        return "ReportInfoDTO{" +
                                "nickName='" + nickName + '\'' +
                                ", sex='" + sex + '\'' +
                                ", age=" + age +
                                ", startTime='" + startTime + '\'' +
                                ", endTime='" + endTime + '\'' +
                                ", durationTime='" + durationTime + '\'' +
                                '}';
                }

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
                 * Returns the boxed Integer, which is null until setAge is called; unboxing it to
                 * int without a null check throws NullPointerException.
                 */
                public Integer getAge() {
                        return age;
                }

                /**
                 * Accepts any Integer, negative values and null included; no range is enforced.
                 */
                public void setAge(Integer age) {
                        this.age = age;
                }

                /**
                 * The time strings are returned exactly as stored; a caller that needs them as
                 * times must parse them with the format the producer used.
                 */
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

                /**
                 * All six fields start as null and change only through the setters above.
                 */
                private String nickName;
                private String sex;
                private Integer age;
                private String startTime;
                private String endTime;
                private String durationTime;
        }

        /**
         * Heart-rate summary values, each kept as a String, so text of any form is stored
         * unchanged. The max and min values each have a DateTime field here and a StartPos field
         * declared further down; the class does not tie a value to its partners, so keeping a set
         * consistent is left to the caller.
         */
        public static class XmlHeartRateDTO {
                /**
                 * A count such as 86400 comes back as the String 86400; arithmetic on it needs
                 * parsing, for example with Integer.parseInt, which throws NumberFormatException
                 * for non-numeric text and for null.
                 */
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

                /**
                 * The max value and its DateTime and StartPos partners are read through three
                 * separate getters; nothing guarantees they were set together.
                 */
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

                /**
                 * The asystole count, its longest duration and that duration's DateTime form a
                 * second group of three independent fields.
                 */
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

                /**
                 * Declared before the two StartPos fields below; declaration order has no effect
                 * on behaviour, and toString fixes its own order.
                 */
                private String countHeartRate;
                private String avgHeartRate;
                private String maxHeartRate;
                private String maxHeartRateDateTime;
                private String minHeartRate;
                private String minHeartRateDateTime;
                private String heartAsystoleCount;
                private String heartMaxAsystoleTimeLong;
                private String heartMaxAsystoleTimeLongDateTime;

                /**
                 * Returns the StartPos value for the maximum, which is separate from
                 * maxHeartRateDateTime; either can be null while the other is set.
                 */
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

                /**
                 * Each of max and min thus carries two independent values beside the rate itself.
                 */
                private String maxHeartRateStartPos;

                private String minHeartRateStartPos;

                /**
                 * Lists all eleven fields, each single-quoted, in the order written in this
                 * method, with the two StartPos values last.
                 */
                @Override
                public String toString() {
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
                                ", maxHeartRateStartPos='" + maxHeartRateStartPos + '\'' +
                                ", minHeartRateStartPos='" + minHeartRateStartPos + '\'' +
                                '}';
                }
        }

        /**
         * Five time-domain values stored as Strings. Field names mix capitalisation (SDNN, rMSSD,
         * pNN50), and the accessor names do not always match the field case: getRMSSD reads rMSSD
         * and getPNN50 reads pNN50.
         */
        public static class XmlHrvTimeDomainDTO {
                /**
                 * Under the JavaBeans naming rule, a name whose first two letters after get are
                 * both capitals keeps its case, so getSDNN maps to a property named SDNN, matching
                 * this field.
                 */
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

                /**
                 * By the same rule this getter maps to a property named RMSSD, while the field is
                 * rMSSD; code that binds by getter name and code that binds by field name see
                 * different names.
                 */
                public String getRMSSD() {
                        return rMSSD;
                }

                public void setRMSSD(String rMSSD) {
                        this.rMSSD = rMSSD;
                }

                /**
                 * Maps to property SDNNindex, the same as the field name, because the leading
                 * capitals are kept.
                 */
                public String getSDNNindex() {
                        return SDNNindex;
                }

                public void setSDNNindex(String SDNNindex) {
                        this.SDNNindex = SDNNindex;
                }

                /**
                 * Maps to property PNN50 by getter name, while the field is pNN50.
                 */
                public String getPNN50() {
                        return pNN50;
                }

                public void setPNN50(String pNN50) {
                        this.pNN50 = pNN50;
                }

                /**
                 * All five fields start as null and are only changed through the setters above.
                 */
                private String SDNN;


                private String SDANN;
                private String rMSSD;
                private String SDNNindex;
                private String pNN50;

                /**
                 * Labels differ in case from some field names: SDNN prints as sDNN=, SDANN as
                 * sDANN= and SDNNindex as sDNNindex=, so searching the output needs these printed
                 * labels.
                 */
                @Override
                public String toString() {
                        return "XmlHrvTimeDomainDTO{" +
                                "sDNN='" + SDNN + '\'' +
                                ", sDANN='" + SDANN + '\'' +
                                ", rMSSD='" + rMSSD + '\'' +
                                ", sDNNindex='" + SDNNindex + '\'' +
                                ", pNN50='" + pNN50 + '\'' +
                                '}';
                }
        }

        /**
         * Five frequency-domain values stored as Strings. Unlike the sibling classes, toString
         * sits between accessors and the fields are declared mid-class, which changes nothing at
         * run time.
         */
        public static class XmlHrvFrequencyDomainDTO {
        public String getTP() {
            return TP;
        }

        /**
         * Prints uLFP, vLFP, LFP, HFP and TP in that order under the labels uLFP, vLFP, lFP, hFP
         * and tP; a TP of 1200 appears as tP='1200'.
         */
        @Override
        public String toString() {
            return "XmlHrvFrequencyDomainDTO{" +
                    "uLFP='" + uLFP + '\'' +
                    ", vLFP='" + vLFP + '\'' +
                    ", lFP='" + LFP + '\'' +
                    ", hFP='" + HFP + '\'' +
                    ", tP='" + TP + '\'' +
                    '}';
        }

        /**
         * Stores the text as given; no check relates TP to the other four values.
         */
        public void setTP(String TP) {
            this.TP = TP;
        }

        public String getLFP() {
            return LFP;
        }

        public void setLFP(String LFP) {
            this.LFP = LFP;
        }

        /**
         * All five start as null; each has one getter and one setter in this class.
         */
        private String uLFP;
        private String vLFP;
        private String LFP;
        private String HFP;
        private String TP;


        /**
         * By the JavaBeans rule getULFP maps to property ULFP while the field is uLFP; getVLFP and
         * vLFP differ the same way.
         */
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

        public String getHFP() {
            return HFP;
        }

        public void setHFP(String HFP) {
            this.HFP = HFP;
        }

    }

        /**
         * Nine ventricular event values, all Strings. Fields start with a capital letter, so each
         * setter assigns without this., relying on the parameter being lower-case-first and so not
         * hiding the field.
         */
        public static class XmlVentricularEventsDTO {
                public String getVentricularHeartRateCount() {
                        return VentricularHeartRateCount;
                }

                /**
                 * The parameter ventricularHeartRateCount differs from the field
                 * VentricularHeartRateCount only in its first letter; giving both the same name
                 * would make this line assign the parameter to itself and leave the field null.
                 */
                public void setVentricularHeartRateCount(String ventricularHeartRateCount) {
                        VentricularHeartRateCount = ventricularHeartRateCount;
                }

                public String getPairedVentricularPrematureCount() {
                        return PairedVentricularPrematureCount;
                }

                public void setPairedVentricularPrematureCount(String pairedVentricularPrematureCount) {
                        PairedVentricularPrematureCount = pairedVentricularPrematureCount;
                }

                public String getVentricularDyadicLawCount() {
                        return VentricularDyadicLawCount;
                }

                public void setVentricularDyadicLawCount(String ventricularDyadicLawCount) {
                        VentricularDyadicLawCount = ventricularDyadicLawCount;
                }

                public String getVentricularTachycardia() {
                        return VentricularTachycardia;
                }

                public void setVentricularTachycardia(String ventricularTachycardia) {
                        VentricularTachycardia = ventricularTachycardia;
                }

                /**
                 * Paired with MaxVentricularTachycardiaHeartRateCountBeginTime below; nothing
                 * links the two, so each is set and read on its own.
                 */
                public String getMaxVentricularTachycardiaHeartRateCount() {
                        return MaxVentricularTachycardiaHeartRateCount;
                }

                public void setMaxVentricularTachycardiaHeartRateCount(String maxVentricularTachycardiaHeartRateCount) {
                        MaxVentricularTachycardiaHeartRateCount = maxVentricularTachycardiaHeartRateCount;
                }

                public String getMaxVentricularTachycardiaHeartRateCountBeginTime() {
                        return MaxVentricularTachycardiaHeartRateCountBeginTime;
                }

                public void setMaxVentricularTachycardiaHeartRateCountBeginTime(String maxVentricularTachycardiaHeartRateCountBeginTime) {
                        MaxVentricularTachycardiaHeartRateCountBeginTime = maxVentricularTachycardiaHeartRateCountBeginTime;
                }

                /**
                 * Separate from the count above; both are kept as text and neither is derived from
                 * the other.
                 */
                public String getMaxVentricularTachycardiaHeartRate() {
                        return MaxVentricularTachycardiaHeartRate;
                }

                public void setMaxVentricularTachycardiaHeartRate(String maxVentricularTachycardiaHeartRate) {
                        MaxVentricularTachycardiaHeartRate = maxVentricularTachycardiaHeartRate;
                }

                /**
                 * Paired with VentricularMaxTimeLongTime; the two are set independently.
                 */
                public String getVentricularMaxTimeLong() {
                        return VentricularMaxTimeLong;
                }

                public void setVentricularMaxTimeLong(String ventricularMaxTimeLong) {
                        VentricularMaxTimeLong = ventricularMaxTimeLong;
                }

                public String getVentricularMaxTimeLongTime() {
                        return VentricularMaxTimeLongTime;
                }

                public void setVentricularMaxTimeLongTime(String ventricularMaxTimeLongTime) {
                        VentricularMaxTimeLongTime = ventricularMaxTimeLongTime;
                }

                /**
                 * All nine start as null; a group attached with only some setters called prints
                 * null for the rest.
                 */
                private String VentricularHeartRateCount;
                private String PairedVentricularPrematureCount;
                private String VentricularDyadicLawCount;
                private String VentricularTachycardia;
                private String MaxVentricularTachycardiaHeartRateCount;
                private String MaxVentricularTachycardiaHeartRateCountBeginTime;
                private String MaxVentricularTachycardiaHeartRate;
                private String VentricularMaxTimeLong;
                private String VentricularMaxTimeLongTime;

                /**
                 * Labels are lower-case-first versions of the field names, so field
                 * VentricularTachycardia prints as ventricularTachycardia='...'.
                 */
                @Override
                public String toString() {
                        return "XmlVentricularEventsDTO{" +
                                "ventricularHeartRateCount='" + VentricularHeartRateCount + '\'' +
                                ", pairedVentricularPrematureCount='" + PairedVentricularPrematureCount + '\'' +
                                ", ventricularDyadicLawCount='" + VentricularDyadicLawCount + '\'' +
                                ", ventricularTachycardia='" + VentricularTachycardia + '\'' +
                                ", maxVentricularTachycardiaHeartRateCount='" + MaxVentricularTachycardiaHeartRateCount + '\'' +
                                ", maxVentricularTachycardiaHeartRateCountBeginTime='" + MaxVentricularTachycardiaHeartRateCountBeginTime + '\'' +
                                ", maxVentricularTachycardiaHeartRate='" + MaxVentricularTachycardiaHeartRate + '\'' +
                                ", ventricularMaxTimeLong='" + VentricularMaxTimeLong + '\'' +
                                ", ventricularMaxTimeLongTime='" + VentricularMaxTimeLongTime + '\'' +
                                '}';
                }
        }

        /**
         * Mirrors the ventricular class with nine String fields and the same setter style. One
         * name differs: the time paired with the max count is ...CountTime here but
         * ...CountBeginTime in the ventricular class, so code copying values between the two maps
         * that field by hand.
         */
        public static class XmlSupraventricularEventsDTO {
                public String getSupraventricularHeartRateCount() {
                        return SupraventricularHeartRateCount;
                }

                public void setSupraventricularHeartRateCount(String supraventricularHeartRateCount) {
                        // Works without this. for the same reason as the ventricular setters: the
                        // parameter's lower-case first letter keeps it distinct from the field.
                        SupraventricularHeartRateCount = supraventricularHeartRateCount;
                }

                public String getPairedSupraventricularPrematureCount() {
                        return PairedSupraventricularPrematureCount;
                }

                public void setPairedSupraventricularPrematureCount(String pairedSupraventricularPrematureCount) {
                        PairedSupraventricularPrematureCount = pairedSupraventricularPrematureCount;
                }

                public String getSupraventricularDyadicLawCount() {
                        return SupraventricularDyadicLawCount;
                }

                public void setSupraventricularDyadicLawCount(String supraventricularDyadicLawCount) {
                        SupraventricularDyadicLawCount = supraventricularDyadicLawCount;
                }

                public String getSupraventricularTachycardia() {
                        return SupraventricularTachycardia;
                }

                public void setSupraventricularTachycardia(String supraventricularTachycardia) {
                        SupraventricularTachycardia = supraventricularTachycardia;
                }

                public String getMaxSupraventricularTachycardiaHeartRateCount() {
                        return MaxSupraventricularTachycardiaHeartRateCount;
                }

                public void setMaxSupraventricularTachycardiaHeartRateCount(String maxSupraventricularTachycardiaHeartRateCount) {
                        MaxSupraventricularTachycardiaHeartRateCount = maxSupraventricularTachycardiaHeartRateCount;
                }

                /**
                 * The time paired with MaxSupraventricularTachycardiaHeartRateCount; its name ends
                 * in CountTime rather than CountBeginTime.
                 */
                public String getMaxSupraventricularTachycardiaHeartRateCountTime() {
                        return MaxSupraventricularTachycardiaHeartRateCountTime;
                }

                public void setMaxSupraventricularTachycardiaHeartRateCountTime(String maxSupraventricularTachycardiaHeartRateCountTime) {
                        MaxSupraventricularTachycardiaHeartRateCountTime = maxSupraventricularTachycardiaHeartRateCountTime;
                }

                public String getMaxSupraventricularTachycardiaHeartRate() {
                        return MaxSupraventricularTachycardiaHeartRate;
                }

                public void setMaxSupraventricularTachycardiaHeartRate(String maxSupraventricularTachycardiaHeartRate) {
                        MaxSupraventricularTachycardiaHeartRate = maxSupraventricularTachycardiaHeartRate;
                }

                public String getSupraventricularMaxTimeLong() {
                        return SupraventricularMaxTimeLong;
                }

                public void setSupraventricularMaxTimeLong(String supraventricularMaxTimeLong) {
                        SupraventricularMaxTimeLong = supraventricularMaxTimeLong;
                }

                public String getSupraventricularMaxTimeLongTime() {
                        return SupraventricularMaxTimeLongTime;
                }

                public void setSupraventricularMaxTimeLongTime(String supraventricularMaxTimeLongTime) {
                        SupraventricularMaxTimeLongTime = supraventricularMaxTimeLongTime;
                }

                /**
                 * All nine start as null and change only through the setters above.
                 */
                private String SupraventricularHeartRateCount;
                private String PairedSupraventricularPrematureCount;
                private String SupraventricularDyadicLawCount;
                private String SupraventricularTachycardia;
                private String MaxSupraventricularTachycardiaHeartRateCount;
                private String MaxSupraventricularTachycardiaHeartRateCountTime;
                private String MaxSupraventricularTachycardiaHeartRate;
                private String SupraventricularMaxTimeLong;
                private String SupraventricularMaxTimeLongTime;

                /**
                 * Prints each field under a lower-case-first label with single quotes; an unset
                 * field shows as '...='null''.
                 */
                @Override
                public String toString() {
                        return "XmlSupraventricularEventsDTO{" +
                                "supraventricularHeartRateCount='" + SupraventricularHeartRateCount + '\'' +
                                ", pairedSupraventricularPrematureCount='" + PairedSupraventricularPrematureCount + '\'' +
                                ", supraventricularDyadicLawCount='" + SupraventricularDyadicLawCount + '\'' +
                                ", supraventricularTachycardia='" + SupraventricularTachycardia + '\'' +
                                ", maxSupraventricularTachycardiaHeartRateCount='" + MaxSupraventricularTachycardiaHeartRateCount + '\'' +
                                ", maxSupraventricularTachycardiaHeartRateCountTime='" + MaxSupraventricularTachycardiaHeartRateCountTime + '\'' +
                                ", maxSupraventricularTachycardiaHeartRate='" + MaxSupraventricularTachycardiaHeartRate + '\'' +
                                ", supraventricularMaxTimeLong='" + SupraventricularMaxTimeLong + '\'' +
                                ", supraventricularMaxTimeLongTime='" + SupraventricularMaxTimeLongTime + '\'' +
                                '}';
                }
        }

        /**
         * Five bradycardia values stored as Strings. The first three fields start with a capital
         * letter and their setters assign without this.; the last two start lower-case, so their
         * setters need this.
         */
        public static class XmlBradycardiaEventsDTO {
                public String getBradycardiaCount() {
                        return BradycardiaCount;
                }

                /**
                 * The parameter bradycardiaCount differs from the field BradycardiaCount in its
                 * first letter, so the plain assignment reaches the field.
                 */
                public void setBradycardiaCount(String bradycardiaCount) {
                        BradycardiaCount = bradycardiaCount;
                }

                public String getMaxLongBradycardiaHeartRateCount() {
                        return MaxLongBradycardiaHeartRateCount;
                }

                public void setMaxLongBradycardiaHeartRateCount(String maxLongBradycardiaHeartRateCount) {
                        MaxLongBradycardiaHeartRateCount = maxLongBradycardiaHeartRateCount;
                }

                public String getMaxLongBradycardiaBeginTime() {
                        return MaxLongBradycardiaBeginTime;
                }

                public void setMaxLongBradycardiaBeginTime(String maxLongBradycardiaBeginTime) {
                        MaxLongBradycardiaBeginTime = maxLongBradycardiaBeginTime;
                }

                public String getLowestHeartRate() {
                        return lowestHeartRate;
                }

                /**
                 * The parameter has exactly the field's name here, so this. is required; without
                 * it the assignment would write the parameter to itself and the field would stay
                 * null.
                 */
                public void setLowestHeartRate(String lowestHeartRate) {
                        this.lowestHeartRate = lowestHeartRate;
                }

                public String getLowestHeartRateBeginTime() {
                        return lowestHeartRateBeginTime;
                }

                public void setLowestHeartRateBeginTime(String lowestHeartRateBeginTime) {
                        this.lowestHeartRateBeginTime = lowestHeartRateBeginTime;
                }

                /**
                 * All five start as null.
                 */
                private String BradycardiaCount;
                private String MaxLongBradycardiaHeartRateCount;
                private String MaxLongBradycardiaBeginTime;
                private String lowestHeartRate;
                private String lowestHeartRateBeginTime;

                /**
                 * Prints the two capitalised fields under lower-case-first labels,
                 * bradycardiaCount and so on, and the other three under their own names.
                 */
                @Override
                public String toString() {
                        return "XmlBradycardiaEventsDTO{" +
                                "bradycardiaCount='" + BradycardiaCount + '\'' +
                                ", maxLongBradycardiaHeartRateCount='" + MaxLongBradycardiaHeartRateCount + '\'' +
                                ", maxLongBradycardiaBeginTime='" + MaxLongBradycardiaBeginTime + '\'' +
                                ", lowestHeartRate='" + lowestHeartRate + '\'' +
                                ", lowestHeartRateBeginTime='" + lowestHeartRateBeginTime + '\'' +
                                '}';
                }
        }

        /**
         * Nine atrial flutter and fibrillation values stored as Strings. Its fields and toString
         * come before the accessors, and every setter assigns without this., relying on the
         * lower-case first letter of each parameter.
         */
        public static class XmlAtrialFlutterAtrialFibrillationEventsDTO {
                /**
                 * Lists the nine fields in declaration order under lower-case-first labels; a
                 * count of 3 prints as atrialFlutterAtrialFibrillationCount='3'.
                 */
                @Override
                public String toString() {
                        return "XmlAtrialFlutterAtrialFibrillationEventsDTO{" +
                                "atrialFlutterAtrialFibrillationCount='" + AtrialFlutterAtrialFibrillationCount + '\'' +
                                ", atrialFlutterAtrialFibrillationTimeCount='" + AtrialFlutterAtrialFibrillationTimeCount + '\'' +
                                ", atrialFlutterAtrialFibrillationTimeProportion='" + AtrialFlutterAtrialFibrillationTimeProportion + '\'' +
                                ", atrialFlutterAtrialFibrillationMaxHeartRate='" + AtrialFlutterAtrialFibrillationMaxHeartRate + '\'' +
                                ", atrialFlutterAtrialFibrillationMaxHeartRateBeginTime='" + AtrialFlutterAtrialFibrillationMaxHeartRateBeginTime + '\'' +
                                ", atrialFlutterAtrialFibrillationMinHeartRate='" + AtrialFlutterAtrialFibrillationMinHeartRate + '\'' +
                                ", atrialFlutterAtrialFibrillationMinHeartRateBeginTime='" + AtrialFlutterAtrialFibrillationMinHeartRateBeginTime + '\'' +
                                ", atrialFlutterAtrialFibrillationMaxTimeLong='" + AtrialFlutterAtrialFibrillationMaxTimeLong + '\'' +
                                ", atrialFlutterAtrialFibrillationMaxTimeLongBeginTime='" + AtrialFlutterAtrialFibrillationMaxTimeLongBeginTime + '\'' +
                                '}';
                }

                /**
                 * All nine start as null and change only through the setters below.
                 */
                private String AtrialFlutterAtrialFibrillationCount;
                private String AtrialFlutterAtrialFibrillationTimeCount;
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

                public void setAtrialFlutterAtrialFibrillationCount(String atrialFlutterAtrialFibrillationCount) {
                        AtrialFlutterAtrialFibrillationCount = atrialFlutterAtrialFibrillationCount;
                }

                public String getAtrialFlutterAtrialFibrillationTimeCount() {
                        return AtrialFlutterAtrialFibrillationTimeCount;
                }

                public void setAtrialFlutterAtrialFibrillationTimeCount(String atrialFlutterAtrialFibrillationTimeCount) {
                        AtrialFlutterAtrialFibrillationTimeCount = atrialFlutterAtrialFibrillationTimeCount;
                }

                /**
                 * Kept as text, so a proportion given as 0.25 or as 25 is stored in that form;
                 * this class does not define the scale.
                 */
                public String getAtrialFlutterAtrialFibrillationTimeProportion() {
                        return AtrialFlutterAtrialFibrillationTimeProportion;
                }

                public void setAtrialFlutterAtrialFibrillationTimeProportion(String atrialFlutterAtrialFibrillationTimeProportion) {
                        AtrialFlutterAtrialFibrillationTimeProportion = atrialFlutterAtrialFibrillationTimeProportion;
                }

                /**
                 * The max and min rates each pair with a BeginTime field; the four are set
                 * independently.
                 */
                public String getAtrialFlutterAtrialFibrillationMaxHeartRate() {
                        return AtrialFlutterAtrialFibrillationMaxHeartRate;
                }

                public void setAtrialFlutterAtrialFibrillationMaxHeartRate(String atrialFlutterAtrialFibrillationMaxHeartRate) {
                        AtrialFlutterAtrialFibrillationMaxHeartRate = atrialFlutterAtrialFibrillationMaxHeartRate;
                }

                public String getAtrialFlutterAtrialFibrillationMaxHeartRateBeginTime() {
                        return AtrialFlutterAtrialFibrillationMaxHeartRateBeginTime;
                }

                public void setAtrialFlutterAtrialFibrillationMaxHeartRateBeginTime(String atrialFlutterAtrialFibrillationMaxHeartRateBeginTime) {
                        AtrialFlutterAtrialFibrillationMaxHeartRateBeginTime = atrialFlutterAtrialFibrillationMaxHeartRateBeginTime;
                }

                public String getAtrialFlutterAtrialFibrillationMinHeartRate() {
                        return AtrialFlutterAtrialFibrillationMinHeartRate;
                }

                public void setAtrialFlutterAtrialFibrillationMinHeartRate(String atrialFlutterAtrialFibrillationMinHeartRate) {
                        AtrialFlutterAtrialFibrillationMinHeartRate = atrialFlutterAtrialFibrillationMinHeartRate;
                }

                public String getAtrialFlutterAtrialFibrillationMinHeartRateBeginTime() {
                        return AtrialFlutterAtrialFibrillationMinHeartRateBeginTime;
                }

                public void setAtrialFlutterAtrialFibrillationMinHeartRateBeginTime(String atrialFlutterAtrialFibrillationMinHeartRateBeginTime) {
                        AtrialFlutterAtrialFibrillationMinHeartRateBeginTime = atrialFlutterAtrialFibrillationMinHeartRateBeginTime;
                }

                /**
                 * Paired with AtrialFlutterAtrialFibrillationMaxTimeLongBeginTime; neither is
                 * checked against the other.
                 */
                public String getAtrialFlutterAtrialFibrillationMaxTimeLong() {
                        return AtrialFlutterAtrialFibrillationMaxTimeLong;
                }

                public void setAtrialFlutterAtrialFibrillationMaxTimeLong(String atrialFlutterAtrialFibrillationMaxTimeLong) {
                        AtrialFlutterAtrialFibrillationMaxTimeLong = atrialFlutterAtrialFibrillationMaxTimeLong;
                }

                public String getAtrialFlutterAtrialFibrillationMaxTimeLongBeginTime() {
                        return AtrialFlutterAtrialFibrillationMaxTimeLongBeginTime;
                }

                /**
                 * Assigns without this. because the parameter name starts lower-case and the field
                 * name upper-case, so the two names do not clash.
                 */
                public void setAtrialFlutterAtrialFibrillationMaxTimeLongBeginTime(String atrialFlutterAtrialFibrillationMaxTimeLongBeginTime) {
                        AtrialFlutterAtrialFibrillationMaxTimeLongBeginTime = atrialFlutterAtrialFibrillationMaxTimeLongBeginTime;
                }
        }
}
