/*
 * Binds one cart row layout to named view fields for CartAdapter and styles its text. The
 * constructor looks up each view by id, loads two fonts from the app's assets and gives the title
 * the plain face and the other text views the numeric face. It then wires the delete view to an
 * ActivityClickListener that receives this holder. The holder keeps a reference to its owning
 * adapter so code that has only the holder can reach the adapter.
 */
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
 * Looks up every cart row view once. Each id must exist in the inflated layout with the field type,
 * because every result is used at once and a missing view throws.
 */
public final class CartItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adapter that created this holder, kept so code holding only the holder, such as the delete
     * listener, can get back to it.
     */
    public final CartAdapter owner;
    public final ImageView image;
    public final TextView titleView;
    public final LinearLayout priceRow;
    public final TextView priceLabel;
    public final LinearLayout packRow;
    public final TextView priceValue;
    public final TextView packValue;
    public final TextView countValue;
    public final LinearLayout sumRow;
    public final TextView sumValue;
    public final LinearLayout discountRow;
    public final TextView discountLabel;
    public final TextView discountValue;
    public final TextView payableValue;
    public final TextView unavailableText;

    public CartItemViewHolder(CartAdapter owner, View view) {
        super(view);
        this.owner = owner;
        image = view.findViewById(R.id.img);
        titleView = view.findViewById(R.id.titleView);
        // Several layout ids differ from the field names they fill, so check the layout before
        // renaming either side.
        priceRow = view.findViewById(R.id.available_chat_layout);
        priceLabel = view.findViewById(R.id.stars);
        packRow = view.findViewById(R.id.layout_discount);
        priceValue = view.findViewById(R.id.review);
        packValue = view.findViewById(R.id.count);
        countValue = view.findViewById(R.id.txtCartUnitCount);
        sumRow = view.findViewById(R.id.holding_layout);
        sumValue = view.findViewById(R.id.chat);
        discountRow = view.findViewById(R.id.discount_layout);
        discountLabel = view.findViewById(R.id.discount);
        discountValue = view.findViewById(R.id.txtCartDiscountAmount);
        payableValue = view.findViewById(R.id.progress);
        unavailableText = view.findViewById(R.id.review_date);
        // The holder keeps no field for this view, so after the constructor it is reached only
        // through the view tree or its click listener.
        TextView deleteButton = view.findViewById(R.id.discount_title);
        // Both typefaces are read from the assets each time a holder is built, and createFromAsset
        // throws if a font file is missing, so these paths must match the asset files exactly.
        Typeface face_num = Typeface.createFromAsset(view.getContext().getAssets(),
                "fonts/IRANSansMobile(FaNum).ttf");
        Typeface face = Typeface.createFromAsset(view.getContext().getAssets(),
                "fonts/IRANSansMobile.ttf");
        // Only the title uses the plain face; all the price, count and label fields below use the
        // numeric face.
        titleView.setTypeface(face);
        priceLabel.setTypeface(face_num);
        priceValue.setTypeface(face_num);
        packValue.setTypeface(face_num);
        countValue.setTypeface(face_num);
        sumValue.setTypeface(face_num);
        discountLabel.setTypeface(face_num);
        discountValue.setTypeface(face_num);
        payableValue.setTypeface(face_num);
        unavailableText.setTypeface(face_num);
        deleteButton.setTypeface(face_num);
        ((TextView)view.findViewById(R.id.bottom_sheet_behavior)).setTypeface(face_num);
        ((TextView)view.findViewById(R.id.main)).setTypeface(face_num);
        ((TextView)view.findViewById(R.id.product_id)).setTypeface(face_num);
        ((TextView)view.findViewById(R.id.bottom_sheet_title)).setTypeface(face_num);
        // Only deleteButton gets a click listener here, and it is built with this holder.
        deleteButton.setOnClickListener(new ActivityClickListener(7, this));
    }
}
