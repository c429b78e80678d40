/*
 * Receives the product details reply for a ProductDetailsActivity on OkHttp's callback thread. The
 * body is parsed with the app's shared Gson into the entity class matching the activity's product
 * type, and the four filter types share the Filter class. The parsed entity is stored in
 * activity.product, and the follow-up work is posted to MyApp.handler as a DispatchRunnable, so no
 * views are touched from this thread. A network failure and an unreadable body both post the same
 * other DispatchRunnable, built with the activity.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import ir.carser.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import model.entity.BaseProduct;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

import app.tasks.DispatchRunnable;

public final class ProductResponseCallback implements Callback {
    public final ProductDetailsActivity activity;

    public ProductResponseCallback(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        // On a network failure the trace is printed and the screen closes with an error.
        exception.printStackTrace();
        MyApp.handler.post(new DispatchRunnable(10, activity));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Catching Exception covers a null body, read errors and Gson parse errors alike.
        try {
            // string() reads and consumes the whole body, so it can be called only once; the text
            // is kept in a local.
            String responseBody = response.body().string();
            BaseProduct.ProductType productType = activity.productType;

            BaseProduct product;
            switch (productType) {
                case Supplement:
                    product = MyApp.gson.fromJson(responseBody, Supplement.class);
                    activity.product = product;
                    break;
                case Grace:
                    product = MyApp.gson.fromJson(responseBody, Grace.class);
                    activity.product = product;
                    break;
                case FilterOil:
                case FilterAir:
                case FilterCabin:
                case FilterGas:
                    product = MyApp.gson.fromJson(responseBody, Filter.class);
                    activity.product = product;
                    break;
                case OilHydraulic:
                    product = MyApp.gson.fromJson(responseBody, OilHydraulic.class);
                    activity.product = product;
                    break;
                case OilBrake:
                    product = MyApp.gson.fromJson(responseBody, OilBrake.class);
                    activity.product = product;
                    break;
                case OilGear:
                    product = MyApp.gson.fromJson(responseBody, OilGear.class);
                    activity.product = product;
                    break;
                case OilEngine:
                    product = MyApp.gson.fromJson(responseBody, OilEngine.class);
                    activity.product = product;
                    break;
                case Promotion:
                    product = MyApp.gson.fromJson(responseBody, Promotion.class);
                    activity.product = product;
                    break;
                // A type without a case leaves activity.product unchanged, yet the success
                // dispatch below still runs.
                default:
                    break;
            }

            // The runnable is given this callback rather than the activity; the activity stays
            // reachable through its public activity field.
            MyApp.handler.post(new DispatchRunnable(4, this));
        } catch (Exception e) {
            // A body that can't be read or parsed closes the screen with an error, as a failed
            // request does.
            e.printStackTrace();
            MyApp.handler.post(new DispatchRunnable(10, activity));
        }
    }
}
