package app.callbacks;

import activity.VerifyActivity;

import ir.carser.app.MyApp;

import java.util.TimerTask;

/**
 * TimerTask runs on the timer's thread, so the ids are handed to MyApp.handler as DispatchTask
 * mode 18 instead of touching the activity here.
 */
public final class VerifyRefreshTask extends TimerTask {

    public final int[] ids;
    public final VerifyActivity activity;

    public VerifyRefreshTask(final VerifyActivity activity, final int[] ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void run() {
        MyApp.handler.post(new DispatchTask(18, this, ids));
    }
}
