/*
 * Sets up what the app normally provides: an activity, the static site URL and two stored
 * preferences. It then reads the sample form and prints the sorted fields, the validation and
 * config answers, the request URLs and parameters, and the state of the cells in a rendered
 * payment list. The globals must be set before the URL and config calls, because those calls read
 * them when they run. The prints only show values; they assert nothing.
 */
package com.valreria.register;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.hamirt.wp.R;
import com.hamirt.wp.api.ApiConfig;
import com.valreria.register.adapter.PaymentMethodAdapter;
import com.valreria.register.model.PaymentMethod;
import com.valreria.register.model.RegisterField;
import com.valreria.register.model.RegisterFormConfig;
import com.valreria.register.request.RegisterRequests;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: does the app's part (site, stored settings, a form from the site) and prints
 * what the module's classes give back. Run with: mvn test -Dtest=RegisterExample
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterExample {

    /**
     * The fields are listed out of order (orders 2, 1, 3) so that the sort visibly reorders them,
     * and SMS is switched on for billing_phone.
     */
    static final String FORM = "{\"valreria_sms\":{\"enable\":1,\"field\":\"billing_phone\"},\"register_form\":["
            + "{\"title\":\"Mobile\",\"name\":\"billing_phone\",\"default\":\"\",\"required\":\"1\",\"active\":\"1\","
            + "\"display_register\":\"1\",\"display_edit\":\"1\",\"order\":2,\"values\":[],\"type\":\"phone\",\"validate\":\"mobile\"},"
            + "{\"title\":\"Login name\",\"name\":\"user_login\",\"default\":\"\",\"required\":\"1\",\"active\":\"1\","
            + "\"display_register\":\"1\",\"display_edit\":\"0\",\"order\":1,\"values\":[],\"type\":\"general\"},"
            + "{\"title\":\"Password\",\"name\":\"user_pass\",\"default\":\"\",\"required\":\"1\",\"active\":\"1\","
            + "\"display_register\":\"1\",\"display_edit\":\"1\",\"order\":3,\"values\":[],\"type\":\"password\"}]}";

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // This must come before the RegisterRequests calls below; with no site set, getRegisterUrl
        // throws NullPointerException.
        ApiConfig.siteUrl = "http://localhost:8080";
        // "base_url" is what getGoogleSignInUrl builds on, and the settings JSON is what makes
        // isEnterWithLogin answer true.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("settings", "{\"setting\":{\"ENTER_WITH_LOGIN\":true}}")
                .putString("base_url", "http://localhost:8080/shop").commit();

        List<RegisterField> fields = RegisterField.parseFields(new JSONObject(FORM).getJSONArray("register_form"));
        // Fields compare by their "order" value, so this prints user_login (1), billing_phone (2),
        // then user_pass (3).
        Collections.sort(fields);
        for (RegisterField field : fields)
            System.out.println("field " + field.getOrder() + ": " + field.getName() + " \"" + field.getTitle() + "\" type "
                    + field.getType() + " -> inputType " + RegisterField.inputTypeOf(field.getType())
                    + ", validate \"" + field.getValidate() + "\"");
        System.out.println("isValidPhone(09121234567): " + RegisterField.isValidPhone("09121234567"));
        System.out.println("isValidEmail(ali@example.com): " + RegisterField.isValidEmail("ali@example.com"));
        System.out.println("isEnterWithLogin: " + RegisterField.isEnterWithLogin(activity));

        RegisterFormConfig config = new RegisterFormConfig(FORM);
        // This prints 0 although the form sets "enable" to 1, because the licence check refuses
        // the feature; the field name is still read.
        System.out.println("isSmsEnabled: " + config.isSmsEnabled() + " (the licence refuses F-sms-verification)");
        System.out.println("verification field: " + config.getVerificationField());
        // Taken from the title of the user_login field, so here it is "Login name".
        System.out.println("login title: " + config.getLoginTitle(activity));

        System.out.println("register form URL: " + RegisterRequests.getRegisterFormUrl());
        System.out.println("register URL: " + RegisterRequests.getRegisterUrl());
        // The phone number travels as JSON in the "in" query parameter of this URL.
        System.out.println("forget password URL: " + RegisterRequests.getForgetPasswordUrl("09121234567"));
        System.out.println("upload URL: " + RegisterRequests.getUploadUrl());
        System.out.println("Google sign-in URL: " + RegisterRequests.getGoogleSignInUrl(activity));
        System.out.println("login params: " + RegisterRequests.buildLoginParams("ali", "secret"));
        String image = RegisterRequests.buildImageParams(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)).get(0).toString();
        // Math.min keeps substring within bounds if the parameter text is shorter than 60
        // characters.
        System.out.println("image params: " + image.substring(0, Math.min(60, image.length())) + "...");
        System.out.println("subscription: " + RegisterRequests.buildSubscriptionJson("card", "ali", "monthly", "42"));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The second method has an empty image, so its cell should show no picture.
        PaymentMethodAdapter adapter = new PaymentMethodAdapter(activity, R.layout.cell_adp_pay, Arrays.asList(
                new PaymentMethod("Bank card", "/wp-content/uploads/card.png"), new PaymentMethod("Cash on delivery", "")));
        // Set before setAdapter so that the first bind already checks the cell at index 0 and
        // leaves the other unchecked.
        adapter.selectedIndex = 0;
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Running the pending main-looper work lets the RecyclerView lay out and bind its cells
        // before they are read below.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            RadioButton radio = cell.findViewById(R.id.cell_adp_pay_ch);
            System.out.println("payment cell " + i + ": \"" + radio.getText() + "\" checked " + radio.isChecked()
                    + ", image " + (cell.findViewById(R.id.cell_adp_pay_img).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
    }
}
