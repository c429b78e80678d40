/*
 * Binds a list of FavoriteProduct entries into favorite rows. For each row it maps the product's
 * type id to an image base URL and a product type, and fills the name, availability and price
 * views. It wires a click on the row and both a click and a long-click on the remove button, then
 * shows the cached image file or starts a one-time download. The list, context and host are public
 * fields with no constructor, so the owner must set items before the list is shown.
 * FavoriteRemoveTask later shrinks that same list in place.
 */
package adapter;

import util.HtmlUtils;

import app.callbacks.ActivityClickListener;
import app.callbacks.SweetClickHandler;
import app.tasks.DownloadTask;

import android.content.Context;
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

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.FavoriteProduct;

final public class FavoriteAdapter extends Adapter {

    public Context context;

    /**
     * Holds FavoriteProduct objects; bind casts each element, so any other type here throws
     * ClassCastException.
     */
    public List items;

    /**
     * Read by FavoriteRemoveTask after a removal; when it is null, that task skips the empty-list
     * check.
     */
    public SweetClickHandler host;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int index) {

        FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;

        viewHolder.itemView.setTag(items.get(index));

        FavoriteProduct entry = (FavoriteProduct) items.get(index);

        // These stay null and empty when ProductType_Id matches no case. The null type then
        // reaches both listeners, and the download URL becomes entry.Image alone.
        BaseProduct.ProductType type = null;
        String url = "";

        // Example: id 72 selects the shared filter image URL and FilterAir. Ids 71 to 74 all use
        // that URL and differ only in type.
        switch (entry.ProductType_Id) {
            case 1:
                url = MyApp.oilEngineImageUrl;
                type = BaseProduct.ProductType.OilEngine;
                break;
            case 2:
                url = MyApp.oilHydraulicImageUrl;
                type = BaseProduct.ProductType.OilHydraulic;
                break;
            case 3:
                url = MyApp.oilGearImageUrl;
                type = BaseProduct.ProductType.OilGear;
                break;
            case 4:
                url = MyApp.oilBrakeImageUrl;
                type = BaseProduct.ProductType.OilBrake;
                break;
            case 5:
                url = MyApp.graceImageUrl;
                type = BaseProduct.ProductType.Grace;
                break;
            case 6:
                url = MyApp.supplementImageUrl;
                type = BaseProduct.ProductType.Supplement;
                break;
            case 71:
                url = MyApp.filterImageUrl;
                type = BaseProduct.ProductType.FilterOil;
                break;
            case 72:
                url = MyApp.filterImageUrl;
                type = BaseProduct.ProductType.FilterAir;
                break;
            case 73:
                url = MyApp.filterImageUrl;
                type = BaseProduct.ProductType.FilterCabin;
                break;
            case 74:
                url = MyApp.filterImageUrl;
                type = BaseProduct.ProductType.FilterGas;
                break;
            case 8:
                url = MyApp.promotionImageUrl;
                type = BaseProduct.ProductType.Promotion;
                break;
        }

        ProductClickListener listener = new ProductClickListener(0, entry, type);

        viewHolder.container.setOnClickListener(listener);

        viewHolder.name.setText(HtmlUtils.fromHtml(entry.ShortName));

        TextView availability = viewHolder.availability;

        // Each bind starts from the not-available look: fixed escaped text, red color, old price
        // and discount hidden. Holders are recycled and may still show the previous row's price.
        availability.setText("\u0646\u0627\u0645\u0648\u062c\u0648\u062f");

        TextHelpers.setTextColor(MyApp.appContext, R.color.colorRed, availability);

        TextView oldPrice = viewHolder.oldPrice;

        oldPrice.setVisibility(TextView.INVISIBLE);

        TextView discount = viewHolder.discount;

        discount.setVisibility(TextView.INVISIBLE);

        if (entry.IsAvailable) {

            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, availability);

            TextHelpers.setFormattedText("%,d", new Object[]{entry.NewPrice}, " \u062a\u0648\u0645\u0627\u0646", availability);

            // With Discount 15 and Price 200000, the old price reads 200,000 plus the suffix in an
            // English-style locale and the badge reads %15. At 0 both stay hidden.
            if (entry.Discount > 0) {

                oldPrice.setText(String.format("%,d", entry.Price).concat(" \u062a\u0648\u0645\u0627\u0646"));

                discount.setText("%" + entry.Discount);

                oldPrice.setVisibility(TextView.VISIBLE);

                discount.setVisibility(TextView.VISIBLE);
            }
        }

        // The index is fixed when the row is bound. After a removal, FavoriteRemoveTask calls
        // notifyDataSetChanged, which rebinds rows and gives each a listener holding its new
        // index.
        FavoriteLongClickListener longClickListener = new FavoriteLongClickListener(this, type, entry, index);

        viewHolder.removeButton.setOnLongClickListener(longClickListener);

        viewHolder.removeButton.setOnClickListener(new ActivityClickListener(4, this));

        // Only the last path segment of entry.Image names the cached file, so a/b/x.jpg becomes
        // imageDir plus x.jpg. The download URL keeps the full value.
        String path = MyApp.imageDir + new File(entry.Image).getName();

        File file = new File(path);

        if (file.exists()) {
            viewHolder.image.setImageURI(Uri.fromFile(file));
        } else {

            viewHolder.image.setImageResource(R.drawable.product_placeholder);

            // The shared set is keyed by the full Image string and filled before the task starts.
            // Rows that bind the same image during the download show the placeholder without
            // starting another one.
            if (!MyApp.downloadingImages.contains(entry.Image)) {

                MyApp.downloadingImages.add(entry.Image);

                Request.Builder builder = new Request.Builder();

                builder.url(url + entry.Image);

                Request request = builder.build();

                new DownloadTask(request, MyApp.imageDir + new File(entry.Image).getName(), new DownloadCallback(3, this, entry)).start();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = MyApp.inflater.inflate(R.layout.item_favorite, parent, false);

        FavoriteViewHolder viewHolder = new FavoriteViewHolder(rootView);

        viewHolder.image = rootView.findViewById(R.id.img);

        viewHolder.name = rootView.findViewById(R.id.name);

        viewHolder.oldPrice =  rootView.findViewById(R.id.old_price);

        viewHolder.availability = rootView.findViewById(R.id.availability);

        viewHolder.discount = rootView.findViewById(R.id.discount);

        viewHolder.removeButton = rootView.findViewById(R.id.card);

        viewHolder.container = rootView.findViewById(R.id.container);

        // ORs in the strike-through flag so the paint's other flags are kept.
        viewHolder.oldPrice.setPaintFlags(viewHolder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The three typefaces are read from assets each time a holder is created, not once per
        // adapter.
        Typeface faNumFont = Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        Typeface irSansNormalFont = Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/IRANSansMobile.ttf");
        Typeface irMediaBoldFont = Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");

        viewHolder.name.setTypeface(irSansNormalFont);
        viewHolder.oldPrice.setTypeface(faNumFont);
        viewHolder.availability.setTypeface(irMediaBoldFont);
        viewHolder.discount.setTypeface(faNumFont);
        viewHolder.removeButton.setTypeface(faNumFont);

        return viewHolder;
    }
}
