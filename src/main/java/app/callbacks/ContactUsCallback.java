/*
 * Handles the server reply to a request made from ContactUsActivity. A network failure posts
 * ErrorAlertRunnable with code 2. A body that reads and parses as a JSON object posts DispatchTask
 * with code 4. A read or parse failure posts ErrorAlertRunnable with code 3. All follow-up runs
 * through MyApp.handler.
 */
package app.callbacks;

import activity.ContactUsActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class ContactUsCallback implements Callback {
    /**
     * Public so that SweetClickHandler kind 1 can finish the activity through this callback.
     */
    public final ContactUsActivity activity;
    public final SweetAlertDialog dialog;

    public ContactUsCallback(ContactUsActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        MyApp.handler.post(new ErrorAlertRunnable(dialog,2));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // only checks that the body is valid JSON
            new JSONObject(response.body().string());
            // The parsed object is dropped; only this callback and the dialog travel to the task.
            MyApp.handler.post(new DispatchTask(4, this, dialog));
        } catch (Exception e) {
            e.printStackTrace();
            MyApp.handler.post(new ErrorAlertRunnable(dialog,3));
        }
    }
}
