/*
 * Handles submit buttons on two screens, chosen by kind. Kind 0, on BuySludgeActivity, asks for
 * confirmation in a warning SweetAlertDialog and leaves the request to ConfirmSweetClickListener.
 * Any other kind, on ContactUsActivity, shows a progress dialog and at once posts the trimmed
 * subject and message. The two input views are cast to Spinners or EditTexts to match the kind,
 * and the contact request's outcome goes to ContactUsCallback.
 */
package app.callbacks;

import activity.BuySludgeActivity;
import activity.ContactUsActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import util.TextHelpers;

import ir.carser.app.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.FormBody;

import okhttp3.Request;

public final class SubmitClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    /**
     * For kind 0 this is the store Spinner; otherwise it is the subject EditText.
     */
    public final View firstInput;
    /**
     * For kind 0 this is the weight Spinner; otherwise it is the message EditText.
     */
    public final View secondInput;

    public SubmitClickListener(BaseActivity activity, View firstInput, View secondInput, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BuySludgeActivity buySludgeActivity = (BuySludgeActivity) activity;
                // Both inputs must be Spinners here, with the store first and the weight second.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(buySludgeActivity, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("فروش روغن سوخته")
                        .setContentText("آیا از ثبت درخواست خود جهت فروش روغن سوخته مطمئن هستید ؟")
                        .showCancelButton(true)
                        .setCancelText("بله")
                        .setCancelClickListener(new ConfirmSweetClickListener(buySludgeActivity, (Spinner) firstInput, (Spinner) secondInput, 0))
                        .setConfirmText("خیر")
                        .setCancelable(false);
                sweetAlertDialog.show();
                return;
            default:
                ContactUsActivity contactUsActivity = (ContactUsActivity) activity;
                // Nothing here closes the progress dialog, and it is handed to ContactUsCallback.
                SweetAlertDialog progressDialog = new SweetAlertDialog(contactUsActivity, SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.setTitleText("ثبت درخواست")
                        .setContentText("لطفا شکیبا باشید")
                        .showCancelButton(false)
                        .setCancelable(false);
                progressDialog.show();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(10L, TimeUnit.SECONDS);
                builder.readTimeout(10L, TimeUnit.SECONDS);
                OkHttpClient client = builder.writeTimeout(10L, TimeUnit.SECONDS).build();
                // Both fields are trimmed but not checked, so empty or blank input is sent as
                // empty form values.
                String subject = ((EditText) firstInput).getText().toString().trim();
                String message = ((EditText) secondInput).getText().toString().trim();
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("subject", subject);
                formBuilder.add("message", message);
                FormBody body = formBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                TextHelpers.setUrl(new StringBuilder(), "/api_v1/status/Contact", requestBuilder);
                String token = (String) MyApp.session.token;
                requestBuilder.addHeader("token", token);
                requestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
                requestBuilder.method("POST", body);
                // enqueue returns at once, and ContactUsCallback gets the outcome and the progress
                // dialog on an OkHttp worker thread.
                FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()),
                        new ContactUsCallback(contactUsActivity, progressDialog));
                return;
        }
    }
}
