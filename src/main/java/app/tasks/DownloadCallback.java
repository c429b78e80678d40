/*
 * Routes the outcome of one download to a follow-up chosen by kind. The update download forwards
 * success, failure and progress to the main thread. Image downloads remove their name from
 * MyApp.downloadingImages and, on success, post a refresh. Every callback runs on the download
 * thread, so all view work goes through MyApp.handler. The name must be removed on both success
 * and failure, or it would stay in the shared set.
 */
package app.tasks;

import app.callbacks.DispatchTask;
import app.callbacks.ProgressUpdateRunnable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

import model.AppSlider;
import model.MostProduct;
import model.SearchResult;
import model.entity.FavoriteProduct;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.InvoiceDetails;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

/**
 * Download listener; kind selects what target and item are. Kinds 3 to 14: target is a list
 * adapter and item the row whose image is fetched (3 FavoriteAdapter, 4 FilterAdapter,
 * 5 GraceAdapter, 6 InvoiceDetailsAdapter, 7 MostProductAdapter, 8 OilBrakeAdapter,
 * 9 OilEngineAdapter, 10 OilGearAdapter, 11 OilHydraulicAdapter, 12 PromotionAdapter,
 * 13 SearchResultAdapter, 14 SupplementAdapter). Kind 15: target is a SliderViewHolder and item
 * its AppSlider. Kind 29: target is the SplashActivity and item the progress dialog of the update
 * download.
 */
public final class DownloadCallback implements TaskListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public DownloadCallback(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onSuccess(final String path) {
        // Kind 29 passes the saved path on as DispatchTask 16, kind 15 clears the slider's image
        // name, and every other kind is treated as an adapter row.
        switch (kind) {
            case 29:
                MyApp.handler.post(new DispatchTask(16, this, path));
                break;
            case 15:
                MyApp.downloadingImages.remove(((AppSlider) item).Image);
                MyApp.handler.post(new DispatchRunnable(15, this));
                break;
            default:
                // image() must return the same name that was added when the download started, or
                // the entry stays in the set.
                MyApp.downloadingImages.remove(image());
                // DispatchRunnable's default branch refreshes the adapter held in target.
                MyApp.handler.post(new DispatchRunnable(9, this));
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the update kind posts DispatchTask 17 with the exception. Image kinds only
        // clear their entry and post no refresh.
        switch (kind) {
            case 29:
                MyApp.handler.post(new DispatchTask(17, this, e));
                break;
            case 15:
                MyApp.downloadingImages.remove(((AppSlider) item).Image);
                break;
            default:
                MyApp.downloadingImages.remove(image());
                break;
        }
    }

    @Override
    public void onProgress(float percent) {
        // Only the update download shows progress; percentages for image downloads are dropped.
        // Each report posts its own runnable, so a fast download queues many dialog updates.
        if (kind == 29) {
            MyApp.handler.post(new ProgressUpdateRunnable((SweetAlertDialog) item, percent));
        }
    }

    /**
     * The Image name of the row of kinds 3 to 14, as added to MyApp.downloadingImages.
     */
    private String image() {
        // Any unlisted kind, 14 included, falls through to Supplement. An item that does not match
        // its kind throws ClassCastException here, on the download thread.
        switch (kind) {
            case 3:
                return ((FavoriteProduct) item).Image;
            case 4:
                return ((Filter) item).Image;
            case 5:
                return ((Grace) item).Image;
            case 6:
                return ((InvoiceDetails) item).Image;
            case 7:
                return ((MostProduct) item).Image;
            case 8:
                return ((OilBrake) item).Image;
            case 9:
                return ((OilEngine) item).Image;
            case 10:
                return ((OilGear) item).Image;
            case 11:
                return ((OilHydraulic) item).Image;
            case 12:
                return ((Promotion) item).Image;
            case 13:
                return ((SearchResult) item).Image;
            default:
                return ((Supplement) item).Image;
        }
    }
}
