/*
 * Base of every screen. It records the screen in front in shared MyApp fields and optionally
 * builds a common toolbar and navigation drawer. onCreate and onResume both refresh
 * MyApp.activityContext and MyApp.inflater, because another screen may have overwritten them while
 * this one was in the background. The toolbar is optional: toolbar stays null unless a subclass
 * calls setupToolbar, and onResume uses that null to skip the cart badge.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.network.ProductMenuNavigator;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import ir.carser.app.MyApp;
import ir.carser.app.R;

/**
 * Base of every screen. It keeps MyApp.activityContext and MyApp.inflater on the screen in front;
 * screens with the app_toolbar layout call setupToolbar() for the toolbar, its four buttons and the
 * drawer.
 */
public class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public Drawer drawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared fields are assigned only after the framework's onCreate has run.
        super.onCreate(savedInstanceState);
        MyApp.activityContext = this;
        MyApp.inflater = getLayoutInflater();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen makes it the current context again, so code that uses
        // MyApp.activityContext shows dialogs over it.
        MyApp.activityContext = this;
        MyApp.inflater = getLayoutInflater();
        // The cart may have been replaced by a network callback while this screen was hidden, so
        // the badge is recounted. MyApp.manager and its cart list must be non-null here.
        if (toolbar != null) updateCartCount(MyApp.manager.List_ShoppingCart.size());
    }

    /**
     * Needs the content view to be set first. Kinds of NavigationClickListener: 0 drawer, 1 back,
     * 2 cart, 3 search.
     */
    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be the support action bar before getSupportActionBar() below can
        // return it.
        setSupportActionBar(toolbar);
        // The page title is shown in toolbarTitle, not as the action bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The four buttons share one listener class, and the second argument picks the action.
        findViewById(R.id.toolbarMenu).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.toolbarBack).setOnClickListener(new NavigationClickListener(this, 1));
        findViewById(R.id.toolbarCart).setOnClickListener(new NavigationClickListener(this, 2));
        findViewById(R.id.toolbarSearch).setOnClickListener(new NavigationClickListener(this, 3));
        // Identifiers 400-409 are the product types in MyApp.productTitles order; the others are
        // the screens ProductMenuNavigator opens.
        drawer = new DrawerBuilder().withActivity(this).addDrawerItems(
                new PrimaryDrawerItem().withIdentifier(400).withName(MyApp.productTitles[0]),
                new PrimaryDrawerItem().withIdentifier(401).withName(MyApp.productTitles[1]),
                new PrimaryDrawerItem().withIdentifier(402).withName(MyApp.productTitles[2]),
                new PrimaryDrawerItem().withIdentifier(403).withName(MyApp.productTitles[3]),
                new PrimaryDrawerItem().withIdentifier(404).withName(MyApp.productTitles[4]),
                new PrimaryDrawerItem().withIdentifier(405).withName(MyApp.productTitles[5]),
                new PrimaryDrawerItem().withIdentifier(406).withName(MyApp.productTitles[6]),
                new PrimaryDrawerItem().withIdentifier(407).withName(MyApp.productTitles[7]),
                new PrimaryDrawerItem().withIdentifier(408).withName(MyApp.productTitles[8]),
                new PrimaryDrawerItem().withIdentifier(409).withName(MyApp.productTitles[9]),
                new PrimaryDrawerItem().withIdentifier(10).withName("پروفایل"),
                new PrimaryDrawerItem().withIdentifier(20).withName("سوابق سفارشات"),
                new PrimaryDrawerItem().withIdentifier(30).withName("لیست علاقه\u200cمندی\u200cها"),
                new PrimaryDrawerItem().withIdentifier(502).withName("فروش روغن سوخته"),
                new PrimaryDrawerItem().withIdentifier(60).withName("تماس با ما"),
                new PrimaryDrawerItem().withIdentifier(70).withName("قوانین و مقررات"))
                .withOnDrawerItemClickListener(new ProductMenuNavigator()).build();
        // This sets the badge once at setup; onResume keeps it current afterwards.
        updateCartCount(MyApp.manager.List_ShoppingCart.size());
    }

    /**
     * A null title leaves the title view empty.
     */
    public void setPageTitle(String title) {
        ((TextView) findViewById(R.id.toolbarTitle)).setText(title);
    }

    /**
     * The badge is hidden while the cart is empty.
     */
    public void updateCartCount(int count) {
        // The badge view must exist in the layout, so this is only called after setupToolbar.
        TextView badge = findViewById(R.id.toolbarCartBadge);
        badge.setText(String.valueOf(count));
        // For example, a count of 3 shows "3", while 0 hides the badge and frees its space because
        // the view is GONE.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The toolbar's back button acts like the Back key.
     */
    public static void handleMenuClick(BaseActivity activity) {
        // Because onBackPressed is called on the given screen, a subclass override applies, such
        // as MainActivity's double-press exit.
        activity.onBackPressed();
    }
}
