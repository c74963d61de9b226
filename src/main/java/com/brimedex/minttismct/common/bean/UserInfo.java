package com.brimedex.minttismct.common.bean;

/**
 * The account's profile as getUserInfo and check-user-ext answer it; fields and JSON keys are
 * UserInfo2's.
 */
public class UserInfo extends UserInfo2 {
}
