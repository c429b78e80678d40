/*
 * Shows OilHydraulic products as RecyclerView cards. onCreateViewHolder inflates the item_product
 * layout, caches its views in an OilHydraulicViewHolder and sets the fonts once per holder.
 * onBindViewHolder fills in the title, price, availability, favourite state and image for each
 * position. Images are read from a file cache in MyApp.imageDir, and a missing file starts a
 * background download. The MyApp.downloadingImages set is shared with the other adapters, so one
 * image is never requested twice at the same time.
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
import model.entity.OilHydraulic;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.tasks.DownloadCallback;

public final class OilHydraulicAdapter extends Adapter {
    /**
     * Must be set before the list is shown, since getItemCount reads its size, and every element
     * must be an OilHydraulic or the cast in onBindViewHolder fails.
     */
    public List items;
    public BaseProduct.ProductType productType;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Every view state is reset before it is set, because holders are reused and would otherwise
     * keep values from an earlier item.
     */
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        OilHydraulicViewHolder hydraulicHolder = (OilHydraulicViewHolder) holder;
        holder.itemView.setTag(items.get(position));
        OilHydraulic item = (OilHydraulic) items.get(position);
        hydraulicHolder.image.setImageResource(R.drawable.filterasset1defaultimage);
        Spanned text = HtmlUtils.fromHtml(item.FullName);
        hydraulicHolder.titleView.setText(text);
        // Appending an empty string turns the count into a String, so the text overload of setText
        // is used.
        hydraulicHolder.countText.setText(item.CountOnPack + "");
        // Stops any favourite animation still running from the item this recycled holder showed
        // before.
        hydraulicHolder.animationView.cancelAnimation();
        hydraulicHolder.favoriteButton.setImageResource(
                item.IsFavorite ? R.drawable.liked : R.drawable.heart_not_liked);
        // The icon's tag stores the item's current favourite flag as a Boolean.
        hydraulicHolder.favoriteButton.setTag(item.IsFavorite);
        hydraulicHolder.favoriteButton.setOnClickListener(new ProductClickListener(13, hydraulicHolder, item));
        // The default is red unavailable text with the old price and discount hidden; the block
        // below overrides this only for available items.
        hydraulicHolder.availableText.setText("ناموجود");
        TextHelpers.setTextColor(MyApp.appContext, R.color.red, hydraulicHolder.availableText);
        hydraulicHolder.oldPrice.setVisibility(View.INVISIBLE);
        hydraulicHolder.discountText.setVisibility(View.INVISIBLE);
        if (item.IsAvailable) {
            TextHelpers.setTextColor(MyApp.appContext, R.color.black, hydraulicHolder.availableText);
            TextHelpers.setFormattedText("%,d", new Object[] {item.NewPrice}, " تومان", hydraulicHolder.availableText);
            // The old price and discount appear only when there is a discount. For example, Price
            // 500000 with Discount 10 shows a struck-through 500,000 تومان beside %10.
            if (item.Discount > 0) {
                hydraulicHolder.oldPrice.setText(String.format("%,d", item.Price) + " تومان");
                hydraulicHolder.discountText.setText("%" + item.Discount);
                hydraulicHolder.oldPrice.setVisibility(View.VISIBLE);
                hydraulicHolder.discountText.setVisibility(View.VISIBLE);
            }
        }
        // imageDir is joined to the last path segment of Image by plain string concatenation, so
        // imageDir must end in a separator. For example, Image img/p1.jpg maps to imageDir +
        // p1.jpg.
        File saveFile = new File(MyApp.imageDir +
                new File(item.Image).getName());
        if (saveFile.exists()) {
            hydraulicHolder.image.setImageURI(Uri.fromFile(saveFile));
        } else {
            hydraulicHolder.image.setImageResource(R.drawable.filterasset1defaultimage);
            // Download the image unless a download for it is already running
            if (!MyApp.downloadingImages.contains(item.Image)) {
                // The image is marked before the task starts, so other rows bound with the same
                // image during the download skip it.
                MyApp.downloadingImages.add(item.Image);
                String imageUrl = MyApp.oilHydraulicImageUrl + item.Image;
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(imageUrl);
                Request request = requestBuilder.build();
                String pathToSave = MyApp.imageDir + new File(item.Image).getName();
                TaskListener callback = new DownloadCallback(11, this, item);
                // The download saves to the same path checked above, so a later bind finds the
                // file and shows it.
                new DownloadTask(request, pathToSave, callback).start();
            }
        }
        ProductClickListener productClickListener = new ProductClickListener(14, this, item);
        hydraulicHolder.card.setOnClickListener(productClickListener);
    }

    /**
     * All view lookups and font setup happen here, once per holder, and not on every bind.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = MyApp.inflater.inflate(R.layout.item_product, parent, false);
        OilHydraulicViewHolder holder = new OilHydraulicViewHolder(itemView);
        holder.image = itemView.findViewById(R.id.img);
        holder.titleView = itemView.findViewById(R.id.titleView);
        holder.oldPrice = itemView.findViewById(R.id.oldPrice);
        holder.availableText = itemView.findViewById(R.id.availableEditText);
        holder.discountText = itemView.findViewById(R.id.discount);
        holder.card = itemView.findViewById(R.id.card);
        holder.favoriteButton = itemView.findViewById(R.id.favoriteButton);
        TextView countTitle = itemView.findViewById(R.id.count_title);
        holder.countText = itemView.findViewById(R.id.count);

        holder.animationView = itemView.findViewById(R.id.animation_view);
        // The OR keeps the existing paint flags and adds strike-through for the old price.
        holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Typeface face_num = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/IRANSansMobile(FaNum).ttf");
        Typeface face = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/IRANSansMobile.ttf");
        Typeface face_bold = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        holder.titleView.setTypeface(face);
        holder.oldPrice.setTypeface(face_num);
        holder.availableText.setTypeface(face_bold);
        holder.discountText.setTypeface(face_num);
        holder.countText.setTypeface(face_num);
        countTitle.setTypeface(face_num);
        // The animation listener is attached once per holder and receives the holder itself.
        holder.animationView.addAnimatorListener(new AnimationStateListener(holder, 5));

        return holder;
    }
}
