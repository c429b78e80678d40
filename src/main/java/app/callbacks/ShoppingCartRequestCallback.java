/*
 * Handles cart replies for ShoppingCartActivity. Kind 0 parses the body into
 * MyApp.manager.List_ShoppingCart and posts ShoppingCartRefreshRunnable to redraw. Any other kind
 * ignores the body and posts DispatchRunnable 7 four seconds later. For every kind, a failure only
 * prints its stack trace.
 */
package app.callbacks;

import activity.ShoppingCartActivity;

import app.tasks.DispatchRunnable;

import ir.carser.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ShoppingCartRequestCallback implements Callback {
    public final int kind;
    public final ShoppingCartActivity activity;

    public ShoppingCartRequestCallback(final ShoppingCartActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Call request, final IOException exc) {
        switch (kind) {
            case 0:
                exc.printStackTrace();
                break;
            default:
                exc.printStackTrace();
        }
    }

    @Override
    public final void onResponse(final Call request, final Response response) {
        switch (kind) {
            case 0:
                try {
                    if (false) {
                        throw new IOException();
                    }

                    String responseBody = response.body().string();
                    // The parsed list replaces the shared cart list before the refresh is posted,
                    // so the runnable reads the new one; if parsing throws, the old list stays.
                    MyApp.manager.List_ShoppingCart = MyApp.gson.fromJson(responseBody, new ShoppingCartListToken().getType());

                    MyApp.handler.post(new ShoppingCartRefreshRunnable(ShoppingCartRequestCallback.this));

                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                break;
            default:
                // The body is never read, so closing the response releases it.
                response.close();
                MyApp.handler.postDelayed(new DispatchRunnable(7, this), 4000L);
        }
    }
}
