/*
 * Abstract base for ECG records that requires each subclass to report a start time.
 */
package com.brimedex.minttismct.common.bean;

public abstract class BaseEcgEntity extends EntityBean {

    public abstract String getStartTime();
}
