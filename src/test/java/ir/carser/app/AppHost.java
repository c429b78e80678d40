/*
 * Walks the app screen by screen with no scripted input. run() starts the stub server and sets the
 * JVM's HTTP proxy properties to it. It then passes each activity to waitForNextScreen, which
 * idles the main looper until that activity starts another one. show records the activity only at
 * that point, and the intent it started is built into the next activity. The walk ends when a
 * screen starts nothing within the wait, and the finally block stops the server even if a screen
 * throws.
 */
package ir.carser.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import activity.SplashActivity;
import stubserver.StubServer;

/**
 * The app's host here: starts the stub server, points the JVM's HTTP proxy at it and launches the
 * manifest's launcher activity in Robolectric, then lets the app run its own flow. Each screen it
 * reaches is printed (activity and visible texts) and saved as target/screens/N-Activity.png, at
 * the size of a 360x640 dp phone (720x1280 px).
 * Run with: mvn -B test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        // The proxy properties are set before any activity is built, so the app's requests reach
        // the stub server from the first screen on.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // n numbers the screens from 1 and gives file names such as 1-SplashActivity.png; the
            // loop ends once waitForNextScreen returns null.
            for (int n = 1; activity != null; n++) {
                Intent next = waitForNextScreen(activity);
                // The capture happens after the screen has started its successor, so it shows that
                // screen's last state, not its first frame.
                show(n, activity);
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper (and its clock) until the activity starts another one, for up to 20 s. */
    static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // Each round moves the looper clock 50 ms, so 400 rounds make 20 s of app time; the real
        // 10 ms sleep lets work on other threads, such as HTTP replies, land between rounds.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    static void show(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("SCREEN " + n + ": " + activity.getClass().getSimpleName() + " " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
