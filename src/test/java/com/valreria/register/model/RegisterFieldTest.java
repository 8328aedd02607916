/*
 * Checks RegisterField's static helpers: parsing and sorting form fields from JSON, mapping field
 * types to Android input types, phone and email checks, the ENTER_WITH_LOGIN setting, and string
 * lists and URL normalizing. The field helper here is shared with RegisterFormConfigTest.
 */
package com.valreria.register.model;

import android.app.Application;
import android.preference.PreferenceManager;
import android.text.InputType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterFieldTest {

    /**
     * Builds one field's JSON with a derived title ("<name> title"); a null validate leaves the
     * key out entirely, so the default can be tested.
     */
    static String field(String name, int order, String type, String validate) {
        return "{\"title\":\"" + name + " title\",\"name\":\"" + name + "\",\"default\":\"\",\"required\":\"1\","
                + "\"active\":\"1\",\"display_register\":\"1\",\"display_edit\":\"0\",\"order\":" + order
                + ",\"values\":[\"a\"],\"type\":\"" + type + "\"" + (validate == null ? "" : ",\"validate\":\"" + validate + "\"") + "}";
    }

    @Test
    public void parsesFieldsAndSortsThemByOrder() throws Exception {
        List<RegisterField> fields = RegisterField.parseFields(new JSONArray("["
                + field("user_pass", 3, "password", null) + "," + field("user_login", 1, "general", "login") + ","
                + field("billing_phone", 2, "phone", "mobile") + "]"));
        // Before sorting, the list keeps the JSON order, so index 0 is user_pass, whose missing
        // "validate" is read as "".
        assertEquals("", fields.get(0).getValidate());
        assertEquals("user_login title", fields.get(1).getTitle());
        // Sorting by order puts them as 1 user_login, 2 billing_phone, 3 user_pass.
        Collections.sort(fields);
        assertEquals("user_login", fields.get(0).getName());
        assertEquals("billing_phone", fields.get(1).getName());
        assertEquals("mobile", fields.get(1).getValidate());
        assertEquals("user_pass", fields.get(2).getName());
    }

    @Test
    public void givesInputTypesAndChecksPhonesAndEmails() {
        assertEquals(InputType.TYPE_CLASS_TEXT, RegisterField.inputTypeOf("general"));
        // The surrounding spaces show that the type is trimmed before it is matched.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, RegisterField.inputTypeOf(" email "));
        assertEquals(InputType.TYPE_CLASS_PHONE, RegisterField.inputTypeOf("phone"));
        assertEquals(InputType.TYPE_CLASS_NUMBER, RegisterField.inputTypeOf("number"));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, RegisterField.inputTypeOf("password"));
        // A type with no mapping of its own, such as "select", falls back to plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT, RegisterField.inputTypeOf("select"));
        // The input is trimmed; 11 digits pass, while the 10-digit number on the next line fails.
        assertTrue(RegisterField.isValidPhone(" 09121234567 "));
        assertFalse(RegisterField.isValidPhone("0912123456"));
        assertTrue(RegisterField.isValidEmail("ali.reza@mail.example.com"));
        // A domain with no dot after the "@" is rejected.
        assertFalse(RegisterField.isValidEmail("ali@example"));
    }

    @Test
    public void entersWithLoginOnlyWhenTheStoredSettingsSaySo() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing is stored under "settings" yet, so the answer is false; Robolectric gives each
        // test fresh preferences.
        assertFalse(RegisterField.isEnterWithLogin(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("settings", "{\"setting\":{\"ENTER_WITH_LOGIN\":true}}").commit();
        assertTrue(RegisterField.isEnterWithLogin(app));
    }

    @Test
    public void listsStringsAndNormalizesEachUrlScheme() throws Exception {
        // Non-string elements are turned into their string form, so the number 1 becomes "1".
        assertEquals(Arrays.asList("a", "1"), RegisterField.toStringList(new JSONArray("[\"a\",1]")));
        assertEquals("@site.com/x", RegisterField.normalizeUrl(" HTTPS://www.Site.com/x"));
        assertEquals("@site.com", RegisterField.normalizeUrl("https://site.com"));
        assertEquals("@site.com", RegisterField.normalizeUrl("http://www.site.com"));
        assertEquals("@site.com", RegisterField.normalizeUrl("http://site.com"));
        assertEquals("site.com", RegisterField.normalizeUrl("site.com"));
    }
}
