/*
 * Handles the product list reply for ProductListActivity. A failed request, an unreadable body or
 * a body that is not a JSON array each post DispatchRunnable code 5 with the activity. A valid
 * array posts DispatchTask code 2 with the raw body string, since the parsed array is discarded.
 */
package app.callbacks;

import activity.ProductListActivity;

import app.tasks.DispatchRunnable;

import ir.carser.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public final class ProductListFailureCallback implements Callback {
    public final ProductListActivity activity;

    public ProductListFailureCallback(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        MyApp.handler.post(new DispatchRunnable(5, activity));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            String responseBody = response.body().string();
            // only checks that the body is a JSON array
            new JSONArray(responseBody);
            MyApp.handler.post(new DispatchTask(2, this, responseBody));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            MyApp.handler.post(new DispatchRunnable(5, activity));
        }

    }
}
