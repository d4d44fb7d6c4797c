package com.zenbetra.social.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helper of the screens: the app's preferences, the calls to the event web service and a
 * few view utilities. The web calls are blocking and are made from background threads; each
 * returns the body of the answer, or null when the call fails.
 */
public class GeneralHelper {

    private static final String PREFERENCES_NAME = "EventAppPreferences";
    /**
     * The timeout is in milliseconds and applies separately to connecting and to each read, so one
     * call can block for longer than 30 s.
     */
    private static final int TIMEOUT = 30000;

    private Context context;

    public GeneralHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The context the helper was made with (the calling activity).
     */
    public Context getActivity() {
        return context;
    }

    /**
     * The signed-in user's id, as saved at login.
     */
    public String getLogedInUserId() {
        // Without a login this is "", not null.
        return loadPreferences("logged_in_user_id");
    }

    /**
     * Writes the object, serialized, to the app's private file of that name, appending or
     * replacing it. Failures are only logged.
     */
    public void writeToBinary(String fileName, Object object, boolean append) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName,
                    append ? Context.MODE_APPEND : Context.MODE_PRIVATE));
            out.writeObject(object);
            out.close();
        } catch (Exception e) {
            AppUtill.showErrorLog("Error in writing " + fileName + ": " + e);
        }
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the saved text, or "" when nothing is saved under the key.
     */
    public String loadPreferences(String key) {
        return getPreferences().getString(key, "");
    }

    public void savePreferences(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the value is saved.
        getPreferences().edit().putString(key, value).commit();
    }

    public boolean loadBoolPreferences(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public void saveBoolPreferences(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    /**
     * GET request; returns the body, or null when the call fails.
     */
    public static String callWS(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("GET");
            return readBody(connection);
        } catch (Exception e) {
            AppUtill.showErrorLog("callWS failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * POST of the pairs as a url-encoded form; returns the body, or null when the call fails.
     */
    public static String callPostWS(String url, List<NameValuePair> nameValuePairs) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : nameValuePairs) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            byte[] body = form.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The length is in bytes, not characters. For example, "é" counts as 2 bytes in UTF-8.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            return readBody(connection);
        } catch (Exception e) {
            AppUtill.showErrorLog("callPostWS failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * These wrappers take the url last, while callPostWS takes it first.
     */
    public static String createDiscussionForum(List<NameValuePair> nameValuePairs, String url) {
        return callPostWS(url, nameValuePairs);
    }

    public static String postCommentDiscussionForum(List<NameValuePair> nameValuePairs, String url) {
        return callPostWS(url, nameValuePairs);
    }

    public static String setMeeting(List<NameValuePair> nameValuePairs, String url) {
        return callPostWS(url, nameValuePairs);
    }

    public static String virtualAssistantPost(List<NameValuePair> nameValuePairs, String url) {
        return callPostWS(url, nameValuePairs);
    }

    /**
     * The image travels as a base64 text field of the form.
     */
    public static String uploadImageOnPhpServer(List<NameValuePair> nameValuePairs, String url) {
        return callPostWS(url, nameValuePairs);
    }

    private static String readBody(HttpURLConnection connection) throws Exception {
        int code = connection.getResponseCode();
        // Codes from 400 up give null, the same result as a network failure, so callers cannot
        // tell the two apart.
        if (code >= 400) {
            AppUtill.showErrorLog("HTTP " + code + " from " + connection.getURL());
            return null;
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The body is decoded as UTF-8 whatever charset the server declares.
        return out.toString("UTF-8");
    }

    /**
     * URL-encodes the text for a query parameter.
     */
    public static String uriEncoding(String text) {
        try {
            // A space becomes "+". For example, "a b&c" becomes "a+b%26c". On failure, including
            // null text, the text is returned as it is.
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * True when the text is a JSON object or array; false for null.
     */
    public static boolean isJSONValid(String text) {
        if (text == null) {
            return false;
        }
        try {
            // Any text that parses as neither an object nor an array, the empty string included,
            // gives false.
            new JSONObject(text);
        } catch (JSONException ex) {
            try {
                new JSONArray(text);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The font of that file name under assets/fonts/.
     */
    public Typeface fontTypeFace(String fontName) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public void hideKeyboard() {
        // With a context that is not an Activity, nothing is hidden.
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Draws the view, on its background or white, into a new bitmap of its size.
     */
    public Bitmap getBitmapFromView(View view) {
        // createBitmap rejects a width or height of 0, so a view not yet laid out gives a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            // Without a background the bitmap gets a white fill, so transparent parts of the view
            // come out white.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
}
