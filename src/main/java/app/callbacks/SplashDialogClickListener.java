/*
 * Drives the splash screen's startup decisions and dialog buttons. handleUpdateCheck turns four
 * status flags into a SplashRunnable mode posted to MyApp.handler. onClick acts on the mode given
 * at construction: it retries startup, downloads an update file, opens the app's system settings,
 * or closes the splash activity. SplashRunnable builds the dialogs and attaches these listeners
 * with the matching modes.
 */
package app.callbacks;

import activity.SplashActivity;

import android.content.Intent;
import android.net.Uri;

import app.tasks.DownloadTask;
import app.tasks.DownloadCallback;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

public final class SplashDialogClickListener implements SweetAlertDialog.OnSweetClickListener {

    public final SplashActivity activity;
    /**
     * The mode picks the branch in onClick, and unlisted modes such as 4 or 7 fall to the default.
     */
    public final int mode;

    public SplashDialogClickListener(final SplashActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void handleUpdateCheck(final boolean exists, final boolean isUpdated, final boolean canInstall, final boolean versionCode) {
        // The checks run in a fixed order and post nothing once the activity is exiting. For
        // example, exists and isUpdated true with canInstall false gives SplashRunnable mode 4,
        // the update prompt. All four true gives mode 5, which SplashRunnable opens as
        // MainActivity, and the last flag false gives mode 1, RegisterActivity.
        if (!activity.exiting)
            if (exists)
                if (isUpdated)
                    if (canInstall)
                        if (versionCode)
                            MyApp.handler.post(new SplashRunnable(activity, 5));
                        else
                            MyApp.handler.post(new SplashRunnable(activity, 1));
                    else
                        MyApp.handler.post(new SplashRunnable(activity, 4));
                else     //حالت پشتیبانی
                    MyApp.handler.post(new SplashRunnable(activity, 2));
            else        //حالت اینترنت
                MyApp.handler.post(new SplashRunnable(activity, 3));
    }

    @Override
    public void onClick(final SweetAlertDialog dialog) {
        final Intent intent;
        switch (mode) {
            // Retrying means cancelling the dialog and running initializeStorage again; mode 3
            // does the same.
            case 0: {
                activity.getClass();
                dialog.cancel();
                activity.initializeStorage();
                break;
            }
            // This reuses the update prompt as a non-cancelable progress dialog, which
            // DownloadCallback mode 29 receives along with the activity.
            case 1: {
                activity.getClass();
                dialog.setContentText("در حال دانلود. لطفا صبر کنید.")
                        .showCancelButton(false)
                        .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                dialog.setCancelable(false);
                final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                builder.url(MyApp.getBaseUrl() + "/dl");
                final okhttp3.Request request = builder.build();
                // The file is written to the app's cache directory under a fixed name, so each
                // download replaces the previous file.
                final String savePath = activity.getCacheDir().getAbsolutePath() + "/partika.apk";
                final DownloadTask holder = new DownloadTask(request, savePath, new DownloadCallback(29, activity, dialog));
                holder.start();
                break;
            }
            // This is the exit button of the server-maintenance dialog.
            case 2: {
                activity.getClass();
                dialog.cancel();
                activity.finish();
                break;
            }
            case 3: {
                activity.getClass();
                dialog.cancel();
                activity.initializeStorage();
                break;
            }
            // This opens the system app-details page for this package and finishes the splash
            // screen.
            case 5: {
                activity.getClass();
                dialog.dismiss();
                intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 6: {
                activity.getClass();
                dialog.dismiss();
                activity.finish();
                break;
            }
            // Mode 7, the exit button of the no-internet dialog, arrives here and closes the
            // activity.
            default: {
                activity.getClass();
                dialog.cancel();
                activity.finish();
                break;
            }
        }
    }
}
