/*
 * Shows a fixed menu of product categories, each card opening ProductListActivity. titles supplies
 * both the item count and the card text. The position alone picks the icon and the
 * BaseProduct.ProductType put in the intent. So titles must follow the switch order: OilEngine,
 * OilHydraulic, OilGear, OilBrake, Grace, Supplement, FilterOil, FilterAir, FilterCabin,
 * FilterGas. Clicks go through ActivityClickListener mode 5 with the prepared intent.
 */
package adapter;

import app.callbacks.ActivityClickListener;

import activity.ProductListActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import model.entity.BaseProduct;

public final class ProductTypeAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the adapter is attached; its length is the item count.
     */
    public String[] titles;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MyApp.inflater.inflate(R.layout.card_product_type, parent, false);
        ProductTypeHolder holder = new ProductTypeHolder(view);

        holder.icon = view.findViewById(R.id.card_product_type_image);
        holder.titleText = view.findViewById(R.id.card_product_type_title);
        holder.container = view.findViewById(R.id.card_product_type_container);

        Typeface font = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        holder.titleText.setTypeface(font);

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductTypeHolder holder = (ProductTypeHolder) viewHolder;
        // The card's tag is its title string.
        holder.itemView.setTag(titles[position]);
        // A new intent on each bind carries the title as "Title" and, for positions 0 to 9, the
        // type as "ProductType"; it is handed to the listener, not started here.
        Intent intent = new Intent(MyApp.activityContext, ProductListActivity.class);
        intent.putExtra("Title", titles[position]);
        AppCompatImageView image = holder.icon;
        TextView titleText = holder.titleText;

        // set icon
        switch (position) {
            // Position 4, for example, shows titles[4] with the grace icon and puts
            // ProductType.Grace. Positions 10 and up match no case: the text and icon stay as the
            // recycled holder last showed them, and the intent carries only Title.
            case 0:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.engine_oil);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilEngine);
                break;
            case 1:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.hydraulic_oil);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilHydraulic);
                break;
            case 2:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.gear_oil);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilGear);
                break;
            case 3:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.brake_oil);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilBrake);
                break;
            case 4:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.grace);
                intent.putExtra("ProductType", BaseProduct.ProductType.Grace);
                break;
            case 5:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.supplement);
                intent.putExtra("ProductType", BaseProduct.ProductType.Supplement);
                break;
            case 6:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.oil_filter);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterOil);
                break;
            case 7:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.air_filter);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterAir);
                break;
            case 8:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.cabin_filter);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterCabin);
                break;
            case 9:
                titleText.setText(titles[position]);
                image.setImageResource(R.drawable.gas_filter);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterGas);
                break;
        }

        // on click listener
        ActivityClickListener listener = new ActivityClickListener(5, intent);
        holder.container.setOnClickListener(listener);
    }

    @Override
    public final int getItemCount() {
        return titles.length;
    }
}
