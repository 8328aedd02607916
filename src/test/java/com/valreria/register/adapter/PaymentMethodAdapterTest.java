/*
 * Renders two payment methods in a real RecyclerView under Robolectric and checks each bound cell.
 * It checks the title on the radio button, that only the selected index is checked, that the theme
 * typeface is applied, and that an empty image hides the picture view.
 */
package com.valreria.register.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.hamirt.wp.R;
import com.hamirt.wp.api.ApiConfig;
import com.hamirt.wp.api.ThemeSettings;
import com.valreria.register.model.PaymentMethod;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodAdapterTest {

    @Test
    public void listsMethodsCheckingTheSelectedOneAndHidingAnEmptyImage() {
        ApiConfig.siteUrl = "http://localhost:8080";
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PaymentMethodAdapter adapter = new PaymentMethodAdapter(activity, R.layout.cell_adp_pay, Arrays.asList(
                new PaymentMethod("Card", "/card.png"), new PaymentMethod("Cash", "")));
        // Selecting index 1 means Cash must be checked and Card unchecked after binding.
        adapter.selectedIndex = 1;
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without running the looper the list would have no laid-out children, and getChildCount
        // would not be 2.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        RadioButton card = list.getChildAt(0).findViewById(R.id.cell_adp_pay_ch);
        RadioButton cash = list.getChildAt(1).findViewById(R.id.cell_adp_pay_ch);
        assertEquals("Card", card.getText().toString());
        assertEquals("Cash", cash.getText().toString());
        assertFalse(card.isChecked());
        assertTrue(cash.isChecked());
        // The adapter styles the radio button with the ThemeSettings typeface, so both sides load
        // the same asset font.
        assertEquals(new ThemeSettings(activity).getTypeface(), cash.getTypeface());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cell_adp_pay_img).getVisibility());
        // An empty image gives GONE rather than INVISIBLE, so the hidden picture also takes up no
        // space in the cell.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.cell_adp_pay_img).getVisibility());
    }
}
