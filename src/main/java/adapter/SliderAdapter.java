/*
 * Supplies banner pages to an auto image slider. Each page shows an image cached under
 * MyApp.imageDir, or a placeholder while a download starts unless its key is already in
 * MyApp.downloadingImages. Tapping a page passes its AppSlider to an ActivityClickListener with
 * code 8.
 */
package adapter;

import app.callbacks.ActivityClickListener;
import app.tasks.DownloadTask;

import app.tasks.DownloadCallback;

import okhttp3.Request;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.AppSlider;

import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * Set sliders before the slider is shown, because getCount reads its size.
 */
public final class SliderAdapter extends SliderViewAdapter<SliderViewHolder> {
    public List<AppSlider> sliders;

    public SliderAdapter() {}

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = MyApp.inflater.inflate(R.layout.item_slider, parent, false);
        SliderViewHolder holder = new SliderViewHolder(view);
        // Views are looked up once here and kept on the holder, so binding does no lookups.
        holder.image = view.findViewById(R.id.sliderImage);
        holder.container = view.findViewById(R.id.sliderContainer);
        return holder;
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int itemIndex) {
        final AppSlider entity = sliders.get(itemIndex);

        // The cache file is named by the last path segment of Image, in the same directory the
        // list adapters use.
        String imagePath = MyApp.imageDir + new File(entity.Image).getName();
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            holder.image.setImageURI(Uri.fromFile(imageFile));

        } else {
            holder.image.setImageResource(R.drawable.noimagerect);
            // Start a download only if this image is not already being fetched
            if (!MyApp.downloadingImages.contains(entity.Image)) {
                MyApp.downloadingImages.add(entity.Image);

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(MyApp.sliderImagesUrl + entity.Image);
                // The callback receives the holder itself, while the list adapters pass the
                // adapter.
                new DownloadTask(requestBuilder.build(),
                    imagePath,
                    new DownloadCallback(15, holder, entity)).start();
            }
        }

        holder.container.setOnClickListener(new ActivityClickListener(8, entity));
    }
}
