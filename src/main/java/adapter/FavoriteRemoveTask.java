package adapter;

import activity.FavoriteActivity;

import android.view.View;

import app.callbacks.ResponseCallback;
import app.callbacks.SweetClickHandler;

import model.entity.FavoriteProduct;

/**
 * Removes one row by index, refreshes the whole list, and reveals the activity's empty view once
 * nothing is left.
 */
public final class FavoriteRemoveTask implements Runnable {

    public final FavoriteAdapter adapter;

    public final int position;

    public FavoriteRemoveTask(FavoriteAdapter adapter, int position, FavoriteProduct product) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();

        SweetClickHandler host = adapter.host;
        if (host != null) {
            // The host's target must be a ResponseCallback holding a FavoriteActivity, or this
            // cast throws.
            FavoriteActivity activity = (FavoriteActivity) ((ResponseCallback) host.target).target;
            // Show the empty view once the last favorite has been removed
            if (activity.adapter.items.size() == 0) {
                activity.lnEmptyList.setVisibility(View.VISIBLE);
            }
        }
    }
}
