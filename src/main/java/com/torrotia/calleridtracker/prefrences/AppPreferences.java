/*
 * Static helpers that read and write app state in the default SharedPreferences. The state covers
 * a click counter that gates ads, a JSON list of recent places, current and destination
 * coordinates kept as strings, one-time flags, a sensor sensitivity and ad display switches. Every
 * method takes a Context only to reach that one shared store, so all callers see the same values.
 * Writes go through either commit, which blocks until the data is written, or apply, which returns
 * at once and writes in the background.
 */
package com.torrotia.calleridtracker.prefrences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrotia.calleridtracker.models.Place;

import java.util.ArrayList;
import java.util.Iterator;

public class AppPreferences {


    /**
     * The counter starts from 0 when its key is absent, so the first call stores 1; commit makes
     * the new count durable before returning.
     */
    public static void IncrementClick(Context context)
    {
        int count= getNoOfClick(context);
        count++;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(PreferencesKeys.CLICK_COUNTER,count);
        editor.commit();
    }

    public static int getNoOfClick(Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(PreferencesKeys.CLICK_COUNTER,0);
    }

    /**
     * Does not count clicks itself; it returns true only once the stored count exceeds 3, for
     * example after four IncrementClick calls from zero, and then resets the counter to 0 so four
     * more clicks are needed. For counts 0 to 3 it returns false and leaves the counter untouched.
     */
    public static boolean isShowAdd(Context context)
    {
        int count= getNoOfClick(context);
        if (count>3) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(PreferencesKeys.CLICK_COUNTER,0);
            editor.commit();
            return true;
        }
        else
            return false;
    }

    /**
     * Builds the new list with the given place first, followed by the stored places whose name
     * differs ignoring case, so re-adding a known place moves it to the front instead of
     * duplicating it.
     */
    public static void setRecentPlaces(Context context, Place place) {
        ArrayList<Place> places = new ArrayList<>();
        places.add(place);

        ArrayList<Place> recentPlaces = getRecentPlaces(context);
        // getRecentPlaces returns null when nothing is stored yet, and in that case the saved list
        // is just the new place.
        if(recentPlaces != null && recentPlaces.size() > 0) {
            Iterator<Place> iterator = recentPlaces.iterator();
            while(iterator.hasNext()) {
                // Matches by name only: a stored place with a null name throws
                // NullPointerException here, while a new place with a null name matches nothing.
                if(iterator.next().name.equalsIgnoreCase(place.name)) {
                    iterator.remove();  // remove the duplicate place
                }
            }

            // Only one entry is dropped, so the cap of 40 holds only as long as the stored list
            // never grew past 40. For example, 40 old entries become 39, and with the new place in
            // front the list is 40 again.
            if(recentPlaces.size() > 39) { // save only 40 places
                recentPlaces.remove(39);
            }

            places.addAll(recentPlaces);   // add the rest of the recent places
        }

        Gson gson = new Gson();
        // The TypeToken supplies the full ArrayList<Place> type, which Gson cannot recover at
        // runtime from the list itself.
        String json = gson.toJson(places, new TypeToken<ArrayList<Place>>() {}.getType());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PreferencesKeys.RECENT_PLACES, json).commit();
    }

    /**
     * An absent key yields an empty string, for which Gson returns null rather than an empty list,
     * so callers must check for null, as setRecentPlaces does.
     */
    public static ArrayList<Place> getRecentPlaces(Context c){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        String json = prefs.getString(PreferencesKeys.RECENT_PLACES, "");
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ArrayList<Place>>() {}.getType());
    }

    /**
     * Decodes the MY_SAVED_PLACES key the same way as getRecentPlaces, returning null when nothing
     * has been stored under it.
     */
    public static ArrayList<Place> getMySavedPlaces(Context c){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        String json = prefs.getString(PreferencesKeys.MY_SAVED_PLACES, "");
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ArrayList<Place>>() {}.getType());
    }

    /**
     * Save a location in preferences, unless a coordinate is zero.
     */
    public static void saveLocation(Context context, LatLng location) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Both puts are skipped together, so the stored latitude and longitude always come from
        // the same LatLng, and apply still runs with nothing to write.
        if(location.latitude !=0 && location.longitude!=0) {
            // Stored as text by concatenation, so 12.5 becomes "12.5", and getLatitude and
            // getLongitude parse it back with Double.parseDouble.
            editor.putString(PreferencesKeys.LATITUDE, ""+location.latitude);
            editor.putString(PreferencesKeys.LONGITUDE, ""+location.longitude);
        }
        editor.apply();
    }

    public static double getLatitude(Context context) {
        // Falls back to "0.0" when no location was saved, which is also the value saveLocation
        // refuses to store, so 0.0 means no saved location.
        String latitude = PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesKeys.LATITUDE, "0.0");
        return Double.parseDouble(latitude);
    }

    public static double getLongitude(Context context) {
        String longitude = PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesKeys.LONGITUDE, "0.0");
        return Double.parseDouble(longitude);
    }

    /**
     * Save a destination location in preferences, unless a coordinate is zero.
     */
    public static void saveDestinationLocation(Context context, LatLng location) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if(location.latitude !=0 && location.longitude!=0) {
            editor.putString(PreferencesKeys.LATITUDE_DEST, ""+location.latitude);
            editor.putString(PreferencesKeys.LONGITUDE_DEST, ""+location.longitude);
        }
        // Uses commit, unlike saveLocation's apply, so the destination is written before this
        // method returns.
        editor.commit();
    }

    /**
     * Defaults to true until setFirstOpen stores false; no method here sets it back to true.
     */
    public static boolean isFirstOpen(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean
                (PreferencesKeys.first_open, true);
    }

    public static void setFirstOpen(Context context){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(PreferencesKeys.first_open, false);
        editor.apply();
    }

    /**
     * Defaults to true until setShowSettings stores false, read under whatever string
     * PreferencesKeys.showSettings holds at the time of the call.
     */
    public static boolean isShowSettings(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean
                (PreferencesKeys.showSettings, true);
    }

    public static void setShowSettings(Context context){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(PreferencesKeys.showSettings, false);
        editor.apply();
    }

    public static double getDestLatitude(Context context) {
        String latitude = PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesKeys.LATITUDE_DEST, "0.0");
        return Double.parseDouble(latitude);
    }

    /**
     * Reads the literal key "issignedin" rather than a PreferencesKeys constant, and returns false
     * when that key is absent.
     */
    public static boolean isSignedIn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("issignedin", false);
    }

    public static boolean isContactsUploaded(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isContactsUploaded", false);
    }

    /**
     * Only ever writes true, so once contacts are marked as uploaded, no method here can clear the
     * mark.
     */
    public static void saveContactsUploaded(Context context){

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("isContactsUploaded", true);
        editor.apply();
    }

    public static boolean isPolicyAccepted(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isPolicyAccepted", false);
    }

    /**
     * Writes true once, matching isPolicyAccepted, which is false until this has run.
     */
    public static void savePolicyAccepted(Context context){

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("isPolicyAccepted", true);
        editor.apply();
    }

    public static double getDestLongitude(Context context) {
        String longitude = PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesKeys.LONGITUDE_DEST, "0.0");
        return Double.parseDouble(longitude);
    }

    public static void saveSensorSensitivity(Context context,int progress) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("SensitivitySensor", progress);
        editor.apply();
    }

    public static int getSensorSensitivity(Context context) {
        // Returns 8 when no sensitivity has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("SensitivitySensor",
                8);
    }


    /**
     * Any exception from getting or using the editor is caught and printed, so it does not reach
     * the caller; isShowInterstitialAd reads this flag with a default of true.
     */
    public static void setShowInterstitialAd(boolean value, Context context){
        try{
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("isShowInterstitialAd", value);
            editor.apply();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public static boolean isShowInterstitialAd(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isShowInterstitialAd", true);
    }


    public static void setShowAppOpenAd(boolean value, Context context){
        try{
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // Stored under the generic key "isShow", which isShowAppOpenAd reads with a default of
            // true.
            editor.putBoolean("isShow", value);
            editor.apply();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public static boolean isShowAppOpenAd(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isShow", true);
    }


}
