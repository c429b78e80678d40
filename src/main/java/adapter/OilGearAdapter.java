/*
 * Shows gear-oil items as product cards with a pack count, a favourite heart with a Lottie
 * animation, availability, prices and a picture. Holders are built once in onCreateViewHolder(),
 * which looks up their views, sets fonts and strike-through, and adds one animator listener. Each
 * call to onBindViewHolder() resets and refills a holder for one position. Pictures are read from
 * MyApp.imageDir or downloaded from MyApp.oilGearImageUrl, and the app-wide
 * MyApp.downloadingImages set records which downloads were started.
 */
package adapter;

import util.HtmlUtils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.DownloadTask;
import app.tasks.DownloadCallback;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.OilGear;

/**
 * Binds OilGear items into cards with a favourite button and pack count. products must be non-null
 * before getItemCount() or onBindViewHolder() runs.
 */
public final class OilGearAdapter extends RecyclerView.Adapter {
    public List products;
    public BaseProduct.ProductType productType;

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OilGearViewHolder oilGearViewHolder = (OilGearViewHolder) viewHolder;
        oilGearViewHolder.itemView.setTag(this.products.get(position));
        // Elements that are not OilGear make this cast throw a ClassCastException.
        OilGear oilGear = (OilGear) this.products.get(position);
        oilGearViewHolder.image.setImageResource(R.drawable.flash_logo_v1);
        oilGearViewHolder.title.setText(HtmlUtils.fromHtml(oilGear.FullName));
        // The pack count is written through the helper with an empty suffix.
        oilGearViewHolder.countText.setText(util.TextHelpers.concat(new StringBuilder(), oilGear.CountOnPack, ""));
        // Cancelling first stops a heart animation left running from the item this recycled card
        // showed before.
        oilGearViewHolder.animationView.cancelAnimation();
        oilGearViewHolder.favoriteButton.setImageResource(oilGear.IsFavorite ? R.drawable.heart_full_v2 : R.drawable.heart_v2);
        // The button's tag mirrors IsFavorite at bind time, next to the matching heart icon; the
        // listener gets the holder and the item.
        oilGearViewHolder.favoriteButton.setTag(Boolean.valueOf(oilGear.IsFavorite));
        oilGearViewHolder.favoriteButton.setOnClickListener(new ProductClickListener(11, oilGearViewHolder, oilGear));
        // Each bind starts from the unavailable look, a red label with the old price and discount
        // hidden, so values from a recycled card never remain; available items override this
        // below.
        oilGearViewHolder.availableText.setText("ناموجود");
        util.TextHelpers.setTextColor(MyApp.appContext, R.color.colorRed, oilGearViewHolder.availableText);
        oilGearViewHolder.oldPrice.setVisibility(View.INVISIBLE);
        oilGearViewHolder.discountText.setVisibility(View.INVISIBLE);
        if (oilGear.IsAvailable) {
            util.TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, oilGearViewHolder.availableText);
            // A NewPrice of 99000 becomes 99,000 with the currency suffix in a comma-grouping
            // locale.
            util.TextHelpers.setFormattedText("%,d", new Object[]{oilGear.NewPrice}, " تومان", oilGearViewHolder.availableText);
            // Unboxing requires a non-null Discount for available items; a Discount of 20 shows
            // %20 beside the struck-through old price.
            if (oilGear.Discount.intValue() > 0) {
                oilGearViewHolder.oldPrice.setText(String.format("%,d", oilGear.Price).concat(" تومان"));
                TextView textView = oilGearViewHolder.discountText;
                StringBuilder discountLabel = new StringBuilder("%");
                discountLabel.append(oilGear.Discount);
                textView.setText(discountLabel.toString());
                oilGearViewHolder.oldPrice.setVisibility(View.VISIBLE);
                oilGearViewHolder.discountText.setVisibility(View.VISIBLE);
            }
        }
        // Only the last segment of Image names the cached file, while the URL uses the full value,
        // so a/z.png is stored as imageDir + z.png.
        String imagePath = MyApp.imageDir + new File(oilGear.Image).getName();
        if (new File(imagePath).exists()) {
            oilGearViewHolder.image.setImageURI(Uri.fromFile(new File(imagePath)));
        } else {
            oilGearViewHolder.image.setImageResource(R.drawable.flash_logo_v1);
            // The shared downloadingImages set allows one request per image; the entry is added before the request
            // is sent.
            if (!MyApp.downloadingImages.contains(oilGear.Image)) {
                MyApp.downloadingImages.add(oilGear.Image);
                String imageUrl = MyApp.oilGearImageUrl + oilGear.Image;
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                requestBuilder.url(imageUrl);
                okhttp3.Request request = requestBuilder.build();
                new DownloadTask(request, MyApp.imageDir + new File(oilGear.Image).getName(), new DownloadCallback(10, this, oilGear)).start();
            }
        }
        // A new card listener per bind ties the click to the current item and this adapter.
        oilGearViewHolder.card.setOnClickListener(new ProductClickListener(12, this, oilGear));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = MyApp.inflater.inflate(R.layout.item_product_engine, viewGroup, false);
        OilGearViewHolder oilGearViewHolder = new OilGearViewHolder(itemView);
        oilGearViewHolder.image = itemView.findViewById(R.id.image_view);
        oilGearViewHolder.title = itemView.findViewById(R.id.title_text_view);
        oilGearViewHolder.oldPrice = itemView.findViewById(R.id.price_old_text_view);
        oilGearViewHolder.availableText = itemView.findViewById(R.id.price_new_text_view);
        oilGearViewHolder.discountText = itemView.findViewById(R.id.discount_rate_text_view);
        oilGearViewHolder.card = itemView.findViewById(R.id.container);
        oilGearViewHolder.favoriteButton = itemView.findViewById(R.id.favorite_button);
        oilGearViewHolder.countText = itemView.findViewById(R.id.per_pack_text_view);
        oilGearViewHolder.animationView = itemView.findViewById(R.id.lottie_view);
        // The flag strikes through the old price without clearing the other flags.
        oilGearViewHolder.oldPrice.setPaintFlags(oilGearViewHolder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Typeface faNumFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        Typeface normalFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile.ttf");
        Typeface faNumBoldFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        oilGearViewHolder.title.setTypeface(normalFont);
        oilGearViewHolder.oldPrice.setTypeface(faNumFont);
        oilGearViewHolder.availableText.setTypeface(faNumBoldFont);
        oilGearViewHolder.discountText.setTypeface(faNumFont);
        oilGearViewHolder.countText.setTypeface(faNumFont);
        ((TextView) itemView.findViewById(R.id.per_pack_text)).setTypeface(faNumFont);
        // One listener per holder, added here, so rebinding never adds another to the same
        // animation view.
        oilGearViewHolder.animationView.addAnimatorListener(new AnimationStateListener(oilGearViewHolder, 4));
        return oilGearViewHolder;
    }
}
