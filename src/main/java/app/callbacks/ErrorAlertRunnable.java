/*
 * Turns an open SweetAlertDialog, in place, into the app's one error alert with a single dismiss
 * button. The number given records only which caller and failure posted it: the network callbacks
 * build the runnable on OkHttp's thread and post it to MyApp.handler, so the dialog changes on the
 * main thread. The dialog is reused rather than replaced, so a progress dialog on screen becomes
 * the error message without a second window.
 */
package app.callbacks;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Runnable that turns an already open dialog into an error alert with a single confirm button.
 * Callers post it to MyApp.handler rather than running it directly.
 */
public final class ErrorAlertRunnable implements Runnable {
    /**
     * This must be the dialog already on screen. It is changed in place, never shown or dismissed
     * here.
     */
    public final SweetAlertDialog dialog;
    /**
     * The failure code from the caller. It picks a case but does not change the result.
     */
    public final int which;

    public ErrorAlertRunnable(SweetAlertDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Every value of which, including values outside 0 to 6, gives the same text, confirm
        // label and error type. Callers still pass a distinct number per failure source, for
        // example 0 for an unreadable response and 1 for a network failure in BuySludgeCallback.
        switch (which) {
            case 0: {
                // Setting the confirm listener to null removes whatever action the dialog had
                // before, so confirm cannot repeat the earlier request. Hiding cancel leaves
                // confirm as the only button.
                dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                return;
            }
            // Code 1 is also a network failure, as in BuySludgeCallback.
            case 1: {
                dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                return;
            }
            case 2: {
                dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                return;
            }
            case 3: {
                dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                return;
            }
            // AddToCartCallback posts code 4 when the reply cannot be read or parsed.
            case 4: {
                dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                return;
            }
            // AddToCartCallback posts code 5 when the call itself fails.
            case 5: {
                dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                return;
            }
            // RemoveFromCartCallback posts code 6 on a transport failure, using its progress
            // dialog.
            case 6: {
                dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                return;
            }
            // Code 7, which RemoveFromCartCallback posts for a parse failure on its error dialog,
            // lands here because no case matches it.
            default: {
                dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                return;
            }
        }
    }
}
