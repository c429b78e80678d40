/*
 * Receives the replies to the home screen's list requests, with one instance per kind. Each kind
 * parses the body with Gson into a list of MostProduct, or of AppSlider for kind 3, and posts a
 * DispatchTask carrying this callback and the list. If the request or the parse fails, the
 * activity's loading flag for that list is cleared instead. Kinds 0 and 1 share loadingFirstLists.
 */
package app.callbacks;

import activity.MainActivity;

import ir.carser.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.AppSlider;
import model.MostProduct;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MainRequestCallback implements Callback {
    /**
     * Picks both the loading flag to clear on failure and the DispatchTask number: 0→6, 1→7, 2→8,
     * 3→9, 4→10, any other→11.
     */
    public final int kind;
    public final MainActivity activity;

    public MainRequestCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call request, IOException exc) {
        // On network failure the matching loading flag is set to false and nothing else changes.
        switch (kind) {
            case 0:
                exc.printStackTrace();
                activity.loadingFirstLists = false;
                break;
            case 1:
                exc.printStackTrace();
                activity.loadingFirstLists = false;
                break;
            case 2:
                exc.printStackTrace();
                activity.loadingThirdList = false;
                break;
            case 3:
                exc.printStackTrace();
                activity.loadingSliders = false;
                break;
            case 4:
                exc.printStackTrace();
                activity.loadingFifthList = false;
                break;
            default:
                exc.printStackTrace();
                activity.loadingLastList = false;
        }
    }

    @Override
    public final void onResponse(Call request, Response response) {
        String responseBody;
        List<MostProduct> productList;
        switch (kind) {
            case 0:
                try {
                    // string() reads and closes the body; a null body, unreadable stream or bad
                    // JSON lands in the catch, which resets the same flag as onFailure.
                    responseBody = response.body().string();
                    productList = MyApp.gson.fromJson(responseBody, new MostProductListToken().getType());

                    // OkHttp calls onResponse on its worker thread, so the list goes through
                    // MyApp.handler to the DispatchTask; on success the loading flag is left
                    // unchanged here.
                    MyApp.handler.post(new DispatchTask(6, this, productList));

                } catch (Exception e) {
                    activity.loadingFirstLists = false;
                }
                break;
            case 1:
                try {
                    responseBody = response.body().string();
                    productList = MyApp.gson.fromJson(responseBody, new MostProductListToken().getType());
                    MyApp.handler.post(new DispatchTask(7, this, productList));

                } catch (Exception e) {
                    activity.loadingFirstLists = false;
                }
                break;
            case 2:
                try {
                    responseBody = response.body().string();
                    productList = MyApp.gson.fromJson(responseBody, new MostProductListToken().getType());

                    MyApp.handler.post(new DispatchTask(8, this, productList));

                } catch (Exception e) {
                    activity.loadingThirdList = false;
                }
                break;
            case 3:
                try {
                    responseBody = response.body().string();
                    // Sliders parse with AppSliderListToken instead of MostProductListToken.
                    List<AppSlider> slider = MyApp.gson.fromJson(responseBody, new AppSliderListToken().getType());

                    MyApp.handler.post(new DispatchTask(9, this, slider));

                } catch (Exception e) {
                    activity.loadingSliders = false;
                }
                break;
            case 4:
                try {
                    responseBody = response.body().string();
                    productList = MyApp.gson.fromJson(responseBody, new MostProductListToken().getType());

                    MyApp.handler.post(new DispatchTask(10, this, productList));

                } catch (Exception e) {
                    activity.loadingFifthList = false;
                }
                break;
            default:
                // Reached by kind 5 and any larger value.
                try {
                    responseBody = response.body().string();
                    productList = MyApp.gson.fromJson(responseBody, new MostProductListToken().getType());

                    MyApp.handler.post(new DispatchTask(11, this, productList));

                } catch (Exception e) {
                    activity.loadingLastList = false;
                }
        }
    }
}
