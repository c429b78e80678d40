/*
 * Fills product cards with engine-oil items, showing for each one a pack count, a favourite heart
 * with a Lottie animation, availability, prices and a picture. onCreateViewHolder() builds one
 * OilEngineViewHolder per inflated card, caching its views, fonts and strike-through style.
 * onBindViewHolder() resets that holder for the item at a position, then fills text, favourite
 * state, listeners and image. A missing picture is fetched from MyApp.oilEngineImageUrl into
 * MyApp.imageDir, with each request noted in the app-wide MyApp.downloadingImages set.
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
import model.entity.OilEngine;

/**
 * Binds OilEngine items into cards with a favourite button and pack count. products must be
 * assigned before getItemCount() or onBindViewHolder() is called.
 */
public final class OilEngineAdapter extends RecyclerView.Adapter {
    public List products;
    public BaseProduct.ProductType productType;

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OilEngineViewHolder oilEngineViewHolder = (OilEngineViewHolder) viewHolder;
        oilEngineViewHolder.itemView.setTag(this.products.get(position));
        // A non-OilEngine element makes this cast throw a ClassCastException.
        OilEngine oilEngine = (OilEngine) this.products.get(position);
        oilEngineViewHolder.image.setImageResource(R.drawable.flash_logo_v1);
        oilEngineViewHolder.title.setText(HtmlUtils.fromHtml(oilEngine.FullName));
        // The helper turns CountOnPack into the label text, adding an empty suffix.
        oilEngineViewHolder.countText.setText(util.TextHelpers.concat(new StringBuilder(), oilEngine.CountOnPack, ""));
        // A recycled card may still be playing the heart animation of its previous item, so it is
        // cancelled before the new state is drawn.
        oilEngineViewHolder.animationView.cancelAnimation();
        // The full heart is used when IsFavorite is true and the outline otherwise; the tag below
        // keeps the same value as a Boolean.
        oilEngineViewHolder.favoriteButton.setImageResource(oilEngine.IsFavorite ? R.drawable.heart_full_v2 : R.drawable.heart_v2);
        oilEngineViewHolder.favoriteButton.setTag(oilEngine.IsFavorite);
        oilEngineViewHolder.favoriteButton.setOnClickListener(new ProductClickListener(9, oilEngineViewHolder, oilEngine));
        // Defaults for an unavailable item are applied on every bind: the red label, with the old
        // price and discount hidden. Without this a recycled card would keep its previous item's
        // prices.
        oilEngineViewHolder.availableText.setText("ناموجود");
        util.TextHelpers.setTextColor(MyApp.appContext, R.color.colorRed, oilEngineViewHolder.availableText);
        oilEngineViewHolder.oldPrice.setVisibility(View.INVISIBLE);
        oilEngineViewHolder.discountText.setVisibility(View.INVISIBLE);
        if (oilEngine.IsAvailable) {
            util.TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, oilEngineViewHolder.availableText);
            // A NewPrice of 420000 is shown as 420,000 followed by the currency suffix, with
            // grouping taken from the default locale.
            util.TextHelpers.setFormattedText("%,d", new Object[]{oilEngine.NewPrice}, " تومان", oilEngineViewHolder.availableText);
            // Discount is unboxed, so it must be non-null for available items; a Discount of 5
            // becomes the label %5.
            if (oilEngine.Discount.intValue() > 0) {
                oilEngineViewHolder.oldPrice.setText(String.format("%,d", oilEngine.Price).concat(" تومان"));
                TextView textView = oilEngineViewHolder.discountText;
                StringBuilder discountLabel = new StringBuilder("%");
                discountLabel.append(oilEngine.Discount);
                textView.setText(discountLabel.toString());
                oilEngineViewHolder.oldPrice.setVisibility(View.VISIBLE);
                oilEngineViewHolder.discountText.setVisibility(View.VISIBLE);
            }
        }
        // The file name is the last segment of Image, but the download URL appends the whole Image
        // value, so a/y.jpg is saved as imageDir + y.jpg.
        String imagePath = MyApp.imageDir + new File(oilEngine.Image).getName();
        if (new File(imagePath).exists()) {
            oilEngineViewHolder.image.setImageURI(Uri.fromFile(new File(imagePath)));
        } else {
            oilEngineViewHolder.image.setImageResource(R.drawable.flash_logo_v1);
            // downloadingImages is shared with the other adapters; adding before the request stops a second bind
            // from starting a duplicate download.
            if (!MyApp.downloadingImages.contains(oilEngine.Image)) {
                MyApp.downloadingImages.add(oilEngine.Image);
                // The base URL is always the engine-oil path here, whatever the item's own type.
                String imageUrl = MyApp.oilEngineImageUrl + oilEngine.Image;
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                requestBuilder.url(imageUrl);
                okhttp3.Request request = requestBuilder.build();
                new DownloadTask(request, MyApp.imageDir + new File(oilEngine.Image).getName(), new DownloadCallback(9, this, oilEngine)).start();
            }
        }
        // The card listener is rebuilt each bind with this adapter and the current item, so a
        // recycled card opens the right product.
        oilEngineViewHolder.card.setOnClickListener(new ProductClickListener(10, this, oilEngine));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // This layout must define every id looked up below; a missing id leaves a null field that
        // fails later in onBindViewHolder().
        View itemView = MyApp.inflater.inflate(R.layout.item_product_engine, viewGroup, false);
        OilEngineViewHolder oilEngineViewHolder = new OilEngineViewHolder(itemView);
        oilEngineViewHolder.image = itemView.findViewById(R.id.image_view);
        oilEngineViewHolder.title = itemView.findViewById(R.id.title_text_view);
        oilEngineViewHolder.oldPrice = itemView.findViewById(R.id.price_old_text_view);
        oilEngineViewHolder.availableText = itemView.findViewById(R.id.price_new_text_view);
        oilEngineViewHolder.discountText = itemView.findViewById(R.id.discount_rate_text_view);
        oilEngineViewHolder.card = itemView.findViewById(R.id.container);
        oilEngineViewHolder.favoriteButton = itemView.findViewById(R.id.favorite_button);
        oilEngineViewHolder.countText = itemView.findViewById(R.id.per_pack_text_view);
        oilEngineViewHolder.animationView = itemView.findViewById(R.id.lottie_view);
        // The flag strikes through the old price while keeping the existing flags.
        oilEngineViewHolder.oldPrice.setPaintFlags(oilEngineViewHolder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Typeface faNumFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        Typeface normalFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile.ttf");
        Typeface faNumBoldFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        oilEngineViewHolder.title.setTypeface(normalFont);
        oilEngineViewHolder.oldPrice.setTypeface(faNumFont);
        oilEngineViewHolder.availableText.setTypeface(faNumBoldFont);
        oilEngineViewHolder.discountText.setTypeface(faNumFont);
        oilEngineViewHolder.countText.setTypeface(faNumFont);
        ((TextView) itemView.findViewById(R.id.per_pack_text)).setTypeface(faNumFont);
        // Added once per holder, so onBindViewHolder() does not stack listeners on rebinding.
        oilEngineViewHolder.animationView.addAnimatorListener(new AnimationStateListener(oilEngineViewHolder, 3));
        return oilEngineViewHolder;
    }
}
