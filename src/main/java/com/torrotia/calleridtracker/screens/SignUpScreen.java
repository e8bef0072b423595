/*
 * Collects a first name and phone number, checks the number against the country of the current
 * mobile network, and saves the result as a local profile before moving on. onCreate sets up the
 * views and preselects the country, then getData runs on a background thread: it fills the
 * headline from an optional "dynamicLink" extra and, if a cached profile exists, switches the
 * screen into edit mode. The send button's label chooses the action. "Sign up" goes through the
 * privacy agreement dialog to createAccount, while "update" saves straight away; both store the
 * profile as Gson JSON under "mobile" and then call goToMain. The guest button skips the profile
 * and writes default preferences instead.
 */
package com.torrotia.calleridtracker.screens;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.CountryData;
import com.torrotia.calleridtracker.models.Me;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AppClass;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.Dialogs;
import com.torrotia.calleridtracker.utils.DynamicLinksUtil;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;
import com.torrotia.calleridtracker.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

public class SignUpScreen extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "SignUpScreen";
    private String mVerificationId;
    EditText phoneNumberEt, firstNameEt;
    Button sendBtn;
    TelephonyManager tm;
    String country_name;

    ConnectivityManager cm;
    NetworkInfo networkInfo;
    private ActivityStackManager mStackManager;
    ProgressDialog progress;
    private PhoneNumberFormattingTextWatcher mPhoneNumberFormattingTextWatcher;

    /**
     * Set only by parseContact, and only for a valid mobile number: the E.164 digits without '+',
     * so "+1 416-555-0123" becomes "14165550123".
     */
    private String mPhoneNumber;

    /**
     * Replaced in initViews by the country list entry that matches the network country; validate
     * rejects the number outright when this value or its code is null.
     */
    private CountryData mCountryData;
    Button guestBtn;
    private SignUpScreen mCurrentActivity;
    private String dynamiclink;
    ImageView back;
    private TextView topHealine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_sign_up_screen);

        Utils.hideKeyboard(this);

        mCountryData = new CountryData();
        // Must be assigned before initViews, which reads the network country from it; guestLogin
        // also reads the carrier name from it.
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        initViews();
        makePrivacyPolicyLink();

        // Runs after initViews because the background work writes into topHealine, firstNameEt,
        // phoneNumberEt, sendBtn and guestBtn.
        getData();
    }

    private void getData() {
        // The intent and cache reads run off the main thread; every view change is posted back
        // through runOnUiThread.
        new Thread(() -> {
            if (getIntent().getExtras() != null) {
                FirebaseEventManager.Companion.getInstance(this)
                        .logSimpleEvent("signup_screen", "signup_screen_opened", "signup_screen_opened_from_link");

                try {
                    String dynamicLink = getIntent().getStringExtra("dynamicLink");
                    String query;
                    try {
                         // If UTF-8 decoding is unsupported, the raw extra is parsed unchanged.
                         query = URLDecoder.decode(dynamicLink, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        query =dynamicLink;
                    }
                    Log.d(TAG, "showConfirmation: link received");
                    // The token is the text between "token=" (6 chars) and "&msisdn=" (8 chars).
                    // For "x?token=abc&msisdn=15550100" it gives "abc" and friendNumber
                    // "15550100". A missing marker can make substring throw; the catch below then
                    // leaves the headline as laid out.
                    String accessToken = query.substring(query.indexOf("token=") + 6, query.indexOf("&msisdn="));
                    Log.d(TAG, "showConfirmation: token length " + accessToken.length());
                    String friendNumber = query.substring(query.indexOf("&msisdn=") + 8).trim();
                    Log.d(TAG, "showConfirmation: " + friendNumber);
                    runOnUiThread(() -> topHealine.setText("Sign up to share location with " + friendNumber));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                FirebaseEventManager.Companion.getInstance(this)
                        .logSimpleEvent("signup_screen", "signup_screen_opened", "signup_screen_opened");

            }

            // A non-null cached profile means the user has already signed up, so the screen
            // becomes a profile editor: the number is locked, the button reads "update" and the
            // guest button is hidden. goToMain later treats a GONE guest button as this mode.
            Me me = DataCaching.getMe(this);

            runOnUiThread(() -> {
                if (me != null) {
                    setTitle("Profile");
                    firstNameEt.setText(me.firstName);
                    phoneNumberEt.setText(me.mobileNumber);
                    phoneNumberEt.setEnabled(false);
                    sendBtn.setText(R.string.update);
                    guestBtn.setVisibility(View.GONE);

                }
            });
        }).start();
    }

    private void makePrivacyPolicyLink() {
        TextView termsConditionsTextView = findViewById(R.id.termsandConditionsTv);
        // Passes the full sentence, the "privacy policy" phrase and a span, so tapping the phrase
        // opens the policy screen.
        Utils.makeitBold(termsConditionsTextView,
                getResources().getString(R.string.by_continuing_i_accept_the_privacy_policy_of_this_application),
                getResources().getString(R.string.privacy_policy), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        ActivityStackManager.gotoPrivacyPolicy(SignUpScreen.this);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // linkColor is set before super, so super paints the link blue, and the
                        // transparent bgColor stops any highlight behind it.
                        ds.linkColor = Color.BLUE;
                        ds.bgColor = Color.TRANSPARENT;
                        super.updateDrawState(ds);
                    }
                });
    }

    private void initViews() {
        // The ISO code is turned into an English country name, e.g. "ca" becomes "Canada", and
        // compared with each non-header entry's heading. The first match wins; with no match the
        // empty CountryData stays.
        String iso = tm.getNetworkCountryIso();
        if (iso != null) {
            // Preselect the country whose name matches the network country (the list's names are English)
            country_name = new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
            List<CountryData> countryList = Utils.getCountryData();

            for (CountryData country : countryList) {
                if (!country.isHeader()) {
                    if (country.getHeading().equals(country_name)) {
                        mCountryData = country;
                        break;
                    }
                }
            }
        }
        mCurrentActivity = this;
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = cm.getActiveNetworkInfo();

        mStackManager = ActivityStackManager.getInstance(mCurrentActivity);

        phoneNumberEt = findViewById(R.id.phoneNumberEt);
        firstNameEt = findViewById(R.id.firstNameEt);
        sendBtn = findViewById(R.id.sendBtn);
        mPhoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher();

        // Separators are inserted as the user types; libphonenumber accepts them when parseContact
        // reads the text.
        phoneNumberEt.addTextChangedListener(mPhoneNumberFormattingTextWatcher);

        guestBtn = findViewById(R.id.guestBtn);
        topHealine = findViewById(R.id.topHealine);

        back = findViewById(R.id.backbtn);

    }


    @Override
    public void onClick(View view) {
        // Routes taps by view id; the terms text opens the policy screen directly, with no
        // agreement dialog.
        switch (view.getId()) {
            case R.id.sendBtn:
                handleSignUpButtonClick();
                break;

            case R.id.backbtn:
                finish();
                break;

            case R.id.guestBtn:
                privacyPolicyAggrementGuest();

                break;

            case R.id.termsandConditionsTv:
                ActivityStackManager.gotoPrivacyPolicy(this);
                break;
        }
    }

    private void privacyPolicyAggrementSignUp() {
        // Same dialog as the guest flow; only the positive action differs, and here it creates the
        // account.
        showPrivacyPolicyAgreement(getString(R.string.privacy_policy_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        // User accepts the privacy policy.
                        createAccount();
                        break;

                    case Dialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    // Opens the policy screen; the dialog is closed by showPrivacyPolicyAgreement
                    // after this listener returns.
                    case Dialog.BUTTON_NEUTRAL:
                        ActivityStackManager.gotoPrivacyPolicy(SignUpScreen.this);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void privacyPolicyAggrementGuest() {
        showPrivacyPolicyAgreement(getString(R.string.privacy_policy_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        // User accepts the privacy policy.
                        guestLogin();
                        break;

                    case Dialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case Dialog.BUTTON_NEUTRAL:
                        ActivityStackManager.gotoPrivacyPolicy(SignUpScreen.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a custom dialog whose three buttons each pass BUTTON_POSITIVE, BUTTON_NEGATIVE or
     * BUTTON_NEUTRAL to okListener and then dismiss it, so callers only decide what each choice
     * does.
     */
    private void showPrivacyPolicyAgreement(String dialogMessage, DialogInterface.OnClickListener okListener) {
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_pp, null);
        TextView dialogMessageText = view.findViewById(R.id.dialog_message);
        dialogMessageText.setText(dialogMessage);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.agreementbg);
        Button positiveButton = view.findViewById(R.id.button_agree);
        Button negativeButton = view.findViewById(R.id.button_disagree);
        Button privacyButton = view.findViewById(R.id.button_privacy_policy);
        positiveButton.setOnClickListener(view1 -> {
            okListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
            dialog.dismiss();
        });
        negativeButton.setOnClickListener(view12 -> {
            okListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
            dialog.dismiss();
        });

        privacyButton.setOnClickListener(view13 -> {
            okListener.onClick(dialog, Dialog.BUTTON_NEUTRAL);
            dialog.dismiss();
        });

        dialog.show();
    }

    private void guestLogin() {
        // Marks the user as not signed in and stores a fixed display name, a fixed number and the
        // trimmed carrier name. apply() writes in the background, and the home screen opens at
        // once.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mCurrentActivity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("issignedin", false);
        editor.putString("loginname", "My Current location");
        editor.putString("loginnumber", "2015550123");
        editor.putString("simprovider", tm.getNetworkOperatorName().trim());
        editor.apply();
        mStackManager.startMainHomeScreen();
        finish();
    }

    private void handleSignUpButtonClick() {
        // Connectivity is checked before validation, so offline taps do nothing. The button label,
        // compared case-insensitively with string resources and set by getData, then picks the
        // branch.
        if (Utils.isConnected(mCurrentActivity))
            if (validate())
                if (sendBtn.getText().toString().equalsIgnoreCase(getString(R.string.verify))) {
                    Dialogs.INSTANCE.showLoader(mCurrentActivity);
                } else if (sendBtn.getText().toString().equalsIgnoreCase(getString(R.string.update))) {
                    // Edit mode saves the profile under the same "mobile" key that createAccount
                    // uses, then navigates on the UI thread.
                    new Thread(() -> {
                        Me me = new Me(firstNameEt.getText().toString().trim(), "", "", phoneNumberEt.getText().toString().trim());
                        DataCaching.saveData(this, "mobile", new Gson().toJson(me));

                        runOnUiThread(() -> {
                            goToMain();
                        });

                    }).start();
                    return;
                } else if (sendBtn.getText().toString().equalsIgnoreCase(getString(R.string.sign_up))) {
                    // New users must accept the privacy agreement before createAccount runs.
                    privacyPolicyAggrementSignUp();
                }


    }




    private void createAccount() {
        // Locks both fields and shows the loader and toast before the background save; goToMain
        // then runs on the UI thread once the JSON is stored.
        setEnable(false);
        Dialogs.INSTANCE.showLoader(mCurrentActivity);
        Dialogs.INSTANCE.showToast(mCurrentActivity, "Account Created");

        new Thread(() -> {
            Me me = new Me(firstNameEt.getText().toString().trim(), "", "", phoneNumberEt.getText().toString().trim());
            DataCaching.saveData(this, "mobile", new Gson().toJson(me));

            runOnUiThread(() -> {
                goToMain();
            });

        }).start();
    }

    private void setEnable(boolean b) {
        firstNameEt.setEnabled(b);
        phoneNumberEt.setEnabled(b);
    }

    private boolean validate() {
        // Both fields must pass: a first name with text and a number valid for the selected
        // country code without its '+', e.g. "+44" becomes "44".
        if (!Utils.hasText(firstNameEt))
            return false;
        if (mCountryData != null && mCountryData.getCode() != null) {
            if (!parseContact(phoneNumberEt.getText().toString(), mCountryData.getCode().replace("+", ""))) {
                phoneNumberEt.setError(getString(R.string.error_phone_number));
                phoneNumberEt.requestFocus();
                return false;
            }
            return true;
        } else {
            phoneNumberEt.setError(getString(R.string.invalid_number));
            phoneNumberEt.requestFocus();
            return false;
        }
    }

    /**
     * Maps the numeric calling code to its main region, e.g. 1 to "US" and 44 to "GB", and keeps
     * "CA" if cc is not a number. Parse errors leave isValid false. Only MOBILE and
     * FIXED_LINE_OR_MOBILE numbers pass; plain fixed lines return false.
     */
    public boolean parseContact(String number, String cc) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        PhoneNumberUtil.PhoneNumberType numberType = null;
        boolean isValid = false;
        String country_code = "CA";

        try {
            country_code = phoneNumberUtil.getRegionCodeForCountryCode(Integer.parseInt(cc));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            phoneNumber = phoneNumberUtil.parse(number, country_code);
            isValid = phoneNumberUtil.isValidNumber(phoneNumber);
            numberType = phoneNumberUtil.getNumberType(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isValid && (PhoneNumberUtil.PhoneNumberType.MOBILE == numberType
                || PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE == numberType)) {
            // E.164 form without the leading '+'
            mPhoneNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            // Drops the leading '+', keeping only the country code and national digits.
            mPhoneNumber = mPhoneNumber.substring(1);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Sets the interstitial-ad preference and the splash screen's ad flag before the activity
        // closes.
        AppPreferences.setShowInterstitialAd(true, mCurrentActivity);
        super.onBackPressed();
        SplashScreen.isShowAd = true;
        finish();
    }

    private void goToMain() {
        // Three outcomes. With a pending dynamic link in edit mode, the screen just closes. With a
        // pending link for a new sign-up, the link confirmation is shown. With no link,
        // ShareAndViewLocation starts with NEW_TASK and CLEAR_TOP and this screen finishes.
        if (AppClass.dynamicLink != null && !AppClass.dynamicLink.isEmpty()) {
            if (guestBtn.getVisibility() == View.GONE) {
                finish();
            } else {
                DynamicLinksUtil.showConfirmation(SignUpScreen.this, AppClass.dynamicLink);
            }

        } else {
            Intent intent = new Intent(SignUpScreen.this, ShareAndViewLocation.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }


    }
}
