/*
 * Shows supplement products as list rows with name, pack count, availability or price, an optional
 * discount and a favorite heart. Views, fonts, the old-price strike-through and an animator
 * listener are set up once per holder in onCreateViewHolder. Each bind first resets the row to an
 * unavailable state, then fills the price fields only for available items. Heart taps and row taps
 * go to ProductClickListener with actions 18 and 19. Images follow the same cache-or-download
 * pattern guarded by MyApp.downloadingImages.
 */
package adapter;

import util.TextHelpers;

import okhttp3.Request;

import util.HtmlUtils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.tasks.DownloadTask;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.Supplement;

public final class SupplementAdapter extends Adapter {

    public List<Supplement> items;

    /**
     * Read by ProductClickListener's default branch as the ProductType extra when a row is tapped.
     */
    public BaseProduct.ProductType productType;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = MyApp.inflater;
        final View view = inflater.inflate(R.layout.item_supplement, parent, false);
        final SupplementViewHolder holder = new SupplementViewHolder(view);

        holder.image = view.findViewById(R.id.imageView);
        holder.nameText = view.findViewById(R.id.name);
        holder.oldPriceText = view.findViewById(R.id.oldPrice);
        holder.statusText = view.findViewById(R.id.status);
        holder.discountText = view.findViewById(R.id.discount);
        holder.container = view.findViewById(R.id.container);
        holder.favoriteIcon = view.findViewById(R.id.favoriteIcon);
        holder.countText = view.findViewById(R.id.textCount);
        holder.favoriteAnimation = view.findViewById(R.id.loadingAnimation);

        // OR keeps the existing paint flags and adds strike-through; it is done once because the
        // flag stays on the view across rebinds.
        holder.oldPriceText.setPaintFlags(holder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Typefaces are created from assets for each new holder; the bold face goes to the status
        // text, which also shows the price.
        Typeface faNum = Typeface.createFromAsset(view.getContext().getAssets(),
            "fonts/IRANSansMobile(FaNum).ttf");
        Typeface faRegular = Typeface.createFromAsset(view.getContext().getAssets(),
            "fonts/IRANSansMobile.ttf");
        Typeface faBold = Typeface.createFromAsset(view.getContext().getAssets(),
            "fonts/IRANSansMobile(FaNum)_Bold.ttf");

        holder.nameText.setTypeface(faRegular);
        holder.oldPriceText.setTypeface(faNum);
        holder.statusText.setTypeface(faBold);
        holder.discountText.setTypeface(faNum);
        holder.countText.setTypeface(faNum);

        // Added once per holder here, so rebinding never stacks listeners on the same animation
        // view.
        holder.favoriteAnimation.addAnimatorListener(new AnimationStateListener(holder, 7));

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int index) {
        final SupplementViewHolder supplementHolder = ((SupplementViewHolder) holder);

        supplementHolder.itemView.setTag(items.get(index));
        final Supplement item = items.get(index);
        AppCompatImageView imageView = supplementHolder.image;
        imageView.setImageResource(R.drawable.noimagerect);
        supplementHolder.nameText.setText(HtmlUtils.fromHtml(item.FullName));
        supplementHolder.countText.setText("" + item.CountOnPack);
        // Stops any animation started by a heart tap on a previous item before this row's state is
        // drawn.
        supplementHolder.favoriteAnimation.cancelAnimation();
        final boolean isFavorite = item.IsFavorite;
        AppCompatImageView favoriteImage = supplementHolder.favoriteIcon;
        favoriteImage.setImageResource(isFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);
        // ProductClickListener case 18 reads and flips this tag, so it must match IsFavorite at
        // bind time.
        favoriteImage.setTag(item.IsFavorite);
        favoriteImage.setOnClickListener(new ProductClickListener(18, supplementHolder, item));
        // Defaults for an unavailable item. The status text is reused for the price when the item
        // is available, so both its text and colour are reset on every bind.
        supplementHolder.statusText.setText("ناموجود");
        TextHelpers.setTextColor(MyApp.appContext, R.color.red_700, supplementHolder.statusText);
        supplementHolder.oldPriceText.setVisibility(View.INVISIBLE);
        supplementHolder.discountText.setVisibility(View.INVISIBLE);

        if (item.IsAvailable) {
            TextHelpers.setTextColor(MyApp.appContext, R.color.green_a700, supplementHolder.statusText);
            supplementHolder.statusText.setText(String.format("%,d", item.NewPrice) + " تومان");
            // Example: Price 120,000, NewPrice 102,000 and Discount 15 show 102,000 in green,
            // 120,000 struck through and %15. A Discount of 0 keeps both extras hidden.
            if (item.Discount.intValue() > 0) {
                supplementHolder.oldPriceText.setText(String.format("%,d", item.Price) + " تومان");
                supplementHolder.discountText.setText("%" + item.Discount);
                supplementHolder.oldPriceText.setVisibility(View.VISIBLE);
                supplementHolder.discountText.setVisibility(View.VISIBLE);
            }
        }
        // Same last-segment cache naming as the other adapters, so equal file names share one
        // cached image.
        String imagePath = MyApp.imageDir + new File(item.Image).getName();
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            imageView.setImageURI(Uri.fromFile(imageFile));
        } else {
            imageView.setImageResource(R.drawable.noimagerect);
            // Start a download only if this image is not already being fetched
            if (!MyApp.downloadingImages.contains(item.Image)) {
                MyApp.downloadingImages.add(item.Image);

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(MyApp.supplementImageUrl + item.Image);
                new DownloadTask(requestBuilder.build(),
                    imagePath,
                    new app.tasks.DownloadCallback(14, this, item)).start();

            }
        }
        // Action 19 has no case of its own and reaches ProductClickListener's default branch,
        // which casts target to SupplementAdapter.
        supplementHolder.container.setOnClickListener(new ProductClickListener(19, this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
