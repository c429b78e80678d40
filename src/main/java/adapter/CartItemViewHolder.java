package adapter;

import app.callbacks.ActivityClickListener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.carser.app.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up every cart row view once. Each id must exist in the inflated layout with the cast type,
 * because every result is used at once and a missing view throws.
 */
public final class CartItemViewHolder extends RecyclerView.ViewHolder {
    public final CartAdapter owner;
    public final ImageView image;
    public final TextView titleView;
    public final LinearLayout quantityRow;
    public final TextView quantityValue;
    public final LinearLayout priceRow;
    public final TextView priceValue;
    public final TextView unitLabel;
    public final TextView unitValue;
    public final LinearLayout discountRow;
    public final TextView discountValue;
    public final LinearLayout totalRow;
    public final TextView totalLabel;
    public final TextView totalValue;
    public final TextView statusValue;
    public final TextView actionValue;

    public CartItemViewHolder(CartAdapter owner, View view) {
        super(view);
        this.owner = owner;
        image = view.findViewById(R.id.img);
        titleView = view.findViewById(R.id.titleView);
        quantityRow = view.findViewById(R.id.available_chat_layout);
        quantityValue = view.findViewById(R.id.stars);
        priceRow = view.findViewById(R.id.layout_discount);
        priceValue = view.findViewById(R.id.review);
        unitLabel = view.findViewById(R.id.count);
        unitValue = view.findViewById(R.id.txtCartUnitCount);
        discountRow = view.findViewById(R.id.holding_layout);
        discountValue = view.findViewById(R.id.chat);
        totalRow = view.findViewById(R.id.discount_layout);
        totalLabel = view.findViewById(R.id.discount);
        totalValue = view.findViewById(R.id.txtCartDiscountAmount);
        statusValue = view.findViewById(R.id.progress);
        actionValue = view.findViewById(R.id.review_date);
        TextView controlValue = view.findViewById(R.id.discount_title);
        // Every text view except the title uses the FaNum font, including four views that are
        // looked up only to set it.
        Typeface face_num = Typeface.createFromAsset(view.getContext().getAssets(),
                "fonts/IRANSansMobile(FaNum).ttf");
        Typeface face = Typeface.createFromAsset(view.getContext().getAssets(),
                "fonts/IRANSansMobile.ttf");
        titleView.setTypeface(face);
        quantityValue.setTypeface(face_num);
        priceValue.setTypeface(face_num);
        unitLabel.setTypeface(face_num);
        unitValue.setTypeface(face_num);
        discountValue.setTypeface(face_num);
        totalLabel.setTypeface(face_num);
        totalValue.setTypeface(face_num);
        statusValue.setTypeface(face_num);
        actionValue.setTypeface(face_num);
        controlValue.setTypeface(face_num);
        ((TextView)view.findViewById(R.id.bottom_sheet_behavior)).setTypeface(face_num);
        ((TextView)view.findViewById(R.id.main)).setTypeface(face_num);
        ((TextView)view.findViewById(R.id.product_id)).setTypeface(face_num);
        ((TextView)view.findViewById(R.id.bottom_sheet_title)).setTypeface(face_num);
        // Only controlValue gets a click listener here, and it is built with this holder.
        controlValue.setOnClickListener(new ActivityClickListener(7, this));
    }
}
