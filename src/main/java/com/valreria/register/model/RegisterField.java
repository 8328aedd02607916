/*
 * Describes one field of a server-defined registration form, parsed from JSON objects, and offers
 * static helpers used around the form. parseFields turns a JSON array into fields, dropping any
 * object that fails to parse, and compareTo orders fields by their order value. The other helpers
 * map a type string to an Android input type, check phone and email text, read a login flag from
 * stored settings, turn a JSON array into strings and strip a URL's scheme.
 */
package com.valreria.register.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputType;

import com.hamirt.wp.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterField implements Comparable<RegisterField> {

    private String title;
    private String name;
    private String defaultValue;
    private String active;
    private String displayRegister;
    private String displayEdit;
    private int order;
    private JSONArray values;
    private String validate;
    private String type;
    public String required;
    /**
     * This class never sets it, so it stays null until other code assigns a bitmap.
     */
    public Bitmap image = null;
    //Type
    public static String generalType = "general";
    public static String emailType = "email";
    public static String phoneType = "phone";
    public static String numberType = "number";
    public static String passwordType = "password";

    public RegisterField(String title, String name, String defaultValue, String required, String active, String displayRegister, String displayEdit, int order, JSONArray values, String type, String validate) {
        this.title = title;
        this.name = name;
        this.defaultValue = defaultValue;
        this.required = required;
        this.active = active;
        this.displayRegister = displayRegister;
        this.displayEdit = displayEdit;
        this.order = order;
        this.values = values;
        this.type = type;
        this.validate = validate;
    }

    public String getActive() {
        return active;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDisplayEdit() {
        return displayEdit;
    }

    public String getDisplayRegister() {
        return displayRegister;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getRequired() {
        return required;
    }

    public String getTitle() {
        return title;
    }

    public JSONArray getValues() {
        return values;
    }

    public String getValidate() {
        // Null becomes the empty string, here and in getType, so callers can compare or trim
        // without a null check.
        if (this.validate == null)
            return "";
        else
            return validate;
    }

    public String getType() {
        if (this.type == null)
            return "";
        else
            return this.type;
    }

    public static RegisterField parseField(JSONObject jsonObject) {
        RegisterField field = null;
        try {
            // A missing or JSON-null "validate" key leaves the empty string; every other key read
            // below is required.
            String validateStr = "";
            if (!jsonObject.isNull("validate"))
                validateStr = jsonObject.getString("validate");
            // If any required key is absent or of the wrong type, the getter throws, the trace is
            // printed and null is returned.
            field = new RegisterField(
                    jsonObject.getString("title"),
                    jsonObject.getString("name"),
                    jsonObject.getString("default"),
                    jsonObject.getString("required"),
                    jsonObject.getString("active"),
                    jsonObject.getString("display_register"),
                    jsonObject.getString("display_edit"),
                    jsonObject.getInt("order"),
                    jsonObject.getJSONArray("values"),
                    jsonObject.getString("type"),
                    validateStr

            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return field;
    }

    public static List<RegisterField> parseFields(JSONArray jsonArray) {
        List<RegisterField> resultList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                RegisterField field = parseField(jsonArray.getJSONObject(i));
                // Objects that failed to parse are skipped, so the list may be shorter than the
                // array while keeping the array's order.
                if (field != null)
                    resultList.add(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        return resultList;
    }

    public static int inputTypeOf(String type) {
        // Any unknown type, e.g. "date", keeps this plain-text default; type must be non-null
        // because trim is called on it.
        int result = InputType.TYPE_CLASS_TEXT;
        if (type.trim().equals(generalType))
            result = InputType.TYPE_CLASS_TEXT;
        else if (type.trim().equals(emailType))
            result = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        else if (type.trim().equals(phoneType))
            result = InputType.TYPE_CLASS_PHONE;
        else if (type.trim().equals(numberType))
            result = InputType.TYPE_CLASS_NUMBER;
        else if (type.trim().equals(passwordType))
            result = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        return result;
    }


    /**
     * Only the trimmed length is checked, so "12345678901" and "abcdefghijk" both pass, while a
     * ten-digit number fails.
     */
    public static boolean isValidPhone(String phone) {
        if (phone.trim().length() == 11) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isValidEmail(String target) {
        String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*"
                + "(\\.[A-Za-z]{2,})$";
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(emailPattern);
        Matcher matcher = pattern.matcher(target);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEnterWithLogin(Context c) {
        boolean result = false;
        String data = AppPreferences.getSettings(c);
        try {
            JSONObject obj = new JSONObject(data);
            // Unparseable settings or a missing "setting" or "ENTER_WITH_LOGIN" key is caught and
            // leaves the result false.
            result = obj.getJSONObject("setting").getBoolean("ENTER_WITH_LOGIN");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return result;
    }

    public static List<String> toStringList(JSONArray array) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // An entry that getString rejects is skipped after its trace is printed, so the
                // list may hold fewer items than the array.
                result.add(array.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String normalizeUrl(String url) {
        // Lower-casing applies to the whole URL, not just the scheme.
        url = url.toLowerCase().trim();
        if (url.contains("https://www.")) {
            url = url.replace("https://www.", "@");
        } else if (url.contains("https://")) {
            url = url.replace("https://", "@");
        } else if (url.contains("http://www.")) {
            url = url.replace("http://www.", "@");
        } else if (url.contains("http://")) {
            url = url.replace("http://", "@");
        }
        return url;
    }

    @Override
    public int compareTo(RegisterField registerField) {
        // Ascending by order, e.g. 2 sorts before 5; equal orders compare as 0 whatever the other
        // fields hold.
        if (getOrder() > registerField.getOrder())
            return 1;
        else if (getOrder() < registerField.getOrder())
            return -1;
        else
            return 0;
    }
}
