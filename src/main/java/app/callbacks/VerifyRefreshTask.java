package app.callbacks;

import activity.VerifyActivity;

import ir.carser.app.MyApp;

import java.util.TimerTask;

/**
 * TimerTask runs on the timer's thread, so the seconds left are handed to MyApp.handler as DispatchTask
 * mode 18 instead of touching the activity here.
 */
public final class VerifyRefreshTask extends TimerTask {

    public final int[] remainingSeconds;
    public final VerifyActivity activity;

    public VerifyRefreshTask(final VerifyActivity activity, final int[] remainingSeconds) {
        this.activity = activity;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void run() {
        MyApp.handler.post(new DispatchTask(18, this, remainingSeconds));
    }
}
