/*
 * Handles the server reply to a request made from BuySludgeActivity. A network failure posts
 * ErrorAlertRunnable with code 1. A body that reads and parses as a JSON object posts DispatchTask
 * with code 3. A body that fails to read or parse posts ErrorAlertRunnable with code 0. Each
 * outcome is posted to MyApp.handler rather than acted on inside the OkHttp callback.
 */
package app.callbacks;

import activity.BuySludgeActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class BuySludgeCallback implements Callback {
    /**
     * Public so that SweetClickHandler kind 0 can reach the activity through this callback and
     * finish it.
     */
    public final BuySludgeActivity activity;
    /**
     * Passed unchanged to whichever runnable is posted, so the posted code can update or close the
     * same dialog.
     */
    public final SweetAlertDialog dialog;

    public BuySludgeCallback(BuySludgeActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        MyApp.handler.post(new ErrorAlertRunnable(dialog,1));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // only checks that the body is valid JSON
            new JSONObject(response.body().string());
            // The parsed object is discarded; the task gets this callback and the dialog, and
            // through this callback the activity.
            MyApp.handler.post(new DispatchTask(3,this , dialog));
        } catch (Exception e) {
            e.printStackTrace();
            MyApp.handler.post(new ErrorAlertRunnable(dialog,0));
        }
    }
}
