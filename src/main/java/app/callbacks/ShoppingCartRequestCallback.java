package app.callbacks;

import activity.ShoppingCartActivity;

import app.tasks.DispatchRunnable;

import ir.carser.app.MyApp;

import java.io.IOException;
import java.util.List;

/**
 * Kind 0 loads the cart list. Kind 1 handles the ClearCart reply.
 */
public final class ShoppingCartRequestCallback implements S3.f_2 {
    public final int kind;
    public final ShoppingCartActivity activity;

    public ShoppingCartRequestCallback(final ShoppingCartActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(final S3.e_2 request, final IOException exc) {
        // Failures of both kinds only log. On kind 0 the loading animation stays visible.
        switch (kind) {
            case 0:
                exc.printStackTrace();
                break;
            default:
                exc.printStackTrace();
        }
    }

    @Override
    public final void onResponse(final S3.e_2 request, final S3.E_2 response) {
        switch (kind) {
            case 0:
                try {
                    if (false) {
                        throw new IOException();
                    }

                    String S_result = response.i.D();
                    // This replaces the list object, so adapters keep the old list until
                    // ShoppingCartRefreshRunnable builds a new one.
                    MyApp.manager.List_ShoppingCart = (List) MyApp.gson.c(S_result, new ShoppingCartListToken().b);

                    MyApp.handler.post(new ShoppingCartRefreshRunnable(ShoppingCartRequestCallback.this));

                } catch (IOException exc) {
                    exc.printStackTrace();
                }
                break;
            default:
                // Any response, whatever its status, schedules DispatchRunnable kind 7 after 4000
                // ms without reading the body.
                MyApp.handler.postDelayed(new DispatchRunnable(7, this), 4000L);
        }
    }
}
