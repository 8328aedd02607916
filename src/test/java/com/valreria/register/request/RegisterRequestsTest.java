/*
 * Checks the URLs and POST parameters that RegisterRequests builds. URLs come from
 * ApiConfig.siteUrl or the stored "base_url", and request data is carried as JSON in a single "in"
 * value. The helpers below unpack that JSON so that each test can check the fields and confirm
 * that special characters survive.
 */
package com.valreria.register.request;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.hamirt.wp.api.ApiConfig;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RegisterRequestsTest {

    /**
     * POST builders must return exactly one pair named "in" whose value is the JSON body.
     */
    static JSONObject in(List<NameValuePair> params) throws Exception {
        assertEquals(1, params.size());
        assertEquals("in", params.get(0).getName());
        return new JSONObject(params.get(0).getValue());
    }

    /**
     * Checks the URL's fixed start, then reads "in" back through Uri, which decodes it; characters
     * such as & and # only survive if the builder escaped them.
     */
    static JSONObject in(String url, String prefix) throws Exception {
        assertEquals(prefix, url.substring(0, prefix.length()));
        return new JSONObject(Uri.parse(url).getQueryParameter("in"));
    }

    @Test
    public void buildsUrlsFromTheSiteAndTheStoredBaseUrl() throws Exception {
        // Cleared first so that the site setting left by an earlier test cannot hide the null
        // case.
        ApiConfig.siteUrl = null;
        try {
            RegisterRequests.getRegisterUrl();
            // Reached only when no exception was thrown, and then the test fails.
            throw new AssertionError("no site set");
        } catch (NullPointerException expected) {
        }
        ApiConfig.siteUrl = "http://localhost:8080";
        assertEquals("http://localhost:8080/valreria/get_register_form", RegisterRequests.getRegisterFormUrl());
        assertEquals("http://localhost:8080/wp1/?valreria_upload_base64", RegisterRequests.getUploadUrl());
        // Unlike the path-based URLs, the forget and change-password URLs join "?" straight after
        // the site, with no slash.
        assertEquals("0912", in(RegisterRequests.getForgetPasswordUrl("0912"), "http://localhost:8080?hami_forget&in=").getString("user_name"));
        // "n&w#1" comes back intact, so the password was escaped and did not split the query or
        // start a fragment.
        JSONObject change = in(RegisterRequests.getChangePasswordUrl("0912", "old", "n&w#1"), "http://localhost:8080?hami_changepass&in=");
        assertEquals("0912 old n&w#1", change.getString("user_name") + " " + change.getString("old_pass") + " " + change.getString("new_pass"));
        assertEquals("0912", in(RegisterRequests.getGeneratePasswordUrl("0912"), "http://localhost:8080/valreria/generate_password?in=").getString("username"));

        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("base_url", "http://localhost:8080/shop").commit();
        // This URL is built from the stored "base_url" preference, not from ApiConfig.siteUrl.
        assertEquals("http://localhost:8080/shop/?woo2app_google_sign_in", RegisterRequests.getGoogleSignInUrl(app));
    }

    @Test
    public void buildsRequestParameters() throws Exception {
        JSONObject login = in(RegisterRequests.buildLoginParams("ali", "p&ss"));
        assertEquals("ali p&ss", login.getString("user_name") + " " + login.getString("password"));

        // "age" is a number, not a string, and is used to show that non-string values are dropped.
        JSONObject fields = new JSONObject().put("first_name", "Ali Reza").put("age", 30);
        JSONObject encoded = in(RegisterRequests.buildEncodedParams(fields));
        // String values are form-encoded, so the space in "Ali Reza" becomes "+".
        assertEquals("Ali+Reza", encoded.getString("first_name"));
        assertFalse(encoded.has("age"));
        JSONObject update = in(RegisterRequests.buildUserUpdateParams("7", "pw", fields));
        // The update body is the same encoded fields plus ID and user_pass.
        assertEquals("Ali+Reza 7 pw", update.getString("first_name") + " " + update.getString("ID") + " " + update.getString("user_pass"));
        assertFalse(update.has("age"));

        // Decoding the "base" value back into a 5×3 bitmap shows that the PNG and Base64 steps
        // keep the image's size.
        byte[] image = Base64.decode(in(RegisterRequests.buildImageParams(Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888))).getString("base"), Base64.DEFAULT);
        Bitmap decoded = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(5, decoded.getWidth());
        assertEquals(3, decoded.getHeight());
    }

    @Test
    public void buildsSubscriptionJson() throws Exception {
        // The arguments map in order to gateway, username, type and subscript_id.
        JSONObject subscription = new JSONObject(RegisterRequests.buildSubscriptionJson("card", "ali", "monthly", "42"));
        assertEquals("card ali monthly 42", subscription.getString("gateway") + " " + subscription.getString("username")
                + " " + subscription.getString("type") + " " + subscription.getString("subscript_id"));
        // The meta variant puts "post" and "meta_key" where subscript_id was.
        JSONObject meta = new JSONObject(RegisterRequests.buildSubscriptionMetaJson("card", "ali", "yearly", "9", "vip"));
        assertEquals("card ali yearly 9 vip", meta.getString("gateway") + " " + meta.getString("username")
                + " " + meta.getString("type") + " " + meta.getString("post") + " " + meta.getString("meta_key"));
    }
}
