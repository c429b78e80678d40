/*
 * Fills engine-style product cards with brake-oil items, each card showing a pack count, a
 * favourite heart with a Lottie animation, availability, prices and a picture.
 * onCreateViewHolder() inflates a card, stores its views in an OilBrakeViewHolder, styles them and
 * attaches one animator listener. onBindViewHolder() resets and refills those views for the item
 * at a position and installs fresh click listeners. Pictures come from a file under MyApp.imageDir
 * or from a download from MyApp.oilBrakeImageUrl, with requests recorded in the app-wide
 * MyApp.downloadingImages set.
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
import model.entity.OilBrake;

/**
 * Binds OilBrake items into cards with a favourite button and a pack count. products and
 * productType are public and set from outside; products must be non-null before getItemCount() or onBindViewHolder() runs.
 */
public final class OilBrakeAdapter extends RecyclerView.Adapter {
    public List products;
    public BaseProduct.ProductType productType;

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OilBrakeViewHolder oilBrakeViewHolder = (OilBrakeViewHolder) viewHolder;
        oilBrakeViewHolder.itemView.setTag(this.products.get(position));
        // Each element must be an OilBrake, otherwise this cast throws a ClassCastException.
        OilBrake oilBrake = (OilBrake) this.products.get(position);
        oilBrakeViewHolder.image.setImageResource(R.drawable.flash_logo_v1);
        oilBrakeViewHolder.title.setText(HtmlUtils.fromHtml(oilBrake.FullName));
        // The pack count becomes the label text through the helper, with an empty suffix.
        oilBrakeViewHolder.countText.setText(util.TextHelpers.concat(new StringBuilder(), oilBrake.CountOnPack, ""));
        // Stopping the animation first keeps a recycled card from finishing a heart animation
        // started for a different item.
        oilBrakeViewHolder.animationView.cancelAnimation();
        oilBrakeViewHolder.favoriteButton.setImageResource(oilBrake.IsFavorite ? R.drawable.heart_full_v2 : R.drawable.heart_v2);
        // The tag carries IsFavorite as a Boolean, matching the icon chosen above, and is set
        // again on every bind.
        oilBrakeViewHolder.favoriteButton.setTag(oilBrake.IsFavorite);
        oilBrakeViewHolder.favoriteButton.setOnClickListener(new ProductClickListener(7, oilBrakeViewHolder, oilBrake));
        // Every bind resets the card to the unavailable state in red, with the old price and
        // discount hidden, since a recycled card keeps its last item's values. The branch below
        // overrides this for available items.
        oilBrakeViewHolder.availableText.setText("ناموجود");
        util.TextHelpers.setTextColor(MyApp.appContext, R.color.colorRed, oilBrakeViewHolder.availableText);
        oilBrakeViewHolder.oldPrice.setVisibility(View.INVISIBLE);
        oilBrakeViewHolder.discountText.setVisibility(View.INVISIBLE);
        if (oilBrake.IsAvailable) {
            util.TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, oilBrakeViewHolder.availableText);
            // For a NewPrice of 85000 the label reads 85,000 plus the currency suffix in a
            // comma-grouping locale.
            util.TextHelpers.setFormattedText("%,d", new Object[]{oilBrake.NewPrice}, " تومان", oilBrakeViewHolder.availableText);
            // An available item needs a non-null Discount, as it is unboxed here; a Discount of 10
            // shows as %10 next to the struck-through old price.
            if (oilBrake.Discount.intValue() > 0) {
                oilBrakeViewHolder.oldPrice.setText(String.format("%,d", oilBrake.Price).concat(" تومان"));
                TextView textView = oilBrakeViewHolder.discountText;
                StringBuilder discountLabel = new StringBuilder("%");
                discountLabel.append(oilBrake.Discount);
                textView.setText(discountLabel.toString());
                oilBrakeViewHolder.oldPrice.setVisibility(View.VISIBLE);
                oilBrakeViewHolder.discountText.setVisibility(View.VISIBLE);
            }
        }
        // The local file uses only the last segment of Image while the URL below uses the whole
        // value, so an Image of a/x.png is saved as imageDir + x.png.
        String imagePath = MyApp.imageDir + new File(oilBrake.Image).getName();
        if (new File(imagePath).exists()) {
            oilBrakeViewHolder.image.setImageURI(Uri.fromFile(new File(imagePath)));
        } else {
            oilBrakeViewHolder.image.setImageResource(R.drawable.flash_logo_v1);
            // The shared downloadingImages set keeps one request per image across all adapters; the entry is added
            // before the request starts.
            if (!MyApp.downloadingImages.contains(oilBrake.Image)) {
                MyApp.downloadingImages.add(oilBrake.Image);
                String imageUrl = MyApp.oilBrakeImageUrl + oilBrake.Image;
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                requestBuilder.url(imageUrl);
                okhttp3.Request request = requestBuilder.build();
                new DownloadTask(request, MyApp.imageDir + new File(oilBrake.Image).getName(), new DownloadCallback(8, this, oilBrake)).start();
            }
        }
        // This listener gets the adapter and the item, whereas the favourite button's listener
        // gets the holder; both are replaced on every bind.
        oilBrakeViewHolder.card.setOnClickListener(new ProductClickListener(8, this, oilBrake));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = MyApp.inflater.inflate(R.layout.item_product_engine, viewGroup, false);
        OilBrakeViewHolder oilBrakeViewHolder = new OilBrakeViewHolder(itemView);
        oilBrakeViewHolder.image = itemView.findViewById(R.id.image_view);
        oilBrakeViewHolder.title = itemView.findViewById(R.id.title_text_view);
        oilBrakeViewHolder.oldPrice = itemView.findViewById(R.id.price_old_text_view);
        oilBrakeViewHolder.availableText = itemView.findViewById(R.id.price_new_text_view);
        oilBrakeViewHolder.discountText = itemView.findViewById(R.id.discount_rate_text_view);
        oilBrakeViewHolder.card = itemView.findViewById(R.id.container);
        oilBrakeViewHolder.favoriteButton = itemView.findViewById(R.id.favorite_button);
        oilBrakeViewHolder.countText = itemView.findViewById(R.id.per_pack_text_view);
        oilBrakeViewHolder.animationView = itemView.findViewById(R.id.lottie_view);
        // The flag strikes through the old price; OR keeps the existing flags.
        oilBrakeViewHolder.oldPrice.setPaintFlags(oilBrakeViewHolder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Typeface faNumFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        Typeface normalFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile.ttf");
        Typeface faNumBoldFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        oilBrakeViewHolder.title.setTypeface(normalFont);
        oilBrakeViewHolder.oldPrice.setTypeface(faNumFont);
        oilBrakeViewHolder.availableText.setTypeface(faNumBoldFont);
        oilBrakeViewHolder.discountText.setTypeface(faNumFont);
        oilBrakeViewHolder.countText.setTypeface(faNumFont);
        ((TextView) itemView.findViewById(R.id.per_pack_text)).setTypeface(faNumFont);
        // Attached once per holder, so repeated binds do not pile up listeners on the same
        // animation view.
        oilBrakeViewHolder.animationView.addAnimatorListener(new AnimationStateListener(oilBrakeViewHolder, 2));
        return oilBrakeViewHolder;
    }
}
