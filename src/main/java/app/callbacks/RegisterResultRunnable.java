/*
 * Applies the result of a registration or verification step to the screen that asked for it: kind
 * 0 treats owner as RegisterActivity, any other kind as VerifyActivity. On success the progress
 * dialog, if any, is dismissed. On failure the register screen turns that dialog into an error
 * alert, while the verify screen shows a toast, clears the entered code and dismisses the dialog.
 */
package app.callbacks;

import activity.RegisterActivity;
import activity.VerifyActivity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class RegisterResultRunnable implements Runnable {
    public final int kind;
    public final BaseActivity owner;
    /**
     * true dismisses the progress dialog; false shows the error for that screen.
     */
    public final boolean success;

    public RegisterResultRunnable(final BaseActivity owner, final boolean success, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RegisterActivity registerActivity = (RegisterActivity) owner;
                if (success) {
                    if (registerActivity.progressDialog != null) {
                        registerActivity.progressDialog.dismissWithAnimation();
                    }
                } else {
                    // Changing the open progress dialog's type replaces the spinner in place; a
                    // new error dialog is made only when none exists.
                    if (registerActivity.progressDialog != null) {
                        registerActivity.progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    } else {
                        registerActivity.progressDialog = new SweetAlertDialog(registerActivity, SweetAlertDialog.ERROR_TYPE);
                    }
                    registerActivity.progressDialog.setTitleText("خطا").setContentText("متاسفانه خطایی رخ داده است.\r\nلطفا دوباره سعی کنید.").setCancelable(false);
                    registerActivity.progressDialog.setConfirmText("باشه");
                    registerActivity.progressDialog.show();
                }
                break;
            default:
                VerifyActivity verifyActivity = (VerifyActivity) owner;
                if (success) {
                    if (verifyActivity.progressDialog != null) {
                        verifyActivity.progressDialog.dismissWithAnimation();
                    }
                } else {
                    Toast toast = Toast.makeText(verifyActivity, "متاسفانه خطایی رخ داده است.\r\nلطفا دوباره سعی کنید.", Toast.LENGTH_LONG);
                    View view = toast.getView();
                    // From target SDK 30 a text toast has no view to style; it shows plain.
                    if (view != null) {
                        view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        TextView text = view.findViewById(android.R.id.message);
                        text.setTextColor(Color.WHITE);
                    }
                    toast.show();
                    // Clearing the code field lets the user type the code again.
                    verifyActivity.otpView.setText(null);
                    // The progress dialog is dismissed on failure as well as on success.
                    if (verifyActivity.progressDialog != null) {
                        verifyActivity.progressDialog.dismissWithAnimation();
                    }
                }
        }
    }
}
