/*
 * Performs three UI steps for RegisterActivity, chosen by kind: kind 0 restores the saved province
 * selection, kind 1 shows an error alert saying the number is not registered, and any other kind
 * opens the non-cancelable progress dialog that sendNumberToSendVerifyCode posts with kind 2.
 */
package app.callbacks;

import activity.RegisterActivity;

import android.content.Context;
import android.content.SharedPreferences;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class RegisterRunnable implements Runnable {
    public final int kind;
    public final RegisterActivity activity;

    public RegisterRunnable(RegisterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // With no saved value, position 0 is selected.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("REGISTER_STATE", Context.MODE_PRIVATE);
                int positionSaved = sharedPreferences.getInt("Position", 0);
                activity.provinceSpinner.setSelection(positionSaved);
                break;
            case 1:
                // Switching the existing progress dialog to ERROR_TYPE replaces it in place;
                // otherwise a new error dialog is created.
                if (activity.progressDialog != null) {
                    activity.progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else {
                    activity.progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
                }
                activity.progressDialog
                        .setTitleText("خطا")
                        .setContentText("متاسفانه شماره موبایل شما قبلا در سیستم نمونه ثبت نشده است و شما قادر به دریافت کد فعالسازی نمی‌باشید.")
                        .setCancelable(false);
                activity.progressDialog
                        .setConfirmText("باشه");
                activity.progressDialog.show();
                break;
            default:
                // Always replaces progressDialog with a new progress dialog, which
                // RegisterResultRunnable later dismisses or turns into an error.
                activity.progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
                activity.progressDialog
                        .setTitleText("دریافت کد")
                        .setContentText("لطفا صبر کنید.");
                // Back and outside taps do not close it.
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
        }
    }
}
