/*
 * Data holder for a place, with coordinates nested as geometry, then location. AppPreferences
 * stores it through Gson, so its field names become the JSON keys.
 */
package com.torrotia.calleridtracker.models;

public class Place {
    public Geometry geometry;
    public String name;
    public String vicinity;
    public String id;

    public static class Geometry {
        public Location location;
    }

    public static class Location {
        public double lat;
        public double lng;
    }
}
