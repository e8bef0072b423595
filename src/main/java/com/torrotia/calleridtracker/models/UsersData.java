/*
 * Mutable profile for one user, covering names, id, email, phone, country code and name, SIM
 * operator name, current coordinates, a contact flag and location info, with a getter and a setter
 * per field. No constructor is declared, so every field starts out null until its setter runs.
 * MyCallback hands an instance of it back from user-data loads.
 */
package com.torrotia.calleridtracker.models;

public class UsersData {

    private String First_name;
    private String Last_name;
    private String id;
    private String Email;
    private String Phone;
    private String Country_code;
    private String Country_name;
    private String Simoperator_name;

    /**
     * Coordinates are kept as Strings, not numbers, so code that needs them numerically must parse
     * them and handle null or non-numeric text.
     */
    private String Current_lat;
    private String Current_long;
    /**
     * Boxed Boolean: when unset it is null rather than false, so unboxing it in a condition before
     * setIscontact has run throws NullPointerException.
     */
    private Boolean iscontact;



    private String loc_info;

    public String getCurrent_long() {
        return Current_long;
    }

    public void setCurrent_long(String current_long) {
        Current_long = current_long;
    }

    public String getCurrent_lat() {
        return Current_lat;
    }

    public void setCurrent_lat(String current_lat) {
        Current_lat = current_lat;
    }

    public String getId() {
        return id;
    }
    public String getCountry_name() {
        return Country_name;
    }

    public void setCountry_name(String country_name) {
        Country_name = country_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return Email;
    }

    public Boolean getIscontact() {
        return iscontact;
    }

    public void setIscontact(Boolean iscontact) {
        this.iscontact = iscontact;
    }

    public String getCountry_code() {
        return Country_code;
    }

    public void setCountry_code(String country_code) {
        Country_code = country_code;
    }


    public void setEmail(String email) {
        Email = email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }



    public String getFirst_name() {
        return First_name;
    }

    public void setFirst_name(String first_name) {
        First_name = first_name;
    }


    public String getLast_name() {
        return Last_name;
    }

    public void setLast_name(String last_name) {
        Last_name = last_name;
    }


    public String getLoc_info() {
        return loc_info;
    }

    public void setLoc_info(String loc_info) {
        this.loc_info = loc_info;
    }

    public String getSimoperator_name() {
        return Simoperator_name;
    }

    public void setSimoperator_name(String simoperator_name) {
        Simoperator_name = simoperator_name;
    }
}
