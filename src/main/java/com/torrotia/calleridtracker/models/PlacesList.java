/*
 * Result page of a status string, a list of places and a next-page token.
 */
package com.torrotia.calleridtracker.models;

import java.util.ArrayList;

public class PlacesList {

    public String status;
    public ArrayList<Place> results;
    public String next_page_token;
}
