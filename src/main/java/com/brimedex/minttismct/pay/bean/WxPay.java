package com.brimedex.minttismct.pay.bean;

/**
 * The signed WeChat order of user-app/WxSign; no screen reads its fields.
 */
public class WxPay {
}
