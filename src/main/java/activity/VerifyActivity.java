/*
 * Runs the one-time code entry step for a mobile number passed in through the intent. onCreate
 * shows the number and starts a once-per-second countdown task that shares a 90-second counter. It
 * also wires a resend link and sends a completed code to a handler that holds this activity.
 * onResume and onPause keep the visible flag current, and postVerifyResult moves a verification
 * result onto the main handler. Back stops the countdown timer before closing the screen.
 */
package activity;

import app.callbacks.ActivityClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.RegisterResultRunnable;
import app.callbacks.SweetClickHandler;
import app.callbacks.VerifyRefreshTask;

import android.os.Bundle;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mukesh.OtpView;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.Timer;

public class VerifyActivity extends BaseActivity {
    public OtpView otpView;
    public Timer countdownTimer;
    public SweetAlertDialog progressDialog;
    /**
     * Replaced in onCreate with the "Mobile" extra, which is null if the intent carries none.
     */
    public String mobile = "";
    public static final int NO_FILTER = 0;
    public TextView mobileText;
    /**
     * True only between onResume and onPause.
     */
    public boolean visible = false;
    public TextView timerText;

    @Override
    public final void onBackPressed() {
        // cancel() stops future runs of the countdown task; purge() removes cancelled tasks from
        // the timer's queue.
        this.countdownTimer.cancel();
        this.countdownTimer.purge();
        finish();
    }

    /**
     * Passes the result to MyApp.handler rather than running it on the caller's thread, which can
     * be an OkHttp callback.
     */
    public static void postVerifyResult(VerifyActivity verifyActivity, boolean success) {
        MyApp.handler.post(new RegisterResultRunnable(verifyActivity, success, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_verify);
        this.mobileText = findViewById(R.id.txtVerifyMobile);
        String mobileExtra = getIntent().getStringExtra("Mobile");
        this.mobile = mobileExtra;
        this.mobileText.setText(mobileExtra);
        this.timerText = findViewById(R.id.txtVerifyTimer);
        // Seconds left, counted down once per second
        final int[] remainingSeconds = {90};
        this.countdownTimer = new Timer();
        // The first run happens at once, then every 1000 ms, on the Timer's background thread.
        this.countdownTimer.scheduleAtFixedRate(new VerifyRefreshTask(this, remainingSeconds), 0, 1000);
        findViewById(R.id.txtVerifyReSend).setOnClickListener(new ActivityClickListener(3, this));
        this.otpView = findViewById(R.id.otpView);
        this.otpView.requestFocus();
        // The completion listener receives the finished code along with this activity and the code
        // 6.
        this.otpView.setOtpCompletionListener(new SweetClickHandler(6, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.visible = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.visible = false;
    }
}
