package com.torrotia.calleridtracker.models;

/**
 * One row of the call-history or contacts list: a name, its number and the letter shown in the badge.
 */
public class CallHistoryModel {
    private String name;
    private String phone_number;
    private Character first_letter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public Character getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(Character first_letter) {
        this.first_letter = first_letter;
    }
}
