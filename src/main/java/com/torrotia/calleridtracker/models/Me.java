package com.torrotia.calleridtracker.models;

/**
 * The user's own profile. DataCaching stores it as Gson JSON under "mobile", so the field names
 * are the stored keys.
 */
public class Me {
    public String firstName;
    public String lastName;
    public String email;
    public String mobileNumber;

    public Me(String firstName, String lastName, String email, String mobileNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobileNumber = mobileNumber;
    }
}
