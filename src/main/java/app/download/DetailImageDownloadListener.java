/*
 * Marks the end of one product-detail image download: the image's name leaves
 * MyApp.downloadingImages on either outcome. Only on success is the saved file posted to the main
 * thread for display.
 */
package app.download;

import android.app.Activity;

import app.callbacks.DispatchTask;
import app.tasks.TaskListener;

import ir.carser.app.MyApp;

import java.io.File;

/**
 * Download listener of the product-detail image. imageUrl is the name kept in
 * MyApp.downloadingImages; on success DispatchTask 13 shows imageFile in activity.
 */
public final class DetailImageDownloadListener implements TaskListener {
    public final Activity activity;
    public final String imageUrl;
    public final File imageFile;

    public DetailImageDownloadListener(Activity activity, String imageUrl, File imageFile) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.imageFile = imageFile;
    }

    @Override
    public void onSuccess(String path) {
        // The name is removed on success and on failure alike, so it never stays marked as in
        // progress once its download has ended.
        MyApp.downloadingImages.remove(imageUrl);
        MyApp.handler.post(new DispatchTask(13, this, imageFile));
    }

    @Override
    public void onFailure(Exception e) {
        MyApp.downloadingImages.remove(imageUrl);
    }

    @Override
    public void onProgress(float percent) {
    }
}
