package app.callbacks;

import activity.ContactUsActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Network callback for the contact form. It differs from BuySludgeCallback only in the dispatch
 * and error numbers it posts.
 */
public final class ContactUsCallback implements S3.Callback {
    public final ContactUsActivity activity;
    public final SweetAlertDialog dialog;

    public ContactUsCallback(ContactUsActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(S3.Call call, IOException e) {
        e.printStackTrace();
        MyApp.handler.post(new AnimationLoadListener(dialog,2));
    }

    @Override
    public final void onResponse(S3.Call call, S3.Response response) {
        SweetAlertDialog dialog = this.dialog;

        // Any exception, whether from reading the body or from parsing it, switches the dialog to
        // the error state.
        try {
            // only checks that the body is valid JSON
            new JSONObject(response.i.D());
            MyApp.handler.post(new DispatchTask(4, this, dialog));
        } catch (Exception e) {
            e.printStackTrace();
            MyApp.handler.post(new AnimationLoadListener(dialog,3));
        }
    }
}
