/*
 * Reads SMS verification settings and the login field's title from one configuration JSON string.
 * The constructor parses the "valreria_sms" object once and keeps the raw string, which
 * getLoginTitle parses again on every call to search the "register_form" array.
 */
package com.valreria.register.model;

import android.content.Context;

import com.hamirt.wp.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFormConfig {

    private int enabled;
    private String verificationField;
    private String json;


    public RegisterFormConfig(String configurationString) {
        this.json = configurationString;
        try {
            JSONObject obj = new JSONObject(configurationString);
            JSONObject smsSettings = obj.getJSONObject("valreria_sms");
            this.enabled = smsSettings.getInt("enable");
            this.verificationField = smsSettings.getString("field");
        } catch (JSONException e) {
            // A malformed string or a missing key turns SMS off and clears the field name instead
            // of failing construction.
            this.enabled = 0;
            this.verificationField = "";
            e.printStackTrace();
        }

    }

    public int isSmsEnabled() {
        // When this check returns false, 0 is reported whatever value was parsed.
        if (!d.b.a.b_2.a("F-sms-verification")) {
            return 0;
        }
        return this.enabled;
    }

    public String getVerificationField() {
        return this.verificationField;
    }

    public String getLoginTitle(Context c) {
        try {
            // The first field whose trimmed name is "user_login" supplies the title; otherwise,
            // including on a parse failure, the string resource is returned.
            List<RegisterField> fields = RegisterField.parseFields(new JSONObject(json).getJSONArray("register_form"));
            for (RegisterField field : fields) {
                if (field.getName().trim().equals("user_login"))
                    return field.getTitle();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return c.getResources().getString(R.string.customer_title_login);
    }
}
