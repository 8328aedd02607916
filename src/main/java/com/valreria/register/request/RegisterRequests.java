/*
 * Builds the server URLs and request parameters for registration, login, password, upload and
 * subscription calls. Most URLs append a fixed path or query to ApiConfig.siteUrl after passing it
 * to Checks.checkNotNull; the Google sign-in URL uses the "base_url" preference instead.
 * Parameters are packed into a JSON object that is either URI-encoded into an "in" query parameter
 * or returned as a single "in" name/value pair for a form body. JSON errors are printed and
 * otherwise ignored, so a failed put only leaves that key out.
 */
package com.valreria.register.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.hamirt.wp.api.ApiConfig;
import com.hamirt.wp.api.Checks;
import com.hamirt.wp.prefs.AppPreferences;
import com.valreria.register.Act.Act_CoustomRegister;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this class lead to build uris
 */
public class RegisterRequests {

    /**
     * Used as a bare query key on the upload URL.
     */
    public static String uploadParam = "valreria_upload_base64";
    /**
     * Key under which buildImageParams stores the base64 image.
     */
    public static String baseParam = "base";

    public static String getBaseUrl(Context context) {
        return AppPreferences.getString(context, "base_url", "");
    }

    /**
     * Every site-based getter follows this shape and reads ApiConfig.siteUrl on each call, so a
     * later change to it shows up in the next URL built.
     */
    public static String getSaleUserInfoUrl() {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        return url + "/valreria/meta_sale_uinfo";
    }

    public static String getSalePayUrl() {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        return url + "/valreria/meta_sale_pay";
    }

    public static String getSaleSettingUrl() {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        return url + "/valreria/meta_sale_setting";
    }

    public static String getRegisterSmsUrl() {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        return url + "/valreria/register_sms";
    }

    public static String getForgetPasswordUrl(String phone) {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        JSONObject json = new JSONObject();
        try {
            json.put("user_name", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uri.encode escapes the JSON so its braces, quotes and colons survive as one query value,
        // e.g. {"user_name":"x"} becomes %7B%22user_name%22%3A%22x%22%7D.
        return url + "?hami_forget&in=" + Uri.encode(json.toString());
    }

    public static String getRegisterUrl() {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        return url + "/valreria?register";
    }

    public static String getChangePasswordUrl(String phone, String oldPass, String newPass) {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        JSONObject json = new JSONObject();
        try {
            json.put("user_name", phone);
            json.put("old_pass", oldPass);
            json.put("new_pass", newPass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All three values travel in the query string as one encoded JSON object under "in".
        return url + "?hami_changepass&in=" + Uri.encode(json.toString());
    }

    public static String getLoginRegisterUrl() {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        return url + "/valreria?login_register_form";
    }

    public static String getUserEditUrl() {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        return url + "/valreria?user_edit";
    }

    public static String getGeneratePasswordUrl(String phone) {

        // Uses the key "username", not the "user_name" used by the forget and change-password
        // URLs.
        JSONObject json = new JSONObject();
        try {
            json.put("username", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        return url + "/valreria/generate_password?in=" + Uri.encode(json.toString());
    }

    public static String getUploadUrl() {

        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        // Logs the same URL that is returned.
        Log.i("place", "url<>" + url + "/wp1/?" + uploadParam);
        return url + "/wp1/?" + uploadParam;
    }


    public static String getGoogleSignInUrl(Context context) {
        // An unset preference yields just the path "/?woo2app_google_sign_in".
        return getBaseUrl(context) + "/?woo2app_google_sign_in";
    }

    public static String getRegisterFormUrl() {
        String url = ApiConfig.siteUrl;
        Checks.checkNotNull(url);
        return url + "/valreria/get_register_form";
    }


    /**
     * Same "in"-wrapped JSON shape as the URL builders, but returned as a name/value pair rather
     * than placed in the URL.
     */
    public static ArrayList<NameValuePair> buildLoginParams(String userName, String password) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_name", userName);
            json.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("in", json.toString()));
        return data;
    }

    public static ArrayList<NameValuePair> buildImageParams(Bitmap bitmap) {

        JSONObject json = null;

        try {
            // The object exists before encoding starts, so if toBase64 or putOpt throws, the pair
            // still carries "{}"; putOpt also leaves the key out when the code is null.
            json = new JSONObject();
            String imageCode = Act_CoustomRegister.toBase64(bitmap);
            json.putOpt(baseParam, imageCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("in", json.toString()));
        return data;
    }

    public static ArrayList<NameValuePair> buildMobileParams(String phone) {

        JSONObject json = null;

        try {
            json = new JSONObject();
            json.put("mobile", phone);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("in", json.toString()));
        return data;
    }

    public static ArrayList<NameValuePair> buildGoogleLoginParams(String idToken) {

        JSONObject json = null;

        try {
            json = new JSONObject();
            json.put("id_token", idToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("in", json.toString()));
        return data;
    }

    public static ArrayList<NameValuePair> buildUserUpdateParams(String id, String user_pass, JSONObject obj) {
        JSONObject json = new JSONObject();

        try {

            // Only String values are copied; numbers, booleans, arrays and nested objects are
            // dropped.
            for (Iterator<String> iter = obj.keys(); iter.hasNext(); ) {
                String key = iter.next();
                if (obj.get(key) instanceof String) {

                    try {
                        String value = obj.getString(key);
                        // Form-encoding turns spaces into "+" and special or non-ASCII characters
                        // into UTF-8 percent escapes, e.g. "a b&c" becomes "a+b%26c"; the outer
                        // JSON text is not encoded again here.
                        value = URLEncoder.encode(value, "UTF-8");
                        json.put(key, value);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            // Put after the copy, so these override any "ID" or "user_pass" keys from obj, and
            // unlike the copied values they are not URL-encoded.
            json.put("ID", id);
            json.put("user_pass", user_pass);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("in", json.toString()));
        return data;
    }

    /**
     * Applies the same filtering and encoding as buildUserUpdateParams, without adding the ID and
     * password keys.
     */
    public static ArrayList<NameValuePair> buildEncodedParams(JSONObject obj) {
        JSONObject json = new JSONObject();

        try {

            for (Iterator<String> iter = obj.keys(); iter.hasNext(); ) {
                String key = iter.next();
                if (obj.get(key) instanceof String) {

                    try {
                        String value = obj.getString(key);
                        value = URLEncoder.encode(value, "UTF-8");
                        json.put(key, value);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("in", json.toString()));
        return data;
    }

    public static ArrayList<NameValuePair> buildUsernameParams(String username) {
        JSONObject json = new JSONObject();
        try {
            json.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("in", json.toString()));
        return data;
    }

    /**
     * Returns the JSON text itself rather than a parameter list; orderId is stored under
     * "subscript_id".
     */
    public static String buildSubscriptionJson(String gateway, String username, String type, String orderId) {
        JSONObject json = new JSONObject();
        try {
            json.put("gateway", gateway);
            json.put("username", username);
            json.put("type", type);
            json.put("subscript_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Same as buildSubscriptionJson but names a post and meta key instead of a subscription id.
     */
    public static String buildSubscriptionMetaJson(String gateway, String username, String type, String postId, String metaKey) {
        JSONObject json = new JSONObject();
        try {
            json.put("gateway", gateway);
            json.put("username", username);
            json.put("type", type);
            json.put("post", postId);
            json.put("meta_key", metaKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
