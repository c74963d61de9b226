/*
 * Mutable holder of a user's age, height, phone, nickname, sex and weight. Every number defaults
 * to 0 and each text to an empty string rather than null, and toString lists all six fields.
 */
package com.brimedex.minttismct.common.storage.description.bean;

public class DescUserInfo {
    private short age = 0;
    private short height = 0;
    private String phone = "";
    private String nickname = "";
    private short sex = 0;
    private short weight = 0;

    @Override
    public String toString() {
        return "DescUserInfo{" +
                "age=" + age +
                ", height=" + height +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", weight=" + weight +
                '}';
    }

    public short getAge() {
        return age;
    }

    public void setAge(short age) {
        this.age = age;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * There is no null check, so null replaces the empty default and toString then prints null
     * between the quotes.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public short getSex() {
        return sex;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public short getWeight() {
        return weight;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }
}
