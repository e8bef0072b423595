package com.torrotia.calleridtracker.utils;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends push messages in the push server's legacy send form. Calls block until the server answers,
 * so callers run them off the main thread.
 */
public class NotificationUtility {
    private static final String TAG = "NotificationUtility";
    /** System property naming the send endpoint; the real legacy endpoint when unset. */
    public static final String PUSH_URL_PROPERTY = "push.server.url";
    public static final String DEFAULT_PUSH_URL = "https://fcm.googleapis.com/fcm/send";
    private static final String SERVER_KEY = "YOUR_FCM_SERVER_KEY";

    /** Posts one message body (JSON text with "to" or "registration_ids") and returns the server's answer. */
    public static String postToFCM(Context context, String body) throws IOException {
        URL url = new URL(System.getProperty(PUSH_URL_PROPERTY, DEFAULT_PUSH_URL));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization", "key=" + SERVER_KEY);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String answer = in == null ? "" : readAll(in);
            Log.d(TAG, "Push server answered " + code + ": " + answer);
            if (code >= 300) {
                throw new IOException("Push server answered " + code + ": " + answer);
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    /** Sends the fix, with the profile's number and the fix time in ms, to the given tokens; nothing without tokens. */
    public static void sendLocationUpdate(Location location, List<String> tokens, Context context) throws JSONException, IOException {
        if (tokens == null || tokens.isEmpty()) {
            return;
        }
        JSONObject data = new JSONObject();
        data.put("latitude", String.valueOf(location.getLatitude()));
        data.put("longitude", String.valueOf(location.getLongitude()));
        data.put("mobile_number", DataCaching.getMobile(context));
        data.put("dateTime", String.valueOf(location.getTime() > 0 ? location.getTime() : System.currentTimeMillis()));
        JSONObject message = new JSONObject();
        message.put("registration_ids", new JSONArray(tokens));
        message.put("data", data);
        postToFCM(context, message.toString());
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
