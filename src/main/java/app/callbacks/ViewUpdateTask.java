/*
 * Runs on the timer's thread and passes the view to MyApp.handler as DispatchRunnable mode 8
 * rather than changing it here.
 */
package app.callbacks;

import android.view.View;

import app.tasks.DispatchRunnable;

import ir.carser.app.MyApp;

import java.util.TimerTask;

public final class ViewUpdateTask extends TimerTask {

    public final View view;

    public ViewUpdateTask(final View view) {
        this.view = view;
    }

    @Override
    public void run() {
        MyApp.handler.post(new DispatchRunnable(8, view));
    }
}
