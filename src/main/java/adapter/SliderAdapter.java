package adapter;

import app.callbacks.ActivityClickListener;
import app.tasks.ActionHolder;

import handlers.HttpRequest;

import http.RequestBuilder;

import android.net.Uri;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.List;

import model.AppSlider;

import slider.SlideAdapter;
import slider.SlideHolder;

/**
 * Set sliders before the slider is shown, because getItemCount reads its size.
 */
public final class SliderAdapter extends SlideAdapter {
    public List<AppSlider> sliders;

    public SliderAdapter() {}

    @Override
    public int getItemCount() {
        return sliders.size();
    }

    @Override
    public void onBindViewHolder(SlideHolder viewHolder, int itemIndex) {
        final SliderViewHolder holder = (SliderViewHolder)viewHolder;
        final AppSlider entity = sliders.get(itemIndex);

        // The cache file is named by the last path segment of Image, in the same folder the other
        // adapters use.
        String imagePath = MyApp.imageDir + new File(entity.Image).getName();
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            holder.image.setImageURI(Uri.fromFile(imageFile));

        } else {
            holder.image.setImageResource(R.drawable.noimagerect);
            // Start a download only if this image is not already being fetched
            if (!MyApp.downloadingImages.contains(entity.Image)) {
                // downloadingImages is shared with the other adapters. Marking the path here stops
                // any of them from starting the same fetch again.
                MyApp.downloadingImages.add(entity.Image);

                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.url(MyApp.sliderImagesUrl + entity.Image);
                // The callback receives the holder and the target file for the downloaded slide.
                new ActionHolder(requestBuilder.build(),
                    imagePath,
                    new HttpRequest(entity, holder, imageFile, 14)).start();
            }
        }

        holder.container.setOnClickListener(new ActivityClickListener(8, entity));
    }
}
