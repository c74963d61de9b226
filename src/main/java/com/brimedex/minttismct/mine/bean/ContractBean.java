package com.brimedex.minttismct.mine.bean;

/**
 * One phone number of a contact picked from the address book.
 */
public class ContractBean {

    private String nick;
    private String phone;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
