/*
 * Drives the app's start, update and sign-up screens under Robolectric against the test server
 * that AppTestBase provides as `server`, and checks which screen each step opens. Each test
 * launches a screen, acts on its widgets, and then waits for the next dialog, toast or started
 * activity. The helpers bridge to the UI: dialogAfter tells a new SweetAlertDialog from the one
 * already handled, confirm taps its button, and screen reads the target class of an explicit
 * intent. Some tests stop the server or change its seed to walk the app through its offline,
 * maintenance and failure branches.
 */
package ir.carser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.stream.Collectors;

import activity.MainActivity;
import activity.RegisterActivity;
import activity.SplashActivity;
import activity.VerifyActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Start and routing, app update, sign-up, verify code. */
public class StartAndSignUpTest extends AppTestBase {
    private static final String NEW_USER = "09122222222";

    /** Waits for a SweetAlertDialog other than the given one to show, and returns it. */
    private static SweetAlertDialog dialogAfter(Dialog previous) {
        // The `!= previous` test runs first, so with a null previous a dialog must exist before
        // isShowing is called on it. Each retry therefore has to create a new dialog instance for
        // the wait to end.
        waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        // A showing dialog of any other class fails here with a ClassCastException rather than
        // timing out.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(SweetAlertDialog dialog) {
        // The button is found by the library's own resource id, so its click listener runs just as
        // it would on a user's tap.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    private static String screen(Intent intent) {
        // This works only for explicit intents; the install intent below has no component and is
        // checked by its action instead.
        return intent.getComponent().getClassName();
    }

    /** Asks the server for a code for the mobile, as the sign-up screen did before opening Verify. */
    private static void requestCode(String mobile) throws IOException {
        // The response is closed without being read; what the tests need is the server side effect
        // that server.pendingCode(mobile) returns afterwards.
        new OkHttpClient().newCall(new Request.Builder().url(MyApp.getBaseUrl() + "/api_v1/status/register")
                .post(new FormBody.Builder().add("Mobile", mobile).build()).build()).execute().close();
    }

