/*
 * Stops the dialog's spinner and shows a fixed progress value instead.
 */
package app.callbacks;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ProgressUpdateRunnable implements Runnable {

    public final float progress;

    public final SweetAlertDialog dialog;

    public ProgressUpdateRunnable(final SweetAlertDialog dialog, final float progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public void run() {
        dialog.getProgressHelper().stopSpinning();
        // The input is on a 0–100 scale and the helper takes 0–1, so 45 becomes 0.45.
        dialog.getProgressHelper().setProgress(progress / 100.0f);
    }
}
