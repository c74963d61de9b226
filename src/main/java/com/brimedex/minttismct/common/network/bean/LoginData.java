/*
 * Carries what login returns: the uid and token, plus the user name, nick name, birthday, sex and
 * money balance. It has no setters and no other constructor, so its fields are only filled when
 * the JSON is read.
 */
package com.brimedex.minttismct.common.network.bean;

/**
 * What user-app/login answers: the account, its token and the profile kept locally.
 */
public class LoginData {

    private int uid;
    private String token;
    private String username;
    private String nickName;
    private String birthday;
    private int sex;
    private float money;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public float getMoney() {
        return money;
    }
}
