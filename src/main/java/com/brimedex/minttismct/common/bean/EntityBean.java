/*
 * Empty Serializable base class that the ECG and user beans extend.
 */
package com.brimedex.minttismct.common.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class EntityBean implements Serializable {
    public EntityBean() {
    }
}