    private static VerifyActivity verifyScreen(String mobile) {
        // The extra uses the "Mobile" key, which the sign-up test asserts RegisterActivity sends.
        return launch(VerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class).putExtra("Mobile", mobile));
    }

    @Test
    public void startRoutesUnregisteredToRegisterAndRegisteredToMain() {
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals(RegisterActivity.class.getName(), screen(nextScreen(splash)));
        // The splash must finish itself, so that Back from the register screen does not bring it
        // back.
        assertTrue(splash.isFinishing());

        signIn();
        splash = launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), screen(nextScreen(splash)));
    }

    @Test
    public void splashStopsItsLogoTimerWhenDestroyed() {
        Set<Thread> before = timerThreads();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The test lets the splash route to its next screen before it destroys it.
        nextScreen(splash.get());
        splash.destroy();
        // The wait ends once every live "Timer-" thread was already running before the splash
        // started.
        waitUntil(() -> before.containsAll(timerThreads()));
    }

    private static Set<Thread> timerThreads() {
        // java.util.Timer names its thread "Timer-" followed by a serial number unless it is given
        // a name.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void noInternetAndMaintenanceDialogsRetryUntilTheServerAnswers() throws IOException {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored; setting null makes
        // getActiveNetworkInfo report no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch(SplashActivity.class);
        SweetAlertDialog dialog = dialogAfter(null);
        assertEquals("متاسفانه شما به اینترنت دسترسی ندارید!", dialog.getContentText());

        // Back online, but the server is down: the maintenance dialog.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        server.stop();
        // Confirming a dialog makes the splash retry its check. The test expects the maintenance
        // text both when the server is stopped and when it answers with Maintenance true.
        confirm(dialog);
        dialog = dialogAfter(dialog);
        assertTrue(dialog.getContentText().contains("در حال بروزرسانی"));

        // The server answers "Maintenance": true: the same dialog again.
        reseed("\"Maintenance\": false", "\"Maintenance\": true");
        confirm(dialog);
        dialog = dialogAfter(dialog);
        assertTrue(dialog.getContentText().contains("در حال بروزرسانی"));

        reseed("", ""); // the server as seeded
        confirm(dialog);
        // No one is signed in, so once the check passes the splash routes to the register screen.
        assertEquals(RegisterActivity.class.getName(), screen(nextScreen(splash)));
    }

    @Test
    public void newerVersionDownloadsTheApkAndOpensTheInstaller() throws IOException {
        // The test expects the raised VersionCode to make the splash offer an update.
        reseed("\"VersionCode\": 1", "\"VersionCode\": 2");
        SplashActivity splash = launch(SplashActivity.class);
        SweetAlertDialog dialog = dialogAfter(null);
        assertEquals("بروزرسانی", dialog.getTitleText());

        confirm(dialog);
        Intent install = nextScreen(splash);
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertEquals("ir.carser.app.provider", install.getData().getAuthority());
        // listFiles returns null if the cache directory is missing, and the test then fails on
        // `apks.length`.
        File[] apks = splash.getCacheDir().listFiles((dir, name) -> name.endsWith(".apk"));
        // Exactly one non-empty .apk must be left in the cache.
        assertTrue(apks.length == 1 && apks[0].length() > 0);
    }

    @Test
    public void failedUpdateDownloadShowsAnErrorAndCloses() throws IOException {
        reseed("\"VersionCode\": 1", "\"VersionCode\": 2");
        SplashActivity splash = launch(SplashActivity.class);
        SweetAlertDialog dialog = dialogAfter(null);
        // The server is stopped after the dialog is shown, so only the download fails.
        server.stop();
        confirm(dialog);
        waitUntil(splash::isFinishing);
        assertEquals("خطا در دانلود. لطفا دوباره سعی کنید.", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void signUpPicksProvinceAndRequestsACode() {
        RegisterActivity register = launch(RegisterActivity.class);
        // The test expects position 7 to be the province that sets the subdomain to "tehran.". The
        // wait below is needed because the change is not seen straight after setSelection.
        register.provinceSpinner.setSelection(7);
        waitUntil(() -> "tehran.".equals(MyApp.subDomain));
        // Mode 0 is Context.MODE_PRIVATE.
        assertEquals("tehran.", register.getSharedPreferences("REGISTER_STATE", 0).getString("SubDomain", ""));

        assertFalse(register.submitButton.isEnabled());
        register.phoneInput.setText(NEW_USER);
        assertTrue(register.submitButton.isEnabled());
        register.submitButton.performClick();
        Intent verify = nextScreen(register);
        assertEquals(VerifyActivity.class.getName(), screen(verify));
        assertEquals(NEW_USER, verify.getStringExtra("Mobile"));
        assertNotNull(server.pendingCode(NEW_USER));
    }

    @Test
    public void wrongOrUnknownMobileIsRefused() {
        RegisterActivity register = launch(RegisterActivity.class);
        // This number differs from a valid one only in its second digit, and the screen must
        // refuse it before any request is sent.
        register.phoneInput.setText("08122222222");
        assertFalse(register.submitButton.isEnabled());
        assertEquals(View.VISIBLE, register.errorText.getVisibility());

        register.phoneInput.setText("09123333333");
        register.submitButton.performClick();
        SweetAlertDialog dialog = dialogAfter(null);
        // The dialog appears first and only later turns into the error type, so the wait is on its
        // type and not on its appearance.
        waitUntil(() -> dialog.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertTrue(dialog.getContentText().contains("ثبت نشده"));

        server.stop();
        register.submitButton.performClick();
        // A fresh dialog is expected for the second click, and the generic error text shows when
        // the server gives no answer.
        SweetAlertDialog failed = dialogAfter(dialog);
        waitUntil(() -> failed.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertTrue(failed.getContentText().contains("خطایی رخ داده است"));
        assertNull(Shadows.shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void verifyCountsDownAndTheRightCodeSignsInAndRestartsTheApp() throws IOException {
        requestCode(NEW_USER);
        VerifyActivity verify = verifyScreen(NEW_USER);
        assertEquals(NEW_USER, verify.mobileText.getText().toString());
        // Both readings are awaited in turn, so the countdown must start at 90 and tick at least
        // once; this takes about a second of real time.
        waitUntil(() -> verify.timerText.getText().toString().equals("90 ثانیه "));
        waitUntil(() -> verify.timerText.getText().toString().equals("89 ثانیه "));

        // Setting the text alone submits the code; the test taps no button.
        verify.otpView.setText(server.pendingCode(NEW_USER));
        Intent restart = nextScreen(verify);
        assertEquals(SplashActivity.class.getName(), screen(restart));
        // The session is reloaded from storage to prove that the sign-in was saved and not only
        // held in memory.
        MyApp.session.loadToken();
        assertEquals(2, MyApp.session.managerId);
        // The saved token is accepted: the restarted app goes to the home screen.
        assertEquals(MainActivity.class.getName(), screen(nextScreen(launch(SplashActivity.class, restart))));
        // The countdown is cancelled so it does not keep running after the test.
        verify.countdownTimer.cancel();
    }

    @Test
    public void wrongCodeOrNoServerIsRefusedAndTheNumberCanBeEdited() throws IOException {
        requestCode(NEW_USER);
        String code = server.pendingCode(NEW_USER);
        VerifyActivity verify = verifyScreen(NEW_USER);
        // A wrong code is chosen so that it can never equal the real one.
        verify.otpView.setText(code.equals("0000") ? "1111" : "0000");
        SweetAlertDialog dialog = dialogAfter(null);
        waitUntil(() -> dialog.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("کد وارد شده معتبر نیست.", dialog.getContentText());
        assertEquals("", verify.otpView.getText().toString());

        server.stop();
        verify.otpView.setText(code);
        // A failed request also clears the field; waiting for the empty field is how the test
        // knows the attempt is over.
        waitUntil(() -> verify.otpView.getText().length() == 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("خطایی رخ داده است"));
        // A managerId of -1 means no sign-in took place.
        assertEquals(-1, MyApp.session.managerId);

        verify.findViewById(R.id.txtVerifyReSend).performClick();
        assertEquals(RegisterActivity.class.getName(), screen(nextScreen(verify)));
        assertTrue(verify.isFinishing());
    }
}
