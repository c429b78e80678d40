/*
 * Intercepts Toast.makeText under Robolectric so that, for apps targeting SDK 29 or lower, a text
 * toast carries the platform's inflated toast view with the text set in it.
 */
package ir.carser.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host fix (robolectric.properties): for an app targeting SDK 29 or lower, Android still gives a text
 * toast its view (the platform's transient_notification with android.R.id.message), which the app
 * styles through getView(); Robolectric's toast has none.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        // From target SDK 30 on, Android gives text toasts no view, so the view is added only
        // below that level.
        if (context.getApplicationInfo().targetSdkVersion < 30) {
            // The platform layout is looked up by name in the "android" package, because its id is
            // not a public constant.
            View view = LayoutInflater.from(context).inflate(context.getResources()
                    .getIdentifier("transient_notification", "layout", "android"), null);
            ((TextView) view.findViewById(android.R.id.message)).setText(text);
            toast.setView(view);
        }
        return toast;
    }
}
