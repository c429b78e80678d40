/*
 * Binds a list of Grace items into horizontal product cards for a RecyclerView. onCreateViewHolder
 * looks up each card's views once, applies the strike-through and fonts, and attaches an animation
 * listener. onBindViewHolder then refills each recycled holder from the item at its position,
 * resetting the price views to a default state before applying that item's values. Images come
 * from a file cache under MyApp.imageDir. A missing file starts one background download per image
 * path, tracked in the shared MyApp.downloadingImages set, with a DownloadCallback that gets this
 * adapter and the item.
 */
package adapter;

import util.HtmlUtils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.recyclerview.widget.RecyclerView;

import util.TextHelpers;
import okhttp3.Request;
import app.tasks.DownloadCallback;
import app.tasks.DownloadTask;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.Grace;

public final class GraceAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to Grace in onBindViewHolder, so any other element type
     * throws ClassCastException there; it must be set before the adapter is attached because
     * getItemCount reads its size.
     */
    public List collection;
    public BaseProduct.ProductType productType;

    /**
     * Runs once per new holder, not per bind, so the view lookups, strike-through and fonts set
     * here carry over to every later item the holder shows.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MyApp.inflater.inflate(R.layout.card_horizontal_product, parent, false);
        GraceViewHolder holder = new GraceViewHolder(view);

        holder.image = view.findViewById(R.id.product_image);
        holder.name = view.findViewById(R.id.product_title);
        holder.oldPrice = view.findViewById(R.id.horizontal_old_price);
        holder.availability = view.findViewById(R.id.horizontal_availability);
        holder.discount = view.findViewById(R.id.horizontal_discount);
        holder.card = view.findViewById(R.id.product_card);
        holder.favoriteButton = view.findViewById(R.id.horizontal_fav_image);
        holder.countText = view.findViewById(R.id.horizontal_count_text);
        holder.animation = view.findViewById(R.id.horizontal_count_animation);

        // strike through old price
        holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // font
        Typeface fontFa = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        Typeface fontNa = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile.ttf");
        Typeface fontFaBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");

        holder.name.setTypeface(fontNa);
        holder.oldPrice.setTypeface(fontFa);
        holder.availability.setTypeface(fontFaBold);
        holder.discount.setTypeface(fontFa);
        holder.countText.setTypeface(fontFa);
        ((TextView) view.findViewById(R.id.horizontal_count_label)).setTypeface(fontFa);

        // Added once per holder with mode 1 rather than on each bind, so rebinding never stacks
        // extra listeners on the same animation view.
        holder.animation.addAnimatorListener(new AnimationStateListener(holder, 1));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GraceViewHolder holder = (GraceViewHolder) viewHolder;
        // The bound item is stored as the card's tag so code holding only the view can reach it.
        holder.itemView.setTag(collection.get(position));
        Grace item = (Grace) collection.get(position);

        // set image
        AppCompatImageView image = holder.image;
        image.setImageResource(R.drawable.product_placeholder);

        // set title
        final Spanned name = HtmlUtils.fromHtml(item.FullName);
        holder.name.setText(name);

        // set count text
        String countText = TextHelpers.concat(new StringBuilder(), item.CountOnPack, "");
        holder.countText.setText(countText);

        // A recycled holder may still be running the count animation from its previous item;
        // cancelling it here keeps that animation from carrying onto the new item.
        holder.animation.cancelAnimation();

        // set like image
        boolean isLiked = item.IsFavorite;
        holder.favoriteButton.setImageResource(isLiked ? R.drawable.liked : R.drawable.not_liked);
        holder.favoriteButton.setTag(item.IsFavorite);
        // The favorite button uses ProductClickListener mode 3 with the holder, and the flag is
        // also kept as the button's tag, beside the image chosen from IsFavorite.
        holder.favoriteButton.setOnClickListener(new ProductClickListener(3, holder, item));

        // set availability
        TextView productAvailability = holder.availability;
        // Default for an unavailable item is this fixed label in captionGray; both are overwritten
        // below only when IsAvailable is true.
        productAvailability.setText("ناموجود");
        TextHelpers.setTextColor(MyApp.appContext, R.color.captionGray, productAvailability);

        // default state
        holder.oldPrice.setVisibility(View.INVISIBLE);
        // Old price and discount start hidden on every bind, so a holder reused from a discounted
        // item does not keep showing them for an item without a discount.
        holder.discount.setVisibility(View.INVISIBLE);

        // set price
        if (item.IsAvailable) {
            TextHelpers.setTextColor(MyApp.appContext, R.color.color_black, productAvailability);
            // Grouped with %,d, so NewPrice 1250000 shows as "1,250,000" before the currency
            // suffix; the separator follows the default locale.
            TextHelpers.setFormattedText("%,d", new Object[]{item.NewPrice}, " تومان", productAvailability);
            if (item.Discount > 0) {
                holder.oldPrice.setText(String.format("%,d", item.Price) + " تومان");
                // The percent sign comes first, so Discount 15 shows as "%15".
                holder.discount.setText("%" + item.Discount);
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.discount.setVisibility(View.VISIBLE);
            }
        }

        // load image
        final String imagePath = MyApp.imageDir + (new File(item.Image).getName());
        // Cached images are keyed by file name only: Image "a/b/12.jpg" is stored as
        // imageDir + "12.jpg", so imageDir must end with a separator.
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            image.setImageURI(Uri.fromFile(imageFile));
        } else {
            image.setImageResource(R.drawable.product_placeholder);
            // Checking and then adding to the shared set means an image bound in several holders,
            // or bound again before its file exists, starts only one DownloadTask; the key is the
            // full Image path, not the file name.
            if (!MyApp.downloadingImages.contains(item.Image)) {
                MyApp.downloadingImages.add(item.Image);
                // The download URL uses the full Image path after graceImageUrl, while the saved
                // file keeps only the last name segment.
                String url = MyApp.graceImageUrl + item.Image;
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                Request request = builder.build();
                (new DownloadTask(request, imagePath, new DownloadCallback(5, this, item))).start();
            }
        }

        // click listener
        ProductClickListener listener = new ProductClickListener(4, this, item);
        // The card click uses ProductClickListener mode 4 with this adapter and the item, rebuilt
        // on each bind so it always refers to the current item.
        holder.card.setOnClickListener(listener);
    }

    @Override
    public final int getItemCount() {
        return collection.size();
    }
}
