/*
 * Holds one coupon's code, type id, face value, minimum spend and end time as read from the
 * server, plus type and selected, which the app sets. The byte constructor makes a row that
 * carries only a type, so list screens can mix header rows and coupon rows in one list.
 */
package com.brimedex.minttismct.common.network.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

/**
 * One coupon of user-app/coupon-list. type is set by the list screens only (0 usable header,
 * 1 usable, 2 unusable header, 3 unusable) and selected marks the coupon already chosen.
 */
public class CouponList extends EntityBean {

    private String code;
    private int couponTypeId;
    private float faceValue;
    private int enoughMoney;
    private long endTime;
    /**
     * A byte that defaults to 0, so a coupon whose type was never set reads the same as the usable
     * header.
     */
    private byte type;
    private boolean selected;

    public CouponList() {
    }

    /**
     * Every server field keeps its default, so a header row has an empty code, zero amounts and
     * selected false.
     */
    public CouponList(byte type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public int getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(int couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    public float getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(float faceValue) {
        this.faceValue = faceValue;
    }

    public int getEnoughMoney() {
        return enoughMoney;
    }

    public void setEnoughMoney(int enoughMoney) {
        this.enoughMoney = enoughMoney;
    }

    public long getEndTime() {
        return endTime;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
