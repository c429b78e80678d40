/*
 * Binds shopping-cart entries to RecyclerView rows. Each row shows either the name, unit price,
 * packing, counts, line total, discount and payable amount, or an unavailable notice. Each bind
 * also resolves the product image: it loads a file cached under MyApp.imageDir if one exists.
 * Otherwise it shows a placeholder and starts a DownloadTask, unless the image key is already in
 * the shared MyApp.downloadingImages set. Both getItemCount and onBindViewHolder read items, so
 * the list must be assigned before the RecyclerView asks for rows.
 */
package adapter;

import app.callbacks.ActivityClickListener;
import app.callbacks.ShoppingCartListener;
import app.tasks.DownloadTask;

import okhttp3.Request;

import util.HtmlUtils;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.Manager;

public final class CartAdapter extends Adapter {

    /**
     * Cart entries indexed by adapter position; if this is still null when the RecyclerView counts
     * rows, getItemCount throws NullPointerException.
     */
    public List<Manager.ShoppingCart> items;

    public ShoppingCartListener cartListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MyApp.inflater.inflate(R.layout.item_shopping_cart, parent, false);
        return new CartItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ((CartItemViewHolder) viewHolder)
            .itemView.setTag(items.get(position));
        final Manager.ShoppingCart product =
            items.get(position);
        ImageView imageView = ((CartItemViewHolder) viewHolder).image;
        // The placeholder goes on before any branch runs, so a recycled row never keeps the
        // previous product's picture while this one resolves.
        imageView.setImageResource(R.drawable.noimagerect);
        ((CartItemViewHolder) viewHolder).titleView.setText(HtmlUtils.fromHtml(product.FullName));
        // Price row, unavailable text and sum row are set in both branches, so a recycled holder
        // does not keep the previous item's visibility for them.
        if (product.IsAvailable) {
            ((CartItemViewHolder) viewHolder).priceRow.setVisibility(View.VISIBLE);
            ((CartItemViewHolder) viewHolder).priceLabel.setText("قیمت " + (product.Packing.equals("") ? "" : "هر " + product.Packing));
            ((CartItemViewHolder) viewHolder).priceValue.setText(String.format("%,d", product.Price) + " تومان");
            ((CartItemViewHolder) viewHolder).packValue.setText(product.CountOnPack + " " + product.Packing);
            ((CartItemViewHolder) viewHolder).unavailableText.setVisibility(View.GONE);
            ((CartItemViewHolder) viewHolder).sumRow.setVisibility(View.VISIBLE);
            // Line total is unit price times units per pack times packs ordered, e.g. 1,000 × 12 ×
            // 2 = 24,000; the %,d format adds grouping separators.
            String lineTotal = String.format("%,d", (product.Price * product.CountOnPack * product.Count)) + " تومان";
            ((CartItemViewHolder) viewHolder).sumValue.setText(lineTotal);
            // With more than one unit per pack the count is shown in cartons and the pack row
            // appears; otherwise the count uses the Packing unit itself.
            if (product.CountOnPack > 1) {
                ((CartItemViewHolder) viewHolder).packRow.setVisibility(View.VISIBLE);
                ((CartItemViewHolder) viewHolder).countValue.setText(product.Count + " کارتن");
            } else {
                ((CartItemViewHolder) viewHolder).packRow.setVisibility(View.GONE);
                ((CartItemViewHolder) viewHolder).countValue.setText(product.Count + " " + product.Packing);
            }
            // Discount is a percentage of the line total: 24,000 × 10 / 100 = 2,400. Multiplying
            // before dividing means integer truncation happens once, at the end. The payable
            // figure is computed from NewPrice, not from Price minus that amount.
            if (product.Discount > 0) {
                ((CartItemViewHolder) viewHolder).discountRow.setVisibility(View.VISIBLE);
                ((CartItemViewHolder) viewHolder).discountLabel.setText("- تخفیف " + product.Discount + " %");
                ((CartItemViewHolder) viewHolder).discountValue.setText(String.format("%,d", product.Price * product.CountOnPack * product.Count * product.Discount / 100) + " تومان");
                ((CartItemViewHolder) viewHolder).payableValue.setText(String.format("%,d", product.NewPrice * product.CountOnPack * product.Count) + " تومان");
            } else {
                ((CartItemViewHolder) viewHolder).discountRow.setVisibility(View.GONE);
                ((CartItemViewHolder) viewHolder).payableValue.setText(String.format("%,d", product.Price * product.CountOnPack * product.Count) + " تومان");
            }
        } else {
            ((CartItemViewHolder) viewHolder).priceRow.setVisibility(View.GONE);
            ((CartItemViewHolder) viewHolder).unavailableText.setVisibility(View.VISIBLE);
            ((CartItemViewHolder) viewHolder).sumRow.setVisibility(View.GONE);
        }
        // Only the last path segment of Image names the local file, so images with the same file
        // name in different server folders share one cache file.
        String imagePath = MyApp.imageDir + new File(product.Image).getName();
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            imageView.setImageURI(Uri.fromFile(imageFile));
        } else {
            imageView.setImageResource(R.drawable.noimagerect);
            // Start a download only if this image is not already being fetched
            if (!MyApp.downloadingImages.contains(product.Image)) {
                // The key is added before the task starts, so binds that happen during the
                // download find it and skip a second request.
                MyApp.downloadingImages.add(product.Image);

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(MyApp.cartImagesUrl + product.Image);
                new DownloadTask(requestBuilder.build(),
                    imagePath,
                    new ImageLoadCallback(this, product)).start();
            }
        }
        // The listener is replaced on every bind, so a tap on a recycled view always carries this
        // row's product.
        imageView.setOnClickListener(new ActivityClickListener(6, product));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
