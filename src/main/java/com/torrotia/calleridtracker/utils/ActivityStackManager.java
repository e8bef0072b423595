/*
 * Centralizes the app's screen navigation, store and web links, and location-sharing intents
 * behind one shared instance. getInstance stores the caller's Context in a static field and
 * returns the singleton, so every instance method without a Context parameter uses whichever
 * Context was passed most recently. Most methods build an explicit Intent for an activity and
 * start it. Most external links and shares set SplashScreen.isShowAd first and catch the failure
 * when no app can handle them. The sharing methods read the saved latitude and longitude from
 * AppPreferences and embed them in a plain-text map query.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.AreaCodes;
import com.torrotia.calleridtracker.screens.CompassActivity;
import com.torrotia.calleridtracker.screens.ContactsReadingActivity;
import com.torrotia.calleridtracker.screens.DonTouchMyPhoneActivity;
import com.torrotia.calleridtracker.screens.DrawerItemsActivity;
import com.torrotia.calleridtracker.screens.HelpActivity;
import com.torrotia.calleridtracker.screens.HowToUseActivity;
import com.torrotia.calleridtracker.screens.HowToUseDTMP;
import com.torrotia.calleridtracker.screens.HowToUseUnplgChrgrActivity;
import com.torrotia.calleridtracker.screens.HowToUserTrackLocActivity;
import com.torrotia.calleridtracker.screens.IntroScreensActivity;
import com.torrotia.calleridtracker.screens.LocationHistoryActivity;
import com.torrotia.calleridtracker.screens.LocationPermission;
import com.torrotia.calleridtracker.screens.LocationProviderActivity;
import com.torrotia.calleridtracker.screens.Main2Activity;
import com.torrotia.calleridtracker.screens.MainActivity;
import com.torrotia.calleridtracker.screens.SearchByNumberActivity;
import com.torrotia.calleridtracker.screens.SelectLanguageActivity;
import com.torrotia.calleridtracker.screens.ShareAndViewLocation;
import com.torrotia.calleridtracker.screens.SignUpScreen;
import com.torrotia.calleridtracker.screens.SplashScreen;
import com.torrotia.calleridtracker.screens.UnplugChargerActivity;
import com.torrotia.calleridtracker.screens.howtouseContactsActivity;
import com.torrotia.calleridtracker.services.LocationService;

public class ActivityStackManager {

    /**
     * This field is static and is overwritten on every getInstance call, so callers must call
     * getInstance with a valid Context right before using the instance; otherwise an older Context
     * is still used.
     */
    private static Context mContext;
    private static final ActivityStackManager mActivityStack = new ActivityStackManager();


    /**
     * Returns the same object each time; only the stored Context changes.
     */
    public static ActivityStackManager getInstance(Context mContext){

        ActivityStackManager.mContext = mContext;
        return mActivityStack;
    }


    public void startMainHomeScreen(){

        // These plain start methods add no FLAG_ACTIVITY_NEW_TASK, so they need mContext to be an
        // Activity; a non-activity Context can make startActivity throw.
        Intent mainScreenIntent = new Intent(mContext,MainActivity.class);
        // The "New" extra is set to true for the main, sign-up, search and share screens.
        mainScreenIntent.putExtra("New",true);
        mContext.startActivity(mainScreenIntent);
    }
    public void startLanguagesScreen(){
        Intent LanguagesScreenIntent = new Intent(mContext,  SelectLanguageActivity.class);
        mContext.startActivity(LanguagesScreenIntent);
    }

    public void startIntroScreen() {
        Intent IntroScreenIntent = new Intent(mContext, IntroScreensActivity.class);
        mContext.startActivity(IntroScreenIntent);
    }

    public void startCompassScreen(){
        Intent CompassScreenIntent = new Intent(mContext,CompassActivity.class);
        mContext.startActivity(CompassScreenIntent);

    }

    public void startUnPlugActivityScreen(){
        Intent PlugActivityScreenIntent = new Intent(mContext,UnplugChargerActivity.class);
        mContext.startActivity(PlugActivityScreenIntent);

    }

    public void startAreaCodesScreen(){

        Intent AreaCodesScreenIntent = new Intent(mContext, AreaCodes.class);
        mContext.startActivity(AreaCodesScreenIntent);
    }

    public void openPermissionsSettings(Activity activity) {

        Intent i = new Intent();
        // Opens the system details page for this package, where the user can grant permissions
        // denied earlier; it uses the passed Activity, not mContext.
        i.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
        i.setData( Uri.fromParts( "package", activity.getPackageName(), null ) );
        activity.startActivity( i );
    }
    /**
     * Latitude and longitude travel as double extras and the rest as strings under the keys below,
     * so the receiving screen must read them with matching keys and types.
     */
    public void startLocationProviderScreen(String address, String provider, double lat, double lon, String name, String number){
        Intent LocationProviderIntent = new Intent(mContext,LocationProviderActivity.class);
        LocationProviderIntent.putExtra("location",address);
        LocationProviderIntent.putExtra("provider",provider);
        LocationProviderIntent.putExtra("name",name);
        LocationProviderIntent.putExtra("phone_number",number);
        LocationProviderIntent.putExtra("latitude",lat);
        LocationProviderIntent.putExtra("longitude",lon);
        mContext.startActivity(LocationProviderIntent);

    }

    public void startMainSignUpScreen() {

        Intent SignUpScreenIntent = new Intent(mContext,SignUpScreen.class);
        SignUpScreenIntent.putExtra("New", true);
        mContext.startActivity(SignUpScreenIntent);
    }

    public void gotoDontTouchActivity() {
        Intent dontTouchIntent = new Intent(mContext, DonTouchMyPhoneActivity.class);
        mContext.startActivity(dontTouchIntent);
    }

    public void contactsScreen() {

        Intent ContactsScreenIntent = new Intent(mContext,ContactsReadingActivity.class);
        mContext.startActivity(ContactsScreenIntent);
    }
    public void gotoMain2Activity() {
        Intent main2Activity = new Intent(mContext, Main2Activity.class);
        mContext.startActivity(main2Activity);

    }
    public void gotoPermissionActivity(){
        Intent locationPermisstion = new Intent(mContext, LocationPermission.class);
        mContext.startActivity(locationPermisstion);

    }

    public void gotoSplashScreen(){
        Intent splashScreen = new Intent(mContext, SplashScreen.class);
        mContext.startActivity(splashScreen);
    }


    public void startLocationService(){
try {
    Intent locationService = new Intent(mContext, LocationService.class);
    // startService can throw, for example when the app is in the background on Android O and
    // later; the exception is printed and the service is simply not started.
    mContext.startService(locationService);
}catch (Exception e){
    e.printStackTrace();
}
    }

    public static void gotoPrivacyPolicy(Context mContext) {
        // Set before handing the user to another app, as in most of the other external-link
        // methods here.
        SplashScreen.isShowAd = true;

        Uri uri = Uri.parse("https://privacy.example/privacy-policy.html");
        Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // When no installed app can open the address, the ActivityNotFoundException is ignored
            // and nothing happens.
            mContext.startActivity(gotoStore);
        } catch (ActivityNotFoundException e) {
        }
    }

    public boolean isForeground() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // Fills myProcess with this process's state; only its importance is read.
        ActivityManager.getMyMemoryState(myProcess);
        // Visible counts as foreground too, so a process whose activity is partly covered still
        // returns true.
        return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }


    public static void rateUs(Context mContext) {
        SplashScreen.isShowAd = true;
        // The store listing address is built from this app's package name as reported at runtime.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
        Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(gotoStore);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Uses the passed Context instead of mContext; NEW_TASK lets a non-activity Context start it,
     * and CLEAR_TOP removes activities above an existing copy.
     */
    public void shareAndViewLocation(Context mContext){
        Intent shareLocatrionIntent = new Intent(mContext, ShareAndViewLocation.class);
        shareLocatrionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shareLocatrionIntent.putExtra("New", true);
        mContext.startActivity(shareLocatrionIntent);
    }


    public void gotoSimPhoneDetails(Context mContext) {
        SplashScreen.isShowAd = true;

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.torrotia.androiddevicedetails");
        Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(gotoStore);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Unlike the neighbouring store links, this one leaves SplashScreen.isShowAd untouched.
     */
    public void gotoFidgetSpinner(Context mContext) {

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.torrotia.fidgetspinner");
        Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(gotoStore);
        } catch (ActivityNotFoundException e) {
        }
    }


    /**
     * The given package name is appended unchecked to the store listing address.
     */
    public void gotoMyAd(Context mContext,String packageName) {
        SplashScreen.isShowAd = true;
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +packageName);
        Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(gotoStore);
        } catch (ActivityNotFoundException e) {

        }

    }


    public void  searchNumberScreen(){

        Intent searchByNumber = new Intent(mContext, SearchByNumberActivity.class);
        searchByNumber.putExtra("New",true);
        mContext.startActivity(searchByNumber);
    }

    public void startHelpScreen(){
        Intent HelpScreenIntent = new Intent(mContext,HelpActivity.class);
        mContext.startActivity(HelpScreenIntent);

    }

    public void startDrawerScreen(){
        Intent DrawerScreenIntent = new Intent(mContext,DrawerItemsActivity.class);
        mContext.startActivity(DrawerScreenIntent);

    }

    public void startNotificationScreen(){

        Intent NotificationIntent = new Intent(mContext,LocationHistoryActivity.class);
        mContext.startActivity(NotificationIntent);

    }

    public void startHowtouseScreen(){
        Intent HowtuseIntent = new Intent(mContext, HowToUseActivity.class);
        mContext.startActivity(HowtuseIntent);

    }

    public void startHowtouseContactsScreen(){

        Intent HowtuseContactsIntent = new Intent(mContext, howtouseContactsActivity.class);
        mContext.startActivity(HowtuseContactsIntent);

    }
    public void starthowtouseDTMPScreen() {

        Intent HowtuseDTMPIntent = new Intent(mContext, HowToUseDTMP.class);
        mContext.startActivity(HowtuseDTMPIntent);
    }

    public void startHelpTracklivelocation() {
        Intent tracklivelocation = new Intent(mContext, HowToUserTrackLocActivity.class);
        mContext.startActivity(tracklivelocation);
    }


    public void startHelpUnplugCharger() {
        Intent unPlugchangerIntent = new Intent(mContext, HowToUseUnplgChrgrActivity.class);
        mContext.startActivity(unPlugchangerIntent);
    }
    public void shareApp() {

        SplashScreen.isShowAd = true;
        String app_url = "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
        Uri myUri = Uri.parse(app_url);

        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text is the invitation string, a blank line, then the store address.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mContext.getString(R.string.invitation_message) + " \n \n" + myUri.toString());
            String add_members_text = mContext.getString(R.string.add_members);
            // createChooser lets the user pick the target app and shows add_members_text as the
            // chooser title.
            mContext.startActivity(Intent.createChooser(shareIntent, add_members_text));
        } catch (ActivityNotFoundException e) {
            // Fallback when the chooser cannot be started: a direct ACTION_SEND carrying the
            // deep-link string instead of the store address. If this also finds no handler, the
            // exception propagates to the caller.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.invitation_message) + "\n" + mContext.getString(R.string.invitation_deep_link));
            intent.setType("text/plain");
            mContext.startActivity(intent);
        }
    }

    public void onClickMessenger() {
        SplashScreen.isShowAd = true;
        // Each of these three handlers only sets the flag and forwards a fixed package name to
        // sendMessage.
        this.sendMessage("com.facebook.orca");
    }

    public void onClickWhatsApp() {
        SplashScreen.isShowAd = true;
        this.sendMessage("com.whatsapp");
    }

    public void onClickFacebook() {
        SplashScreen.isShowAd = true;
        this.sendMessage("com.facebook.katana");

    }

    public void onClickSMS() {
        SplashScreen.isShowAd = true;
        try {
            Intent email = new Intent();
            // For example, a saved latitude of 12.5 and longitude of 7.25 give a map query ending
            // in 12.5,7.25, followed by the attribution and install lines.
            String url ="https://maps.google.com/maps?daddr=" + AppPreferences.getLatitude(mContext) + "," + AppPreferences.getLongitude(mContext) + "\n\n" + "This" + " location" + " is share via Mobile Number Tracker" +"\n\n" + "Install Now for free: " +
                    "\n http://install.example/app";

            email.setAction(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_TEXT, "Check my current location\n"+url);
            email.setType("text/plain");
            email.addCategory(Intent.CATEGORY_DEFAULT);
            // The second setType replaces "text/plain", so the intent is offered to SMS and MMS
            // apps by that MIME type.
            email.setType("vnd.android-dir/mms-sms");
            mContext.startActivity(email);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isPackageInstalled(String package_name, PackageManager packageManager) {
        try {
            // Only whether NameNotFoundException is thrown matters here; the returned package info
            // is discarded.
            packageManager.getPackageInfo(package_name, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }




    public void sendMessage(String PackageName) {
        try {
            Intent shareIntent  = new Intent();
            String url ="https://maps.google.com/maps?daddr=" + AppPreferences.getLatitude(mContext) + "," + AppPreferences.getLongitude(mContext) + "\n\n" + "This" + " location" + " is share via Mobile Number Tracker" +"\n\n" + "Install Now for free: " +"\n http://install.example/app";
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Check my current location\n"+url);
            shareIntent.setType("text/plain");
            shareIntent.setPackage(PackageName);//limits the share to the given app
            // If that package is not installed, startActivity throws ActivityNotFoundException,
            // which the catch turns into the "App not Installed" toast.
            mContext.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareOnOthers(){
        SplashScreen.isShowAd = true;

        // Builds the same location text without the attribution line; there is no catch here, so a
        // missing handler throws to the caller.
        String url ="https://maps.google.com/maps?daddr=" + AppPreferences.getLatitude(mContext) + "," + AppPreferences.getLongitude(mContext) + "\n\n" + "Install Now for free: " +"\n http://install.example/app";
        Intent shareIntent  = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check my current location\n"+url);
        shareIntent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(shareIntent, ":Location Sharing!"));
    }
}
