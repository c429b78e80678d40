/*
 * Gives each screen test a fresh stub server and the helpers that drive Robolectric. Before each
 * test the server starts on port 0, and after it whichever server is current is stopped. useServer
 * keeps the field and the proxy port in step, so reseed and a repeated startServer also redirect
 * the app. The other helpers sign in manager 1, idle the main looper until a condition holds or an
 * activity starts another one, launch activities and feed error replies to the app's callbacks.
 */
package ir.carser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import activity.MainActivity;
import activity.SplashActivity;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Runs each test against a fresh stub server that the JVM's HTTP proxy points at, as the app host does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        useServer(StubServer.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Replaces the running server by one seeded with the seed text after the given replacement. */
    protected void reseed(String from, String to) throws IOException {
        // String.replace changes every occurrence of from, so one call can alter every seeded
        // record that shares that text.
        server.stop();
        useServer(StubServer.start(0, StubServer.seed().replace(from, to)));
    }

    private void useServer(StubServer stub) {
        server = stub;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + stub.port());
    }

    /** Signs in as the seeded manager 1 (token seed-token-1), as a saved verify reply does. */
    protected static void signIn() {
        // The reply is stored and then loaded, so the session holds seed-token-1 for manager 1,
        // the same token the tests' direct requests send.
        MyApp.session.saveToken("{\"status\":\"OK\",\"AuthenticateKey\":\"seed-token-1\",\"Manager_Id\":1}");
        MyApp.session.loadToken();
    }

    /** The app's start as the signed-in manager 1: Splash checks the status and routes to Main. */
    protected static void start() {
        signIn();
        // Only the intent is checked; MainActivity itself is not launched, so tests that need it
        // launch it themselves.
        Intent next = nextScreen(launch(SplashActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Runs the main looper, advancing its clock, until the condition holds (15 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Each round moves the looper clock 50 ms and sleeps 10 ms of real time, so the 1500
        // rounds reach the stated 15 s through the sleeps; the condition is first tested after one
        // idle, never before.
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Hands the callback the stub server's plain-text error page (a GET, where the API takes POST only) as its reply. */
    protected static void replyWithErrorPage(Callback callback) throws IOException {
        // The request goes through the same proxy properties as the app's, so the base URL reaches
        // the stub server, and onResponse runs on the test thread, so its effects are visible once
        // this returns.
        Call call = new OkHttpClient().newCall(new Request.Builder().url(MyApp.getBaseUrl() + "/api_v1/").build());
        callback.onResponse(call, call.execute());
    }

    /** Whether the view or one of its children shows a downloaded image (every drawable that the app ships is XML). */
    protected static boolean showsBitmap(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsBitmap(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts another one and returns that intent. */
    protected static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it took, because
        // getNextStartedActivity removes what it returns from the queue.
        waitUntil(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
