/*
 * Shows Promotion products as RecyclerView cards built from the item_product layout.
 * onCreateViewHolder caches the views in a PromotionViewHolder, sets the fonts and removes the
 * count row. onBindViewHolder fills in each card's title with its gift, price, availability,
 * favourite state and image. Images come from the MyApp.imageDir file cache or are downloaded from
 * promotionImageUrl. The shared MyApp.downloadingImages set stops a second download of the same
 * image. The card and favourite icon each get a ProductClickListener that carries the bound item.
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

import app.tasks.DownloadTask;
import app.tasks.TaskListener;

import util.TextHelpers;

import okhttp3.Request;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.Promotion;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.tasks.DownloadCallback;

public final class PromotionAdapter extends Adapter {
    /**
     * Must be set before display, since getItemCount reads its size, and must hold only Promotion
     * objects or the cast in onBindViewHolder fails.
     */
    public List items;
    public BaseProduct.ProductType productType;
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Each visible state below is reset before it is set, because recycled holders keep
        // whatever the previous item left.
        final PromotionViewHolder promotionHolder = (PromotionViewHolder) holder;
        holder.itemView.setTag(items.get(position));
        Promotion item = (Promotion) items.get(position);
        promotionHolder.image.setImageResource(R.drawable.filterasset1defaultimage);
        // The title joins the product name and its gift, and the result is parsed as HTML, so
        // markup in either field is rendered rather than shown as text.
        Spanned text = HtmlUtils.fromHtml(item.FullName + " + " + item.Gift);
        promotionHolder.titleView.setText(text);
        // Stops a favourite animation left over from the item this holder showed before.
        promotionHolder.favoriteAnimation.cancelAnimation();
        promotionHolder.favoriteIcon.setImageResource(
                item.IsFavorite ? R.drawable.liked : R.drawable.heart_not_liked);
        // The icon's tag holds the item's current favourite flag as a Boolean.
        promotionHolder.favoriteIcon.setTag(item.IsFavorite);
        promotionHolder.favoriteIcon.setOnClickListener(new ProductClickListener(15, promotionHolder, item));
        // The default is red unavailable text with the old price and discount hidden; only an
        // available item replaces it.
        promotionHolder.availabilityView.setText("ناموجود");
        TextHelpers.setTextColor(MyApp.appContext, R.color.red, promotionHolder.availabilityView);
        promotionHolder.oldPriceView.setVisibility(View.INVISIBLE);
        promotionHolder.discountView.setVisibility(View.INVISIBLE);
        if (item.IsAvailable) {
            TextHelpers.setTextColor(MyApp.appContext, R.color.black, promotionHolder.availabilityView);
            // availabilityView doubles as the price field. For an available item it turns black and
            // shows NewPrice, e.g. 480000 as 480,000 in an English locale.
            TextHelpers.setFormattedText("%,d", new Object[]{item.NewPrice}, " تومان", promotionHolder.availabilityView);
            // The old price and the discount badge show only when Discount is above zero. For
            // example, Price 600000 with Discount 20 shows a struck-through 600,000 تومان and %20.
            if (item.Discount > 0) {
                promotionHolder.oldPriceView.setText(String.format("%,d", item.Price) + " تومان");
                promotionHolder.discountView.setText("%" + item.Discount);
                promotionHolder.oldPriceView.setVisibility(View.VISIBLE);
                promotionHolder.discountView.setVisibility(View.VISIBLE);
            }
        }
        // The cache path is imageDir plus the last segment of Image, joined as strings, so
        // imageDir must end in a separator.
        File saveFile = new File(MyApp.imageDir +
                new File(item.Image).getName());
        if (saveFile.exists()) {
            promotionHolder.image.setImageURI(Uri.fromFile(saveFile));
        } else {
            promotionHolder.image.setImageResource(R.drawable.filterasset1defaultimage);
            // Download the image unless a download for it is already running
            if (!MyApp.downloadingImages.contains(item.Image)) {
                // The image is added to the shared set before the task starts, so another bind of
                // the same image during the download does not start a second one.
                MyApp.downloadingImages.add(item.Image);
                String imageUrl = MyApp.promotionImageUrl + item.Image;
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(imageUrl);
                Request request = requestBuilder.build();
                String pathToSave = MyApp.imageDir + new File(item.Image).getName();
                TaskListener callback = new DownloadCallback(12, this, item);
                new DownloadTask(request, pathToSave, callback).start();
            }
        }
        ProductClickListener containerClick = new ProductClickListener(16, this, item);
        promotionHolder.container.setOnClickListener(containerClick);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the same item_product layout as the other product adapters, so the same ids
        // must exist in it.
        View itemView = MyApp.inflater.inflate(R.layout.item_product, parent, false);
        PromotionViewHolder holder = new PromotionViewHolder(itemView);
        holder.image = itemView.findViewById(R.id.img);
        holder.titleView = itemView.findViewById(R.id.titleView);
        holder.oldPriceView = itemView.findViewById(R.id.oldPrice);
        holder.availabilityView = itemView.findViewById(R.id.availableEditText);
        holder.discountView = itemView.findViewById(R.id.discount);
        holder.container = itemView.findViewById(R.id.card);
        holder.favoriteIcon = itemView.findViewById(R.id.favoriteButton);
        TextView countText = itemView.findViewById(R.id.count);
        TextView countTitle = itemView.findViewById(R.id.count_title);
        holder.favoriteAnimation = itemView.findViewById(R.id.animation_view);
        // The OR adds strike-through while keeping the old-price view's other paint flags.
        holder.oldPriceView.setPaintFlags(holder.oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Typeface face_num = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/IRANSansMobile(FaNum).ttf");
        Typeface face = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/IRANSansMobile.ttf");
        Typeface face_bold = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        holder.titleView.setTypeface(face);
        holder.oldPriceView.setTypeface(face_num);
        holder.availabilityView.setTypeface(face_bold);
        holder.discountView.setTypeface(face_num);
        countText.setTypeface(face_num);
        countTitle.setTypeface(face_num);
        // The count and its title are styled and then set to GONE, so promotion cards show no
        // count row and leave no space for it.
        countText.setVisibility(View.GONE);
        countTitle.setVisibility(View.GONE);
        // The animation listener is attached once here and receives this holder.
        holder.favoriteAnimation.addAnimatorListener(new AnimationStateListener(holder, 6));

        return holder;
    }
}
