/*
 * Checks that RegisterFormConfig reads the SMS block and the login title from the form JSON, and
 * falls back to defaults when the JSON is broken or has no login field.
 */
package com.valreria.register.model;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RegisterFormConfigTest {

    @Test
    public void readsSmsSettingsWhichTheLicenceKeepsOff() {
        RegisterFormConfig config = new RegisterFormConfig("{\"valreria_sms\":{\"enable\":1,\"field\":\"billing_phone\"}}");
        assertEquals("billing_phone", config.getVerificationField());
        // Although "enable" is 1, the answer is 0, because the licence refuses SMS verification.
        assertEquals(0, config.isSmsEnabled());
        // The JSON is cut short, so parsing fails; the constructor does not throw, and both
        // getters return their empty defaults.
        RegisterFormConfig bad = new RegisterFormConfig("{\"valreria_sms\":");
        assertEquals("", bad.getVerificationField());
        assertEquals(0, bad.isSmsEnabled());
    }

    @Test
    public void takesTheLoginTitleFromTheFormOrTheResources() {
        Application app = RuntimeEnvironment.getApplication();
        // The first entry lacks most keys but does not stop the lookup, and user_login is found
        // even though it is not the first field.
        String form = "{\"register_form\":[{\"name\":\"broken\"}," + RegisterFieldTest.field("billing_phone", 2, "phone", null) + ","
                + RegisterFieldTest.field("user_login", 1, "general", null) + "]}";
        assertEquals("user_login title", new RegisterFormConfig(form).getLoginTitle(app));
        // With no user_login field, the title comes from the app's string resources, which is
        // "Username" in the default locale.
        assertEquals("Username", new RegisterFormConfig("{\"register_form\":[]}").getLoginTitle(app));
    }
}
