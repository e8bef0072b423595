/*
 * Settings screen for the signed-in user's profile. On creation it reads the stored login name and
 * number from the default shared preferences, asks CustomCallback for that user's record, and
 * fills the form fields and location checkbox from the reply. The returned UsersData is kept in a
 * field and later supplies the id when the delete action is confirmed. A successful delete clears
 * the stored login keys and routes to sign-up. Picks from the country dialog fill the two country
 * fields, and parseContact checks a number against the chosen dialling code with libphonenumber.
 */
package com.torrotia.calleridtracker.screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.interfaces.MyCallback;
import com.torrotia.calleridtracker.models.CountryData;
import com.torrotia.calleridtracker.models.LocationProviderModel;
import com.torrotia.calleridtracker.models.UsersData;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.CustomCallback;
import com.torrotia.calleridtracker.utils.Dialogs;
import com.torrotia.calleridtracker.utils.Utils;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    EditText countryCodeEt;
    EditText countryTv;
    EditText phoneNumberEt;
    EditText firstNameEt;
    EditText lastNameEt;
    EditText emailET;
    /**
     * Written by the profile reply on every outcome; the delete confirmation reads its id, so a
     * profile must have been loaded before delete is confirmed.
     */
    UsersData usersData;
    String country_name;
    Button sendBtn;
    CheckBox locinfoCb;
    /**
     * Holds "on" or "off" to mirror the location checkbox; it starts as "on" and is changed only
     * by the checkbox listener and its dialog.
     */
    private String loc_info = "on";
    private final String userid = null;
    private final String sharedpreferneceskey = "logininfo";

    private PhoneNumberFormattingTextWatcher mPhoneNumberFormattingTextWatcher;


    private CountryData mCountryData;
    /**
     * Written only by a successful parseContact, as the E.164 form without its leading plus:
     * "+CCNNN" is stored as "CCNNN".
     */
    private String mPhoneNumber;

    /**
     * Set in initViews and used as the context by every listener, dialog and callback below.
     */
    private SettingsActivity mCurrentActivity;
    private ActivityStackManager mStackManager;
    TelephonyManager tm;
    ProgressDialog progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setImageResource(R.drawable.ic_delete);
        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Must follow setContentView, because initViews looks up views in the inflated layout.
        initViews();
    }

    private void initViews() {
        mCurrentActivity = this;
        mStackManager = ActivityStackManager.getInstance(this);
        countryCodeEt = findViewById(R.id.countryCodeEt);
        countryTv = findViewById(R.id.countryTv);
        phoneNumberEt = findViewById(R.id.phoneNumberEt);
       emailET = findViewById(R.id.emailET);
        firstNameEt = findViewById(R.id.firstNameEt);
        lastNameEt = findViewById(R.id.lastNameEt);
        sendBtn = findViewById(R.id.sendBtn);
        locinfoCb = findViewById(R.id.locinfoCb);

        // Reformats the phone field as the user types, following the device locale.
        mPhoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher();
        phoneNumberEt.addTextChangedListener(mPhoneNumberFormattingTextWatcher);
        // Started only after every view is bound, because the reply writes straight into these
        // fields and the checkbox.
        new getuserdetails().execute();


        // By the time this runs the click has already toggled the box. Checking sets "on" at once.
        // Unchecking sets "off" and then shows a dialog that cannot be dismissed without a choice:
        // Ok keeps it off, and Cancel re-checks the box and restores "on".
        locinfoCb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    loc_info = "on";
                }
                if (!checkBox.isChecked()) {
                    loc_info = "off";
                    AlertDialog.Builder builder = new AlertDialog.Builder(mCurrentActivity);
                    builder.setTitle(R.string.alert);
                    builder.setMessage(R.string.you_will_not_be_able_to_see_anyone_s_location_by_turning_your_location_off_click_ok_to_turn_off_your_location)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    locinfoCb.setChecked(false);
                                    loc_info = "off";
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    locinfoCb.setChecked(true);
                                    loc_info = "on";
                                    dialog.cancel();
                                }
                            });
                    builder.create().show();
                }
            }
        });


    }

    /**
     * Shows the shared loader before it starts. The background step only reads the stored login
     * keys and posts the request to the UI thread. The loader is closed by the reply handler, not
     * by onPostExecute.
     */
    public class getuserdetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            Dialogs.INSTANCE.showLoader(SettingsActivity.this);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
        }


        @Override
        protected Void doInBackground(Void... aVoid) {
            // A missing key yields "", which is passed to usersdata unchanged.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mCurrentActivity);
            final String user = preferences.getString("loginname", "");
            final String cont = preferences.getString("loginnumber", "");

           // The reply comes back synchronously and fills views and toasts, so it runs on the UI thread.
           runOnUiThread(() -> new CustomCallback(new MyCallback() {
               @Override
               public void callbacksavedata(Boolean type, String response) {

               }

               @Override
               public void callbackusersdata(UsersData usersData1, Boolean type, String response) {
                   // Stored before branching, so the field is replaced even when the request
                   // failed.
                   usersData=usersData1;
                   // There are three outcomes. Success fills the form. A failure whose message
                   // equals the "create account first" string, ignoring case, opens sign-up. Any
                   // other failure is reported as no internet and returns to the home screen.
                   if (type) {
                       countryCodeEt.setText(usersData1.getCountry_code().trim());
                       countryTv.setText(usersData1.getCountry_name().trim());
                       phoneNumberEt.setText(usersData1.getPhone().trim());
                       emailET.setText(usersData1.getEmail().trim());
                       firstNameEt.setText(usersData1.getFirst_name().trim());
                       lastNameEt.setText(usersData1.getLast_name().trim());
                       // A stored value of "on" checks the box. Any other value shows the alert,
                       // and the dialog's buttons then set the final checkbox state. These buttons
                       // change only the checkbox, not loc_info.
                       if (usersData1.getLoc_info().trim().equals("on")) {
                           locinfoCb.setChecked(true);
                       } else {
                           AlertDialog.Builder builder = new AlertDialog.Builder(mCurrentActivity);
                           builder.setTitle("!ALERT");
                           builder.setMessage("You will not be able to see anyone's location by turning your location off\n" +
                                   "Click ok to turn off your location!")
                                   .setCancelable(false)
                                   .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int id) {
                                           locinfoCb.setChecked(false);
                                           dialog.cancel();
                                       }
                                   })
                                   .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int id) {
                                           locinfoCb.setChecked(true);
                                           dialog.cancel();
                                       }
                                   });
                           builder.create().show();
                           // Runs right after show, so the box is already unchecked while the
                           // dialog waits for a choice.
                           locinfoCb.setChecked(false);
                       }
                   }
                  else if (!type && response.equalsIgnoreCase(getString(R.string.please_create_account_first))) {
                       Toast.makeText(mCurrentActivity, response, Toast.LENGTH_SHORT).show();
                       mStackManager.startMainSignUpScreen();
                   } else{
                       Toast.makeText(mCurrentActivity, R.string.no_internet, Toast.LENGTH_SHORT).show();
                       mStackManager.startMainHomeScreen();
                   }

                   // The log and the dismiss run on every outcome, closing the loader opened in
                   // onPreExecute.
                   Utils.infoLog("Orlan Message:", response);
                   Dialogs.INSTANCE.dismissDialog();
               }

               @Override
               public void callbackmatchingdata(LocationProviderModel locationProviderModel, Boolean type, String response) {

               }
           },mCurrentActivity).usersdata(user, cont));
            return null;
        }

    }

    @Override
    protected void onDestroy() {
        // Closes any loader still showing, so it is not left attached to a destroyed activity.
        Dialogs.INSTANCE.dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Both country fields open the same selection dialog, and ids not
        // listed are ignored.
        switch (view.getId()) {
            case R.id.countryCodeEt:
                showCountryDialog();
                break;

            case R.id.countryTv:
                showCountryDialog();
                break;

            case R.id.fab:
                AlertDialog.Builder builder = new AlertDialog.Builder(mCurrentActivity);
                builder.setTitle(R.string.alert);
                builder.setMessage(R.string.are_you_sure_to_delete_your_data)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The progress dialog opens only after the confirmation closes.
                                // Both branches of the delete reply dismiss it.
                                progress = ProgressDialog.show(mCurrentActivity, getString(R.string.progress), getString(R.string.operation_started), true);
                                new CustomCallback(new MyCallback() {
                                    @Override
                                    public void callbacksavedata(Boolean type, String response) {
                                        if(type){
                                            // On success it blanks the same keys getuserdetails
                                            // reads and sets issignedin to false, so a later
                                            // profile load would send empty credentials.
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mCurrentActivity).edit();
                                            editor.putString("loginname", "");
                                            editor.putString("loginnumber", "");
                                            editor.putString("simoperator", "");
                                            editor.putBoolean("issignedin", false);
                                            editor.apply();
                                            progress.dismiss();
                                            mStackManager.startMainSignUpScreen();
                                        }else{
                                            progress.dismiss();
                                            Toast.makeText(mCurrentActivity, response, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void callbackusersdata(UsersData usersData, Boolean type, String response) {

                                    }

                                    @Override
                                    public void callbackmatchingdata(LocationProviderModel locationProviderModel, Boolean type, String response) {

                                    }
                                },mCurrentActivity).deleteuser(usersData.getId());

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();

                break;
            case R.id.sendBtn:
                handleSignUpButtonClick();
                break;
        }
    }


    /**
     * The send button only opens SignUpScreen; the edited fields are not saved from here.
     */
    private void handleSignUpButtonClick() {
        Intent intent = new Intent(this, SignUpScreen.class);
        startActivity(intent);
    }


    private void showCountryDialog() {
        Dialogs.INSTANCE.showCountrySelectionDialog(mCurrentActivity, mItemClickListener);
    }


    /**
     * Checks run in order and stop at the first failure. Only the phone check sets an error and
     * moves focus; the name and email helpers report on their own. The plus is stripped from the
     * country code so that it parses as an integer.
     */
    private boolean validate() {
        if (!Utils.hasText(firstNameEt)) return false;
        if (!Utils.hasText(lastNameEt)) return false;
        if (!Utils.isValidEmail(emailET)) return false;
        if (!parseContact(phoneNumberEt.getText().toString(), countryCodeEt.getText().toString().replace("+", ""))) {
            phoneNumberEt.setError(getString(R.string.error_phone_number));
            phoneNumberEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Maps the numeric dialling code to a region, parses the number against it, and accepts it
     * only if it is valid and typed MOBILE or FIXED_LINE_OR_MOBILE. An empty or non-digit code
     * makes Integer.parseInt throw NumberFormatException, which is not caught here. On success it
     * overwrites mPhoneNumber.
     */
    public boolean parseContact(String contact, String countrycode) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        String regionCode = phoneNumberUtil.getRegionCodeForCountryCode(Integer.parseInt(countrycode));
        boolean isValid = false;
        Phonenumber.PhoneNumber phoneNumber = null;
        PhoneNumberUtil.PhoneNumberType type = null;

        try {
            phoneNumber = phoneNumberUtil.parse(contact, regionCode);
            isValid = phoneNumberUtil.isValidNumber(phoneNumber);
            type = phoneNumberUtil.getNumberType(phoneNumber);
        } catch (NumberParseException e) {
            // A parse failure leaves isValid false and type null, so the check below returns
            // false.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // only mobile numbers are accepted
        if (!isValid || !(PhoneNumberUtil.PhoneNumberType.MOBILE == type || PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE == type)) {
            return false;
        }
        // E.164 always starts with "+", so substring(1) keeps only the code and the national
        // digits: "+CCNNN" becomes "CCNNN".
        mPhoneNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164).substring(1);
        return true;
    }

    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the list returned by Utils.getCountryData(). A header row
            // returns early and leaves the dialog open, so only real countries close it and fill
            // the fields.
            CountryData object = Utils.getCountryData().get(position);
            if (object.isHeader()) return;
            mCountryData = object;
            Dialogs.INSTANCE.dismissDialog();
            countryTv.setText(mCountryData.getHeading());
            countryCodeEt.setText(mCountryData.getCode());
        }
    };

    /**
     * Goes straight to the framework back handling and skips the ad flags set in onBackPressed.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The interstitial preference is set before leaving, and SplashScreen.isShowAd is set
        // after the super call, so both flags are raised on every back press handled here.
        AppPreferences.setShowInterstitialAd(true, mCurrentActivity);
        super.onBackPressed();
        SplashScreen.isShowAd = true;
    }

}
