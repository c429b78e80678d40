/*
 * Carries out a splash-screen step chosen by mode, posted from
 * SplashDialogClickListener.handleUpdateCheck or elsewhere. Mode 0 clears the back-press flag.
 * Mode 1 and the default leave for RegisterActivity or MainActivity. Modes 2–4 show non-cancelable
 * dialogs whose buttons are SplashDialogClickListener instances, which close the activity, retry
 * startup or start the update download.
 */
package app.callbacks;

import activity.MainActivity;
import activity.RegisterActivity;
import activity.SplashActivity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SplashRunnable implements Runnable {

    public final SplashActivity activity;
    public final int mode;

    public SplashRunnable(final SplashActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Clearing the flag means the next back press is treated as the first one again.
                activity.backPressedOnce = false;
                break;
            // Each navigation branch finishes the splash activity after starting the next screen.
            case 1: {
                activity.getClass();
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                activity.finish();
                break;
            }
            case 2: {
                activity.getClass();
                final SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("خطا!")
                        .setContentText(" سرور پارتیکا در حال بروزرسانی است!\n\nلطفا مدتی بعد دوباره سعی کنید")
                        .setCancelText("خارج میشم")
                        .setConfirmText("دوباره تست کن")
                        .showCancelButton(true)
                        .setCancelClickListener(new SplashDialogClickListener(activity, 2))
                        .setConfirmClickListener(new SplashDialogClickListener(activity, 3));
                dialog.setCancelable(false);
                dialog.show();
                break;
            }
            case 3: {
                activity.getClass();
                final SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("خطا!")
                        .setContentText("متاسفانه شما به اینترنت دسترسی ندارید!")
                        .setCancelText("خارج میشم")
                        .setConfirmText("دوباره تست کن")
                        .showCancelButton(true)
                        .setCancelClickListener(new SplashDialogClickListener(activity, 7))
                        .setConfirmClickListener(new SplashDialogClickListener(activity, 0));
                dialog.setCancelable(false);
                dialog.show();
                break;
            }
            // The update prompt has no cancel button and cannot be dismissed; its only action
            // starts the download through listener mode 1.
            case 4: {
                activity.getClass();
                final SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setCancelable(false);
                dialog.setTitleText("بروزرسانی")
                        .setContentText("نسخه جدید پارتیکا شده منتشر است.\r\n\r\nجهت بهره مندی از امکانات جدید، پارتیکا را بروزرسانی کنید.")
                        .setConfirmText("دانلود و نصب")
                        .showCancelButton(false)
                        .setConfirmClickListener(new SplashDialogClickListener(activity, 1));
                dialog.show();
                break;
            }
            // This also handles mode 5 from handleUpdateCheck, the case where all four checks
            // pass.
            default: {
                activity.getClass();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                break;
            }
        }
    }
}
