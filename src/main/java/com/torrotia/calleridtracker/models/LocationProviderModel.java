/*
 * A mutable holder that a lookup fills. ContactsReadingActivity forwards its location, provider
 * and coordinates to the location screen, and uses its name only when that name is not "Unknown".
 */
package com.torrotia.calleridtracker.models;

/**
 * Result of a number lookup: place name, network provider, contact name and coordinates.
 */
public class LocationProviderModel {
    private String location;
    private String provider;
    private String name;
    /**
     * Primitive doubles: coordinates never set read as 0.0, not null.
     */
    private double latitude;
    private double longitude;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
