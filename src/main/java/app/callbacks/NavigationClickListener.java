/*
 * Handles taps on shared navigation controls of a BaseActivity, with kind choosing the action.
 * Kind 0 opens the drawer, 1 runs BaseActivity.handleMenuClick, 2 opens the shopping cart, and any
 * other value opens search.
 */
package app.callbacks;

import activity.MainActivity;
import activity.SearchActivity;
import activity.ShoppingCartActivity;

import android.content.Intent;
import android.view.View;

import ir.carser.app.MyApp;

public final class NavigationClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public NavigationClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.drawer.openDrawer();
                break;
            case 1:
                BaseActivity.handleMenuClick(activity);
                break;
            case 2:
                if (!(activity instanceof ShoppingCartActivity)) {
                    // Started from MyApp.activityContext, not the stored activity. If the origin
                    // is already the cart, nothing happens.
                    MyApp.activityContext.startActivity(new Intent(MyApp.activityContext, ShoppingCartActivity.class));
                    // From any screen other than MainActivity, MyApp.activityContext is finished,
                    // so the cart takes its place in the back stack. From MainActivity the main
                    // screen stays below the cart.
                    if (!(activity instanceof MainActivity)) {
                        MyApp.activityContext.finish();
                        break;
                    }
                }
                break;
            default:
                // Search opens from any screen except SearchActivity itself, and no screen is
                // finished.
                if (!(activity instanceof SearchActivity)) {
                    MyApp.activityContext.startActivity(new Intent(MyApp.activityContext, SearchActivity.class));
                }
                break;
        }
    }
}
