/*
 * Rebuilds the cart screen on the handler after ShoppingCartRequestCallback has stored the cart in
 * MyApp.manager.List_ShoppingCart. It hides the loading view and totals the available items, then
 * shows or hides the checkout bar. It binds a new CartAdapter backed by that same list, and an
 * empty list shows the empty layout instead. Last, it gives the adapter a ShoppingCartListener.
 */
package app.callbacks;

import activity.ShoppingCartActivity;

import adapter.CartAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import util.TextHelpers;

import ir.carser.app.MyApp;

import java.util.List;

import model.Manager;

public final class ShoppingCartRefreshRunnable implements Runnable {
    public final ShoppingCartRequestCallback callback;

    public ShoppingCartRefreshRunnable(ShoppingCartRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ShoppingCartActivity shoppingCartActivity = callback.activity;
        shoppingCartActivity.loadingView.setVisibility(View.GONE);

        if (MyApp.manager.List_ShoppingCart.size() > 0) {
            // Only available items count, each adding NewPrice × CountOnPack × Count: a price of
            // 1000 with pack 2 and count 3 adds 6000, and unavailable items add 0. The sum is an
            // int.
            int sum = 0;
            for (Manager.ShoppingCart c : MyApp.manager.List_ShoppingCart) {
                sum += c.IsAvailable
                        ? (c.NewPrice * c.CountOnPack) * c.Count
                        : 0;
            }
            // A zero total, for example when every item is unavailable, hides the checkout bar and
            // sets the speed dial's bottom margin to 0.
            if (sum == 0) {
                shoppingCartActivity.checkoutLayout.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) shoppingCartActivity.speedDial.getLayoutParams()).bottomMargin = 0;
            } else
                shoppingCartActivity.checkoutLayout.setVisibility(View.VISIBLE);

            // "%,d" groups digits with the locale's separator, so 6000 shows as 6,000 followed by
            // the currency suffix.
            TextHelpers.setFormattedText("%,d", new Object[]{sum}, " تومان", shoppingCartActivity.totalText);
            shoppingCartActivity.cartRecycler.setLayoutManager(new LinearLayoutManager(shoppingCartActivity));
            List<Manager.ShoppingCart> carts = MyApp.manager.List_ShoppingCart;
            CartAdapter adapter = new CartAdapter();
            // The adapter holds the list object itself, so changes to that object show after
            // notifyDataSetChanged.
            adapter.items = carts;
            shoppingCartActivity.cartAdapter = adapter;

            shoppingCartActivity.cartRecycler.setAdapter(adapter);
            shoppingCartActivity.cartAdapter.notifyDataSetChanged();
            shoppingCartActivity.speedDial.setVisibility(View.VISIBLE);
        } else {
            // cartAdapter is not replaced on this path, so the listener below is set only if an
            // adapter already existed.
            shoppingCartActivity.totalText.setText("0 تومان");
            shoppingCartActivity.emptyLayout.setVisibility(View.VISIBLE);
            shoppingCartActivity.checkoutLayout.setVisibility(View.GONE);
        }
        // cartListener is set only here. deleteProduct shows its dialog only after this runs.
        if (shoppingCartActivity.cartAdapter != null) {
            shoppingCartActivity.cartAdapter.cartListener = new ShoppingCartListener(shoppingCartActivity);
        }
    }
}
