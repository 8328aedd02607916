/*
 * Shows a list of payment methods in a RecyclerView, one row per PaymentMethod, each with a radio
 * button for the title and an image. Rows are inflated from the layout id given to the constructor
 * and bound by position. The row whose position equals selectedIndex is the only one shown
 * checked. The constructor reads a typeface from ThemeSettings into a static field that every
 * holder applies to its radio button.
 */
package com.valreria.register.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.hamirt.wp.R;
import com.valreria.register.model.PaymentMethod;

import d.d.a.D;

import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodHolder> {
    private List<PaymentMethod> items;
    int layoutId;
    Context context;
    /**
     * Static, so it is shared by every holder; each new adapter overwrites it, and holders read it
     * when they are created.
     */
    static Typeface typeface;
    com.hamirt.wp.api.ThemeSettings settings;
    /**
     * -1 leaves every row unchecked; this class only reads the value when binding.
     */
    public int selectedIndex = -1;

    public PaymentMethodAdapter(Context context, int layoutId, List<PaymentMethod> items) {
        this.items = items;
        this.context = context;
        settings = new com.hamirt.wp.api.ThemeSettings(context);
        typeface = settings.getTypeface();
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(PaymentMethodHolder holder, int position) {
        holder.radio.setText(items.get(position).getTitle());
        // Both states are set explicitly because a recycled row may still carry the checked state
        // of an earlier position.
        if (position == selectedIndex)
            holder.radio.setChecked(true);
        else
            holder.radio.setChecked(false);
        // Reset to visible first, since a recycled row may have been hidden by an earlier failed
        // bind.
        holder.image.setVisibility(View.VISIBLE);
        try {
            D.a(context).a(com.hamirt.wp.util.UrlUtils.toImageUrl(items.get(position).getImage())).a(holder.image);
        } catch (Exception e) {
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public PaymentMethodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(layoutId, parent, false);

        return new PaymentMethodHolder(v);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class PaymentMethodHolder extends RecyclerView.ViewHolder {
        AppCompatImageView image;
        RadioButton radio;

        PaymentMethodHolder(View view) {
            super(view);
            // The layout passed as layoutId must contain both of these ids.
            image = view.findViewById(R.id.cell_adp_pay_img);
            radio = view.findViewById(R.id.cell_adp_pay_ch);
            radio.setTypeface(typeface);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
