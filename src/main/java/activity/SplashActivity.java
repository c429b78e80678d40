/*
 * Runs the launch screen. onCreate restores saved registration data and the session token, and
 * empties every app-wide product and promotion list. It then starts an animated path drawing of
 * the splash text, shows the version and an optional province title, and starts a timer that
 * updates the logo every 2.5 seconds. initializeStorage creates the image folder and starts the
 * text animation. It also launches a status-check request on a new thread, with its result sent to
 * a dialog listener. A permission result with request code 1 either retries storage setup or, if
 * any permission was denied, shows a dialog that cannot be dismissed. Back must be pressed twice
 * to exit.
 */
package activity;

import download.StatusCheckRequest;

import app.callbacks.BaseActivity;
import app.callbacks.SplashRunnable;
import app.callbacks.SplashDialogClickListener;
import app.callbacks.ViewUpdateTask;

import app.tasks.DispatchRunnable;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import pathtext.TextState;

import pathcalc.ProgressCalculator;

import pathpaint.SprayPathPainter;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.Random;
import java.util.Timer;

import yanzhikai.textpath.SyncTextPathView;

public class SplashActivity extends BaseActivity {

    public static final int NO_FILTER = 0;
    public ImageView logoImage;
    public SyncTextPathView pathText;
    /**
     * Set by the first Back press; nothing in this class clears it again.
     */
    public boolean backPressedOnce = false;
    /**
     * Becomes true only just before the activity is allowed to close through Back.
     */
    public boolean exiting = false;
    public Timer logoTimer;

    @Override
    public final void onBackPressed() {
        // A second press while the flag is set leaves the screen.
        if (this.backPressedOnce) {
            this.exiting = true;
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "برای خروج دوباره کلید بازگشت را لمس کنید.", Toast.LENGTH_SHORT).show();
        // The runnable gets this activity and runs on MyApp.handler 2000 ms after the first press.
        MyApp.handler.postDelayed(new SplashRunnable(this, 0), 2000);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // An empty string is stored when no SubDomain was saved. It is read before updateImageUrls
        // runs.
        MyApp.subDomain = getSharedPreferences("REGISTER_STATE", MODE_PRIVATE).getString("SubDomain", "");
        MyApp.updateImageUrls();
        MyApp.session.loadToken();
        // Every shared list is emptied, so items from an earlier pass through this screen in the
        // same process are not kept.
        MyApp.oilEngines.clear();
        MyApp.oilHydraulics.clear();
        MyApp.oilGears.clear();
        MyApp.oilBrakes.clear();
        MyApp.graces.clear();
        MyApp.supplements.clear();
        MyApp.oilFilters.clear();
        MyApp.airFilters.clear();
        MyApp.cabinFilters.clear();
        MyApp.gasFilters.clear();
        MyApp.promotions.clear();
        this.logoImage = findViewById(R.id.imgSplash);
        this.pathText = findViewById(R.id.txtSplashPath);
        this.pathText.setFillColor(true);
        this.pathText.setCalculator(new ProgressCalculator(0));
        SprayPathPainter painter = new SprayPathPainter();
        TextState state = new TextState();
        // The painter state starts at the origin, with first set, before the painter draws
        // anything.
        state.x = 0.0F;
        state.y = 0.0F;
        state.first = true;
        state.lastX = 0.0F;
        state.lastY = 0.0F;
        painter.state = state;
        painter.random = new Random();
        // Radius of the spray area, in the painter's own units.
        painter.radius = 100.0F;
        // pi / 8
        painter.angle = 0.39269908169872414;
        this.pathText.setPathPainter(painter);
        ((TextView) findViewById(R.id.txtSplashVersion)).setText("نسخه 2.0.1");
        TextView titleView = findViewById(R.id.txtSplashTitle);
        String title = getSharedPreferences("REGISTER_STATE", MODE_PRIVATE).getString("Title", "");
        // With a saved title such as "X" the view shows the province prefix followed by "X"; with
        // no saved title the view is blanked.
        if (title.length() > 0) {
            titleView.setText("استان " + title);
        } else {
            titleView.setText("");
        }
        (this.logoTimer = new Timer()).scheduleAtFixedRate(new ViewUpdateTask(this.logoImage), 0, 2500);
        // Storage setup also runs here directly, not only after a permission result.
        initializeStorage();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The logo's timer would otherwise run on after the splash is gone.
        this.logoTimer.cancel();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any PERMISSION_DENIED result shows the dialog. An empty grantResults array leaves denied
        // false, so storage setup goes ahead.
        if (requestCode == 1) {
            boolean denied = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                }
            }
            if (denied) {
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                // setCancelable(false) keeps the dialog open until one of its two buttons is
                // pressed. Those buttons pass the codes 5 and 6 to the listener.
                dialog.setTitleText("خطا").setContentText(" متاسفانه برنامه برای ادامه کار دسترسی\u200cهای لازم را ندارد.").setConfirmText("دسترسی میدم").setConfirmClickListener(new SplashDialogClickListener(this, 5)).setCancelText("خارج میشم").setCancelClickListener(new SplashDialogClickListener(this, 6)).setCancelable(false);
                dialog.show();
                return;
            }
            initializeStorage();
        }
    }

    /**
     * mkdirs() returns false when the folder already exists; the result is ignored. The path
     * animation runs from 0 to 1, and the status check (code 4, flag false) is dispatched on a new
     * thread, so this method returns at once. Its result is delivered to the listener that holds
     * this activity.
     */
    public final void initializeStorage() {
        new File(MyApp.imageDir).mkdirs();
        this.pathText.startAnimation(0, 1);
        SplashDialogClickListener callback = new SplashDialogClickListener(this, 4);
        StatusCheckRequest request = new StatusCheckRequest(4, false);
        request.listener = callback;
        new Thread(new DispatchRunnable(1, request)).start();
    }
}
