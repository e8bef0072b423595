/*
 * Pair of a name and a dial code, set once by the constructor and only read afterwards through
 * getters.
 */
package com.torrotia.calleridtracker.models;

public class StateModel {
    private String name;
    private String dialcode;

    public StateModel(String name, String dialcode) {
        this.name = name;
        this.dialcode = dialcode;
    }

    public String getName() {
        return name;
    }

    public String getDialcode() {
        return dialcode;
    }

}
