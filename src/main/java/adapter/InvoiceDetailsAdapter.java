/*
 * Lists the product lines of one invoice as cards. Each bind maps the line's ProductType_Id to an
 * image base URL and a BaseProduct.ProductType. It then writes a multi-line text with pack size,
 * ordered count, unit price and total. The image is loaded from the MyApp.imageDir cache, or a
 * single background download is started, deduplicated through the same shared
 * MyApp.downloadingImages set that GraceAdapter uses. The card then opens the product through
 * ProductClickListener mode 5 with the mapped type.
 */
package adapter;

import util.HtmlUtils;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import model.entity.InvoiceDetails;

public final class InvoiceDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to InvoiceDetails on bind.
     */
    public List collection;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MyApp.inflater.inflate(R.layout.card_invoice_details, parent, false);
        InvoiceDetailsHolder holder = new InvoiceDetailsHolder(view);

        holder.container = view.findViewById(R.id.product_card);
        holder.image = view.findViewById(R.id.product_image);
        holder.nameText = view.findViewById(R.id.product_title);
        holder.priceText = view.findViewById(R.id.product_card_price);

        Typeface fontFa = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        Typeface fontNa = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile.ttf");
        holder.nameText.setTypeface(fontNa);
        holder.priceText.setTypeface(fontFa);

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InvoiceDetailsHolder holder = (InvoiceDetailsHolder) viewHolder;
        holder.itemView.setTag(collection.get(position));
        InvoiceDetails item = (InvoiceDetails) collection.get(position);

        // extract from type id
        String imageBaseUrl = "";
        BaseProduct.ProductType productType = null;
        // Ids 1 to 6 and 8 each have their own image URL, and ids 71 to 74 are four filter types
        // sharing filterImageUrl. Any other id keeps imageBaseUrl "" and productType null, so the
        // download URL is item.Image alone and the click listener gets a null type.
        switch (item.ProductType_Id) {
            case 1:
                imageBaseUrl = MyApp.oilEngineImageUrl;
                productType = BaseProduct.ProductType.OilEngine;
                break;
            case 2:
                imageBaseUrl = MyApp.oilHydraulicImageUrl;
                productType = BaseProduct.ProductType.OilHydraulic;
                break;
            case 3:
                imageBaseUrl = MyApp.oilGearImageUrl;
                productType = BaseProduct.ProductType.OilGear;
                break;
            case 4:
                imageBaseUrl = MyApp.oilBrakeImageUrl;
                productType = BaseProduct.ProductType.OilBrake;
                break;
            case 5:
                imageBaseUrl = MyApp.graceImageUrl;
                productType = BaseProduct.ProductType.Grace;
                break;
            case 6:
                imageBaseUrl = MyApp.supplementImageUrl;
                productType = BaseProduct.ProductType.Supplement;
                break;
            case 8:
                imageBaseUrl = MyApp.promotionImageUrl;
                productType = BaseProduct.ProductType.Promotion;
                break;
            case 71:
                imageBaseUrl = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterOil;
                break;
            case 72:
                imageBaseUrl = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterAir;
                break;
            case 73:
                imageBaseUrl = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterCabin;
                break;
            case 74:
                imageBaseUrl = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterGas;
                break;
        }

        // set image
        ImageView image = holder.image;
        image.setImageResource(R.drawable.product_placeholder);

        // set name
        final Spanned name = HtmlUtils.fromHtml(item.Name);
        holder.nameText.setText(name);

        // set price
        String packingCount = "";
        // The pack line appears only for CountOnPack above 1; single units skip it.
        if (item.CountOnPack > 1) {
            packingCount = TextHelpers.concat(new StringBuilder("تعداد در کارتن: ").append(item.CountOnPack).append(" "), item.Packing, "\n\n");
        }
        // The order line's unit is the fixed carton word when items come packed, otherwise
        // item.Packing itself.
        String priceFormatted = TextHelpers.concat(new StringBuilder().append(packingCount).append("تعداد سفارش: ").append(item.Count).append(" "), item.CountOnPack > 1 ? "کارتن" : item.Packing, "\n\n");
        priceFormatted += "قیمت: " + String.format("%,d", item.NewPrice) + " تومان\n\n";
        // Total is NewPrice × CountOnPack × Count, e.g. 50000 × 12 × 2 = 1200000, shown as
        // "1,200,000"; with CountOnPack 1 it is just NewPrice × Count.
        priceFormatted += "قیمت کل: " + String.format("%,d", (item.NewPrice * item.CountOnPack * item.Count)) + " تومان";

        // set price
        holder.priceText.setText(priceFormatted);

        // load image
        final String imagePath = MyApp.imageDir + (new File(item.Image).getName());
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            image.setImageURI(Uri.fromFile(imageFile));
        } else {
            image.setImageResource(R.drawable.product_placeholder);
            // Same check-then-add as GraceAdapter: one download per raw Image path, however many
            // holders bind it before the file exists.
            if (!MyApp.downloadingImages.contains(item.Image)) {
                MyApp.downloadingImages.add(item.Image);
                // The base chosen by the type switch is joined with the full Image path, while the
                // cached file uses only its last name segment.
                String url = imageBaseUrl + item.Image;
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                Request request = builder.build();
                (new DownloadTask(request, imagePath, new DownloadCallback(6, this, item))).start();
            }
        }

        // click listener
        ProductClickListener listener = new ProductClickListener(5, item, productType);
        // Rebuilt on every bind with the item and the mapped type, so a recycled card never opens
        // the previous line's product.
        holder.container.setOnClickListener(listener);
    }

    @Override
    public final int getItemCount() {
        return collection.size();
    }
}
