/*
 * Record of one shared-location entry: a mobile number, the time of the last share, a token, a
 * share direction, a content type and coordinates. The share direction is an int that pairs with
 * the two TYPE constants, and the content type pairs with the two CONTENT_TYPE strings, but
 * neither the constructor nor the setters check the value, so any int or string is stored as
 * given.
 */
package com.torrotia.calleridtracker.models;

public class Users {
    public static final int TYPE_SHARED_WITH_ME = 1;
    public static final int TYPE_SHARING_WITH_FRIENDS = 2;

    public static final String CONTENT_TYPE_CONTENT = "content";
    public static final String CONTENT_TYPE_TITLE = "title";


    public String mobileNumber;
    /**
     * Filled from the constructor's timeInMilliS argument, so it holds a time in milliseconds as a
     * long.
     */
    public long lastShared;
    public String token;
    public int shareType;
    public String contentType;

    /**
     * Boxed Double rather than double, so either coordinate can be null, and code that unboxes it
     * has to check first.
     */
    public Double latitude,longitude;

    public Users(String number,long timeInMilliS,String token,int shareType,String contentType,Double latitude,Double longitude)
    {
        this.mobileNumber = number;
        this.lastShared = timeInMilliS;
        this.token = token;
        this.shareType = shareType;
        this.contentType = contentType;
        this.latitude = latitude;
        this.longitude = longitude;

    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }



    /**
     * These static accessors return the constants unchanged, so they always give 1 and 2.
     */
    public static int getTypeSharedWithMe() {
        return TYPE_SHARED_WITH_ME;
    }

    public static int getTypeSharingWithFriends() {
        return TYPE_SHARING_WITH_FRIENDS;
    }

    public int getShareType() {
        return shareType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Reads the same field as getShareType, so both return identical values.
     */
    public int shareType() {
        return shareType;
    }

    public void setShareType(int itemType) {
        this.shareType = itemType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public long getLastShared() {
        return lastShared;
    }

    public void setLastShared(long lastShared) {
        this.lastShared = lastShared;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
