package com.torrotia.calleridtracker.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.interfaces.MyCallback;
import com.torrotia.calleridtracker.models.ContactsData;
import com.torrotia.calleridtracker.models.CountryData;
import com.torrotia.calleridtracker.models.LocationProviderModel;
import com.torrotia.calleridtracker.models.UsersData;

import java.util.Locale;

/**
 * Answers lookups locally. Every method reports to MyCallback synchronously with a negative
 * result.
 */
public class CustomCallback {
    private final MyCallback myCallBack;
    private final Context context;
    private final String mymessage = "";
    private String location = "Unknown";
    private String provider = "Unknown";
    private String name = "Unknown";
    private Double latitude = 0.0, longitude = 0.0;
    private LocationProviderModel locationProviderModel;
    private UsersData usersDatasnew;
    private String message = null;
    private Boolean success = false;
    private final ContactsData contactsData = new ContactsData();
    private TelephonyManager tm;
    private UsersData usersData = new UsersData();
    Locale loc;
    String country_code, country_name;
    String nationalNumber = "";

    public CustomCallback(MyCallback myCallback, Context context) {
        myCallBack = myCallback;
        this.context = context;
    }

    Phonenumber.PhoneNumber parsedNumber = null;

    /**
     * Every entry whose code is absent reparses the number with the network country and overwrites
     * nationalNumber and country_code. Only a prefix hit with break stops this. The country fields persist
     * between calls on one instance.
     */
    public void calltogetlocation(final String phone_number, final String mylocation) {
        nationalNumber = phone_number;
        locationProviderModel = new LocationProviderModel();
        tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        for (CountryData countryData : Utils.getCountryData()) {
            if (countryData != null) {
                if (!countryData.isHeader()) {
                    if (countryData.getCode() != null) {
                        // This matches the code anywhere in the number, then drops that many
                        // leading characters.
                        if (phone_number.contains(countryData.getCode())) {
                            country_code = countryData.getCode();
                            nationalNumber = phone_number.substring(countryData.getCode().length());
                            country_name = countryData.getHeading();
                            break;
                        } else {
                            String simCountry = tm.getNetworkCountryIso();
                            if (simCountry != null) {
                                loc = new Locale("", simCountry);
                                country_name = loc.getDisplayCountry();
                                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                                try {
                                    parsedNumber = phoneUtil.parse(phone_number, simCountry.toUpperCase());
                                    nationalNumber = String.valueOf(parsedNumber.getNationalNumber());
                                    country_code = "+" + parsedNumber.getCountryCode();
                                } catch (NumberParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        // A "Unknown" location in any letter case is replaced by the derived country name. That
        // name can be null when nothing was derived.
        if (mylocation.equalsIgnoreCase("Unknown")) {
            location = country_name;
        } else {
            location = mylocation;
        }
        provider = "Unknown";
        name = "Unknown";
        success = false;
        locationProviderModel.setLocation(location);
        locationProviderModel.setProvider(provider);
        locationProviderModel.setName(name);
        // latitude and longitude are never assigned after construction, so these always report
        // 0.0.
        locationProviderModel.setLatitude(latitude);
        locationProviderModel.setLongitude(longitude);
        // This always passes false and the literal text "error.toString()".
        myCallBack.callbackmatchingdata(locationProviderModel, false, "error.toString()");
    }

    public void usersdata(final String name, final String phonenumber) {
        success = false;
        message = context.getString(R.string.no_data_available);
        // usersDatasnew is never assigned in this class, so null is always passed.
        myCallBack.callbackusersdata(usersDatasnew, success, message);
    }

    public void matchinguser(final String phone_number) {
        message = "nouser";
        success = false;
        myCallBack.callbackusersdata(usersData, success, message);
    }

    public void deleteuser(String id) {
        Boolean type = false;
        message = context.getString(R.string.operation_failed_try_again);
        myCallBack.callbacksavedata(type, message);
    }
}
