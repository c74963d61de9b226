package com.brimedex.minttismct.common.network.bean;

/**
 * What user-app/register answers: the new account and its token.
 */
public class RegData {

    private int uid;
    private String token;
    private String username;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
