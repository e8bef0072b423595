/*
 * Stores and loads small text blobs, mostly JSON, as files in the app's private files directory
 * and from raw resources. Every public method takes one shared static lock, so reads and writes
 * from different threads do not interleave. The nested calls, getUsers into getData and getMobile
 * into getMe into getData, do not deadlock because Java monitors are reentrant. The user list
 * lives in the file "users" and the user's own profile in "mobile", and both are decoded with
 * Gson.
 */
package com.torrotia.calleridtracker.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrotia.calleridtracker.models.Me;
import com.torrotia.calleridtracker.models.Users;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.List;

public class DataCaching {
    /**
     * Single monitor for all file access in this class; the JSON helpers re-enter it while they
     * already hold it.
     */
    private static final Object lock = new Object();

    /**
     * Returns the whole file with every line ending in a newline, or null when the file is missing
     * or cannot be read.
     */
    public static String getData(Context context, String fileName) {
        synchronized(lock){
            File file = new File(context.getFilesDir(), fileName);
            return readAllText(file);
        }
    }

    public static String readAllResourceText(Context context, int id) {
        synchronized(lock){
            Resources resources = context.getResources();
            InputStream inputStream = resources.openRawResource(id);

            return readAllText(inputStream);
        }
    }

    /**
     * Replaces the whole file. An existing file is deleted first, and if that delete fails nothing
     * is written and no error reaches the caller.
     */
    public static void saveData(Context context, String fileName, String data) {
        synchronized(lock){
            File file = new File(context.getFilesDir(), fileName);
            writeAllText(file, data);
        }

    }

    public static List<Users> getUsers(Context context) {
        synchronized(lock){
            // A missing file gives null here, and Gson returns null for null input, so callers
            // must handle a null list.
            String jsonUsersString = getData(context, "users");
            Type listType = new TypeToken<List<Users>>() {
            }.getType();

            return new Gson().fromJson(jsonUsersString, listType);
        }
    }

    public static Me getMe(Context context) {
        synchronized(lock){
            String meJson = getData(context, "mobile");

            if (meJson == null || meJson.isEmpty()) {
                return null;
            }

            return new Gson().fromJson(meJson, Me.class);
        }
    }

    public static String getMobile(Context context) {
        synchronized(lock){
            Me me = getMe(context);
            if (me != null) {
                return me.mobileNumber;
            }
            return null;
        }
    }


    /**
     * Any failure while opening the stream, such as a missing file, becomes null instead of an
     * exception.
     */
    private static String readAllText(File file) {
        try {
            return readAllText(new FileInputStream(file));
        } catch (Exception e) {
            // Missing or unreadable file is reported as null
        }
        return null;
    }

    private static String readAllText(InputStream inputStream) {
        InputStreamReader reader = new InputStreamReader(inputStream);
        BufferedReader br = new BufferedReader(reader);
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                // Line breaks are normalised to '\n' and one is added after the last line too, so
                // a file holding "abc" followed by a newline reads back with exactly one trailing
                // newline.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {

                br.close();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        return sb.toString();
    }


    private static void writeAllText(File file, String data) {
        try {
            if (!file.exists() || file.delete()) {
                writeAllText(new FileOutputStream(file), data);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    private static boolean writeAllText(OutputStream outputStream, String data) {
        OutputStreamWriter osw = new OutputStreamWriter(outputStream);
        BufferedWriter bw = new BufferedWriter(osw);

        try {
            bw.append(data).append("\n");
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        } finally {
            try {

                bw.close();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        return true;
    }
}
