/*
 * Holds app-wide constants: one integer value used for view peripheries, plus the app ids, keys
 * and secrets for third-party login and sharing services, each given as a literal string.
 */
package com.brimedex.minttismct.common;

public class Config {
    public static final int VIEW_PERIPHERY = 0xFFFFFF;

    public static final String SINA_APPID = "YOUR_SINA_APPID"; // 请输入你的微博AppKey
    public static final String SINA_APPSECRET = "YOUR_SINA_APPSECRET"; // 请输入你的微博AppSecret
    public static final String QQ_APPID = "YOUR_QQ_APPID";
    public static final String QQ_APPID_NEW = "YOUR_QQ_APPID_NEW";
    public static final String QQ_APPKEY = "YOUR_QQ_APPKEY"; // 请输入你的QQ AppKey
    public static final String QQ_APPSECRET = "YOUR_QQ_APPSECRET";
    public static final String WX_APPID = "YOUR_WX_APPID"; // 请输入你的微信AppKey
    public static final String WX_APPSECRET = "YOUR_WX_APPSECRET"; // 请输入你的微信AppSecret
    public static final String ALBC_KEY = "YOUR_ALBC_KEY"; // 请输入你的阿里开发者中心Key
}
