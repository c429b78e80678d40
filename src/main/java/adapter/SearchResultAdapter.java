/*
 * Shows mixed search results as RecyclerView rows with an image and a title. onBindViewHolder maps
 * each result's numeric product type id to an image base url and a BaseProduct.ProductType. The
 * url is used to download a missing image into MyApp.imageDir, and the type is handed to the row's
 * click listener. The shared MyApp.downloadingImages set prevents a second download of the same
 * image.
 */
package adapter;

import util.HtmlUtils;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import app.tasks.DownloadTask;
import app.tasks.TaskListener;

import okhttp3.Request;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.SearchResult;
import model.entity.BaseProduct;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.tasks.DownloadCallback;

public final class SearchResultAdapter extends Adapter {
    /**
     * Must be set before display and hold only SearchResult objects, since onBindViewHolder casts
     * each element.
     */
    public List items;
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = MyApp.inflater.inflate(R.layout.search_result_item, parent, false);
        SearchResultViewHolder holder = new SearchResultViewHolder(itemView);
        holder.container = itemView.findViewById(R.id.card);
        holder.image = itemView.findViewById(R.id.img);
        holder.titleView = itemView.findViewById(R.id.titleView);
        Typeface face = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/IRANSansMobile.ttf");
        holder.titleView.setTypeface(face);
        return holder;
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        final SearchResultViewHolder resultHolder = (SearchResultViewHolder) holder;
        holder.itemView.setTag(items.get(position));
        SearchResult item = (SearchResult) items.get(position);
        // These values stay null and empty unless the switch below matches the result's id.
        BaseProduct.ProductType type = null;
        String url = "";
        // Image base url and product type depend on the product type id
        switch (item.ProductType_Id)
        {
            // Ids 1 to 6 and 8 each map to their own image base url and product type.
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
            case 8:
                url = MyApp.promotionImageUrl;
                type = BaseProduct.ProductType.Promotion;
                break;
            // Ids 71 to 74 all share filterImageUrl and differ only in product type; for example,
            // id 72 gives FilterAir.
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
            // Any other id, such as 7, leaves the url empty and the type null, and both are still
            // used below.
            default:
                break;
        }
        resultHolder.image.setImageResource(R.drawable.filterasset1defaultimage);
        Spanned text = HtmlUtils.fromHtml(item.FullName);
        resultHolder.titleView.setText(text);
        // The cached file name is the last path segment of Image, appended directly to imageDir.
        File saveFile = new File(MyApp.imageDir +
                new File(item.Image).getName());
        if (saveFile.exists())
        {
            resultHolder.image.setImageURI(Uri.fromFile(saveFile));
        } else
        {
            resultHolder.image.setImageResource(R.drawable.filterasset1defaultimage);

            // Download the image unless a download for it is already running
            if(!MyApp.downloadingImages.contains(item.Image)) {
                // The image is marked as downloading before the task starts, so rows bound
                // meanwhile skip it.
                MyApp.downloadingImages.add(item.Image);
                // The base url chosen in the switch is prefixed to the image path.
                String imageUrl = url + item.Image;
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(imageUrl);
                Request request = requestBuilder.build();
                String pathToSave = MyApp.imageDir + new File(item.Image).getName();
                TaskListener callback = new DownloadCallback(13, this, item);
                new DownloadTask(request, pathToSave, callback).start();
            }
        }
        // Unlike the single-type adapters, this listener receives the resolved type with the item,
        // because search results mix product kinds.
        ProductClickListener productClickListener = new ProductClickListener(17, item, type);
        resultHolder.container.setOnClickListener(productClickListener);
    }
}
