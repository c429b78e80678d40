/*
 * Displays MostProduct items as large product cards in a RecyclerView, choosing an image base URL
 * and a product type for each item from its numeric type code. onCreateViewHolder() inflates one
 * card, caches its views in a ProductCardHolder and styles them once; onBindViewHolder() refills a
 * possibly recycled holder from the item at its position. Prices, discount and availability come
 * from the item. The picture comes from a file under MyApp.imageDir or, when that file is missing,
 * from a background download tracked in the app-wide MyApp.downloadingImages set.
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

import model.MostProduct;
import model.entity.BaseProduct;

public final class MostProductAdapter extends RecyclerView.Adapter {
    public final List products;

    public MostProductAdapter(List list) {
        this.products = list;
    }

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductCardHolder productCardHolder = (ProductCardHolder) viewHolder;
        // The tag is replaced on each bind, so a recycled card's root view always carries the item
        // now at this position.
        productCardHolder.itemView.setTag(this.products.get(position));
        MostProduct product = (MostProduct) this.products.get(position);
        String imageBaseUrl = "";
        BaseProduct.ProductType productType = null;
        // Codes 1 to 6 each have their own image base URL; codes 71 to 74 are filter kinds that
        // share MyApp.filterImageUrl and differ only in productType. Any other code leaves
        // imageBaseUrl empty and productType null, and both are used as they are below.
        switch (product.ProductType_Id) {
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
        // A new listener is made on each bind, so a recycled card acts on the current product and
        // its type.
        productCardHolder.container.setOnClickListener(new ProductClickListener(6, product, productType));
        productCardHolder.titleText.setText(HtmlUtils.fromHtml(product.ShortName));
        // Each bind first resets the card to the not-available state: red label, with the old
        // price and discount hidden. A recycled card still shows its previous item, and the
        // IsAvailable branch then overrides these defaults.
        productCardHolder.priceText.setText("ناموجود");
        util.TextHelpers.setTextColor(MyApp.appContext, R.color.colorRed, productCardHolder.priceText);
        // INVISIBLE rather than GONE, so the card keeps the same layout whether or not
        // a discount is shown.
        productCardHolder.oldPriceText.setVisibility(View.INVISIBLE);
        productCardHolder.discountText.setVisibility(View.INVISIBLE);
        if (product.IsAvailable) {
            util.TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, productCardHolder.priceText);
            // Grouping follows the default locale, so a NewPrice of 1250000 reads 1,250,000 in a
            // comma-grouping locale, followed by the currency suffix.
            util.TextHelpers.setFormattedText("%,d", new Object[]{product.NewPrice}, " تومان", productCardHolder.priceText);
            // Discount is unboxed here, so an available item needs a non-null Discount; a Discount
            // of zero or less keeps the old price and the label hidden.
            if (product.Discount.intValue() > 0) {
                productCardHolder.oldPriceText.setText(String.format("%,d", product.Price).concat(" تومان"));
                TextView textView = productCardHolder.discountText;
                // The sign comes first, so a Discount of 15 shows as %15.
                StringBuilder discountLabel = new StringBuilder("%");
                discountLabel.append(product.Discount);
                textView.setText(discountLabel.toString());
                productCardHolder.oldPriceText.setVisibility(View.VISIBLE);
                productCardHolder.discountText.setVisibility(View.VISIBLE);
            }
        }
        // Only the last segment of Image names the local file, while the URL uses all of it. An
        // Image of a/b/x.jpg is fetched from imageBaseUrl + a/b/x.jpg and saved as imageDir +
        // x.jpg, so imageDir must end with a separator.
        String imagePath = MyApp.imageDir + new File(product.Image).getName();
        if (new File(imagePath).exists()) {
            productCardHolder.image.setImageURI(Uri.fromFile(new File(imagePath)));
        } else {
            // The placeholder logo shows whenever the file is missing, including while its
            // download is still running.
            productCardHolder.image.setImageResource(R.drawable.flash_logo_v1);
            // downloadingImages records images already requested. The entry is added before the download starts,
            // so binding this or another card with the same image again does not request it twice.
            if (!MyApp.downloadingImages.contains(product.Image)) {
                MyApp.downloadingImages.add(product.Image);
                String imageUrl = imageBaseUrl + product.Image;
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                requestBuilder.url(imageUrl);
                okhttp3.Request request = requestBuilder.build();
                // The target path is built the same way as imagePath, so the finished file is the
                // one a later bind of this card finds.
                new DownloadTask(request, MyApp.imageDir + new File(product.Image).getName(), new DownloadCallback(7, this, product)).start();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = MyApp.inflater.inflate(R.layout.item_product_large, viewGroup, false);
        ProductCardHolder productCardHolder = new ProductCardHolder(itemView);
        // Views are looked up once per holder here instead of on each bind. Each id must exist in
        // item_product_large, or the field stays null and binding fails.
        productCardHolder.image = itemView.findViewById(R.id.image_view);
        productCardHolder.titleText = itemView.findViewById(R.id.title_text_view);
        productCardHolder.oldPriceText = itemView.findViewById(R.id.price_old_text_view);
        productCardHolder.priceText = itemView.findViewById(R.id.price_new_text_view);
        productCardHolder.discountText = itemView.findViewById(R.id.discount_rate_text_view);
        productCardHolder.container = itemView.findViewById(R.id.container);
        // OR-ing the strike-through flag keeps the view's other paint flags.
        productCardHolder.oldPriceText.setPaintFlags(productCardHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Fonts are loaded from assets for every holder created, and a missing file makes
        // faNumFont throw. The FaNum files go to the price and discount texts, the plain one
        // to the title.
        Typeface faNumFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        Typeface normalFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile.ttf");
        Typeface faNumBoldFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        productCardHolder.titleText.setTypeface(normalFont);
        productCardHolder.oldPriceText.setTypeface(faNumFont);
        productCardHolder.priceText.setTypeface(faNumBoldFont);
        productCardHolder.discountText.setTypeface(faNumFont);
        return productCardHolder;
    }
}
