package com.torrotia.calleridtracker.models;

/**
 * A country (heading = its name, code = its dialling code with "+", e.g. "+44") or, when header is
 * true, a letter heading of the country list.
 */
public class CountryData {
    private String heading;
    private String code;
    private boolean header;

    public CountryData() {
    }

    public CountryData(String heading, String code, boolean header) {
        this.heading = heading;
        this.code = code;
        this.header = header;
    }

    public String getHeading() {
        return heading;
    }

    public String getCode() {
        return code;
    }

    public boolean isHeader() {
        return header;
    }
}
