/*
 * Static helpers shared across screens: a cached country-code list built from libphonenumber, a
 * contacts lookup by number, connectivity and running-state checks, a bold clickable span,
 * view-to-bitmap rendering, dp conversion, form field checks, keyboard hiding and logging. Only
 * getCountryData keeps state, in the static countryData cache; every other helper works only on
 * what it is passed.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.torrotia.calleridtracker.models.CountryData;

import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Utils {
    /**
     * Built once by getCountryData and then returned as the same unmodifiable list, guarded by
     * that method's class lock.
     */
    private static List<CountryData> countryData;

    /**
     * Every dialling code with its main country (English name, e.g. "+44" United Kingdom, "+1"
     * United States), sorted by name under letter headers. Regions that share another country's
     * code are left out so that a lookup by code finds the main country.
     */
    public static synchronized List<CountryData> getCountryData() {
        if (countryData != null) return countryData;
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<CountryData> countries = new ArrayList<>();
        for (int code : util.getSupportedCallingCodes()) {
            String region = util.getRegionCodeForCountryCode(code);
            // getRegionCodeForCountryCode gives only the main region for each code, so each code
            // appears once. Codes whose region is not a two-letter country, such as the
            // non-geographic "001", and the unknown region "ZZ" are skipped.
            if (region.length() != 2 || "ZZ".equals(region)) continue;
            countries.add(new CountryData(new Locale("", region).getDisplayCountry(Locale.ENGLISH), "+" + code, false));
        }
        Collator collator = Collator.getInstance(Locale.ENGLISH);
        // The English Collator sorts accented names by their base letters, so each header's
        // entries stay together.
        Collections.sort(countries, (a, b) -> collator.compare(a.getHeading(), b.getHeading()));
        List<CountryData> list = new ArrayList<>();
        String letter = "";
        for (CountryData country : countries) {
            // NFD splits a leading accented letter into its base letter plus a mark, so a name
            // starting with "É" falls under the header "E". A new header is added whenever this
            // letter changes.
            String first = Normalizer.normalize(country.getHeading(), Normalizer.Form.NFD).substring(0, 1).toUpperCase(Locale.ENGLISH);
            if (!first.equals(letter)) {
                letter = first;
                // Header rows have a null code.
                list.add(new CountryData(letter, null, true));
            }
            list.add(country);
        }
        countryData = Collections.unmodifiableList(list);
        return countryData;
    }

    /** Display name of the contact saved under this number, or null when there is none. */
    public static String getContactName(Context context, String number) {
        if (TextUtils.isEmpty(number)) return null;
        // Uri.encode keeps characters such as "+" and "#" from breaking the lookup path.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // try-with-resources closes the cursor and skips a null one. Any failure, such as a
        // SecurityException when contacts access is denied, is logged and ends in null.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            Log.d("Utils", "contact lookup failed: " + e);
        }
        return null;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isLocShareServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // Matches the fully qualified class name against each running service.
        for (ActivityManager.RunningServiceInfo service : am.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package counts, and only at
            // IMPORTANCE_FOREGROUND; any other importance returns false.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) return true;
        }
        return false;
    }

    /** Shows fullText with boldPart bold and clickable (appended when fullText lacks it). */
    public static void makeitBold(TextView textView, String fullText, String boldPart, ClickableSpan clickableSpan) {
        int start = fullText.indexOf(boldPart);
        // When boldPart is absent it is appended after a space. For example, "Read terms" with
        // "Privacy" becomes "Read terms Privacy", of length 18, so start = 18 - 7 = 11.
        if (start < 0) {
            fullText = fullText + " " + boldPart;
            start = fullText.length() - boldPart.length();
        }
        int end = start + boldPart.length();
        SpannableString text = new SpannableString(fullText);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // LinkMovementMethod routes taps to the ClickableSpan; without it, taps on the span do
        // nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Renders a view (e.g. an inflated marker layout) into a bitmap of its measured size. */
    public static Bitmap createDrawableFromView(Context context, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        // Bitmap.createBitmap throws on a zero size, so a view that measures 0 by 0 still yields a
        // 1 by 1 bitmap.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        // layout must run before draw so the view and its children have their bounds.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel; at density 2.75, 16 dp gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** True when the field holds non-blank text; otherwise marks the field. */
    public static boolean hasText(EditText editText) {
        // A null field fails without any error being shown.
        if (editText == null) return false;
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError("Required");
            editText.requestFocus();
            return false;
        }
        editText.setError(null);
        return true;
    }

    public static boolean isValidEmail(EditText editText) {
        String email = editText.getText().toString().trim();
        // Patterns.EMAIL_ADDRESS needs a dot in the domain, so a value like "name@host" is
        // rejected and the field is marked.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            editText.setError("Invalid email");
            editText.requestFocus();
            return false;
        }
        editText.setError(null);
        return true;
    }

    public static void hideKeyboard(Activity activity) {
        // Asks the window to keep the keyboard hidden when it gains focus. hideSoftInputFromWindow
        // then closes a keyboard that is already up, which needs a focused view's token.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void infoLog(String tag, String message) {
        // String.valueOf logs a null message as the text "null".
        Log.i(tag, String.valueOf(message));
    }
}
