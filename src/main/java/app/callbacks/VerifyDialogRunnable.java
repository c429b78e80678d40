/*
 * Shows the verification screen's dialogs through the activity's shared progressDialog field. Mode
 * 0 reports an invalid code and clears the code input. Any other mode shows a fresh,
 * non-cancelable waiting dialog.
 */
package app.callbacks;

import activity.VerifyActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class VerifyDialogRunnable implements Runnable {

    public final int mode;
    public final VerifyActivity activity;

    public VerifyDialogRunnable(final VerifyActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // An open waiting dialog is switched to the error style in place; if there is
                // none, a new error dialog is created, so later code always finds the field set.
                if (activity.progressDialog != null)
                    activity.progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                else
                    activity.progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
                activity.progressDialog.setTitleText("خطا")
                        .setContentText("کد وارد شده معتبر نیست.");
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.setConfirmText("باشه");
                activity.progressDialog.show();
                // Clearing the input lets the user enter a new code.
                activity.otpView.setText(null);
                break;
            default:
                activity.getClass();
                // A new dialog replaces whatever the field held, so a dialog shown earlier is no
                // longer referenced here.
                activity.progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
                activity.progressDialog.setTitleText("فعالسازی")
                        .setContentText("لطفا صبر کنید.");
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
        }
    }
}
