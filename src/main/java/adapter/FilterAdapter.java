/*
 * Binds a fixed list of Filter entries into rows with a Lottie favorite heart. Each bind cancels
 * any running heart animation, then sets the heart image and its Boolean tag from IsFavorite. It
 * fills the name, pack count, availability and price views, and shows the cached image or starts a
 * one-time download. onCreateViewHolder attaches one AnimationStateListener of kind 0 to each
 * holder, and that listener later reads the tag set here to redraw the heart.
 */
package adapter;

import util.HtmlUtils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.tasks.DownloadCallback;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import util.TextHelpers;

import okhttp3.Request;

import app.tasks.DownloadTask;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.Filter;

final public class FilterAdapter extends Adapter {

    /**
     * Elements must be Filter objects, since bind casts each one.
     */
    public final List filters;

    public final BaseProduct.ProductType type;

    public FilterAdapter(List filters, BaseProduct.ProductType type) {
        this.filters = filters;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        FilterViewHolder viewHolder = (FilterViewHolder) holder;

        viewHolder.itemView.setTag(filters.get(position));

        Filter entry = (Filter) filters.get(position);

        viewHolder.image.setImageResource(R.drawable.product_placeholder);

        viewHolder.name.setText(HtmlUtils.fromHtml(entry.FullName));

        viewHolder.countText.setText(TextHelpers.concat(new StringBuilder(), entry.CountOnPack, ""));

        // Runs before the heart image and tag are set. A recycled holder's leftover animation
        // stops first, and any icon its callbacks set is overwritten by the next line.
        viewHolder.animation.cancelAnimation();

        viewHolder.favoriteButton.setImageResource(entry.IsFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

        // AnimationStateListener turns this tag back into the heart image when the animation ends;
        // Boolean.TRUE becomes the filled heart.
        viewHolder.favoriteButton.setTag(entry.IsFavorite);

        viewHolder.favoriteButton.setOnClickListener(new ProductClickListener(1, viewHolder, entry));

        TextView availability = viewHolder.availability;

        // Resets to the not-available look on each bind, so a recycled holder drops the previous
        // row's price and discount.
        availability.setText("\u0646\u0627\u0645\u0648\u062c\u0648\u062f");

        TextHelpers.setTextColor(MyApp.appContext, R.color.colorRed, availability);

        TextView oldPrice = viewHolder.oldPrice;

        oldPrice.setVisibility(TextView.INVISIBLE);

        TextView discount = viewHolder.discount;

        discount.setVisibility(TextView.INVISIBLE);

        if (entry.IsAvailable) {

            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, availability);

            TextHelpers.setFormattedText("%,d", new Object[]{entry.NewPrice}, " \u062a\u0648\u0645\u0627\u0646", availability);

            // A Discount of 0 or less keeps the old price and badge hidden. A Discount of 20 shows
            // %20 beside the struck-through old price.
            if (entry.Discount > 0) {

                oldPrice.setText(String.format("%,d", entry.Price).concat(" \u062a\u0648\u0645\u0627\u0646"));

                discount.setText("%" + entry.Discount);

                oldPrice.setVisibility(TextView.VISIBLE);

                discount.setVisibility(TextView.VISIBLE);
            }
        }

        // The image is cached under the last path segment of entry.Image but downloaded from
        // filterImageUrl plus the full Image string.
        String path = MyApp.imageDir + new File(entry.Image).getName();

        File file = new File(path);

        if (file.exists()) {
            viewHolder.image.setImageURI(Uri.fromFile(file));
        } else {

            viewHolder.image.setImageResource(R.drawable.product_placeholder);

            // Adding to the shared set before the download starts keeps other binds of the same
            // image from starting a second download.
            if (!MyApp.downloadingImages.contains(entry.Image)) {

                MyApp.downloadingImages.add(entry.Image);

                Request.Builder builder = new Request.Builder();

                builder.url(MyApp.filterImageUrl + entry.Image);

                Request request = builder.build();

                new DownloadTask(request, MyApp.imageDir + new File(entry.Image).getName(), new DownloadCallback(4, this, entry)).start();
            }
        }

        ProductClickListener listener = new ProductClickListener(2, this, entry);

        viewHolder.card.setOnClickListener(listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = MyApp.inflater.inflate(R.layout.item_filter, parent, false);

        FilterViewHolder viewHolder = new FilterViewHolder(rootView);

        viewHolder.image = rootView.findViewById(R.id.img);

        viewHolder.name = rootView.findViewById(R.id.name);

        viewHolder.oldPrice = rootView.findViewById(R.id.old_price);

        viewHolder.availability = rootView.findViewById(R.id.availability);

        viewHolder.discount = rootView.findViewById(R.id.discount);

        viewHolder.card = rootView.findViewById(R.id.container);

        viewHolder.favoriteButton = rootView.findViewById(R.id.img_favorite_frame);

        viewHolder.countText = rootView.findViewById(R.id.count);

        viewHolder.animation = rootView.findViewById(R.id.animation_view);

        // ORs in the strike-through flag, keeping the paint's other flags.
        viewHolder.oldPrice.setPaintFlags(viewHolder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        Typeface faNumFont = Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");

        Typeface irSansNormalFont = Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/IRANSansMobile.ttf");

        Typeface irMediaBoldFont = Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");

        viewHolder.name.setTypeface(irSansNormalFont);

        viewHolder.oldPrice.setTypeface(faNumFont);

        viewHolder.availability.setTypeface(irMediaBoldFont);

        viewHolder.discount.setTypeface(faNumFont);

        viewHolder.countText.setTypeface(faNumFont);

        // The title view is not kept in the holder; only its typeface is set here.
        TextView titleText = rootView.findViewById(R.id.title);

        titleText.setTypeface(faNumFont);

        // Added once per holder rather than per bind, since the listener holds only the holder and
        // kind 0 and works for any item bound later.
        viewHolder.animation.addAnimatorListener(new AnimationStateListener(viewHolder, 0));

        return viewHolder;
    }
}
