/*
 * Listens to one cart item's image download and removes that image from MyApp.downloadingImages
 * when the task ends, so a later bind may request it again. On success it also posts follow-up
 * work through MyApp.handler.
 */
package adapter;

import ir.carser.app.MyApp;

import model.Manager;

import app.tasks.TaskListener;

import app.tasks.DispatchRunnable;

public final class ImageLoadCallback implements TaskListener {
    public final CartAdapter owner;
    public final Manager.ShoppingCart cartItem;

    public ImageLoadCallback(CartAdapter owner,
                           Manager.ShoppingCart cartItem) {
        this.owner = owner;
        this.cartItem = cartItem;
    }

    @Override
    public final void onFailure(Exception e) {
        MyApp.downloadingImages.remove(cartItem.Image);
    }

    @Override
    public final void onSuccess(String result) {
        MyApp.downloadingImages.remove(cartItem.Image);
        // Posting rather than running here makes the follow-up run on the handler's thread instead
        // of the download thread.
        MyApp.handler.post(new DispatchRunnable(26, this));
    }

    @Override
    public final void onProgress(float progress) {

    }
}
