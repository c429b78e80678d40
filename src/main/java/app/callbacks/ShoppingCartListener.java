/*
 * Clears the whole cart after confirmation. Choosing the mCloseShop speed-dial item opens a
 * warning dialog whose cancel button is wired to a fresh ShoppingCartListener, and clicking that
 * button runs onClick. onClick empties the shared cart list and the adapter and switches the
 * screen to its empty state. Only then does it POST to the ClearCart endpoint, and the reply goes
 * to ShoppingCartRequestCallback kind 1.
 */
package app.callbacks;

import activity.ShoppingCartActivity;

import adapter.CartAdapter;

import android.view.View;

import util.TextHelpers;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import model.Manager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Serves three roles on the cart screen: menu handler (onActionSelected), handler for the
 * empty-cart dialog button (onClick), and the CartAdapter's cartListener that deleteProduct
 * reads activity from.
 */
public final class ShoppingCartListener implements SpeedDialView.OnActionSelectedListener, SweetAlertDialog.OnSweetClickListener {
    public final ShoppingCartActivity activity;

    public ShoppingCartListener(final ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onActionSelected(SpeedDialActionItem item) {
        int itemId = item.getId();
        // Only the mCloseShop item opens the dialog. Every item returns false.
        if (itemId == R.id.mCloseShop) {
            SweetAlertDialog clearCartDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
            // The cancel button carries the clearing action through onClick; no listener is set on
            // the confirm button here.
            clearCartDialog
                    .setTitleText("سبد خرید")
                    .setContentText("آیا از خالی کردن سبد خود مطمئن هستید ؟")
                    .showCancelButton(true)
                    .setCancelText("بله")
                    .setCancelClickListener(new ShoppingCartListener(activity));
            clearCartDialog
                    .setConfirmText("خیر");
            // Back and outside taps do not close the dialog.
            clearCartDialog.setCancelable(false);
            clearCartDialog.show();
        }
        return false;
    }

    @Override
    public void onClick(SweetAlertDialog alertDialog) {
        alertDialog.dismiss();
        // When adapter.items is the same list object that ShoppingCartRefreshRunnable assigned,
        // this clear already empties the adapter and the copy below adds nothing; otherwise the
        // copy refills items from the now-empty shared list.
        MyApp.manager.List_ShoppingCart.clear();
        CartAdapter adapter = activity.cartAdapter;
        List<Manager.ShoppingCart> list = MyApp.manager.List_ShoppingCart;
        List items = adapter.items;
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        activity.cartAdapter.notifyDataSetChanged();
        // The screen switches to its empty state before the server is asked, and onFailure for
        // kind 1 only prints the trace, so the screen stays empty even if the request fails.
        activity.totalText.setText("0 تومان");
        activity.checkoutLayout.setVisibility(View.GONE);
        activity.cartRecycler.setVisibility(View.GONE);
        activity.speedDial.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.updateCartCount(0);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.writeTimeout(10L, TimeUnit.SECONDS).build();
        // OkHttp needs a non-null body for POST, so an empty byte array is sent.
        RequestBody body = RequestBody.create(new byte[0]);
        Request.Builder request = new Request.Builder();
        TextHelpers.setUrl(new StringBuilder(), "/api_v1/Shopping/ClearCart", request);
        String token = (String) MyApp.session.token;
        request.addHeader("token", token);
        request.addHeader("Manager_Id", "" + MyApp.session.managerId);
        request.method("POST", body);
        // Kind 1 closes the response and posts DispatchRunnable 7 after 4 s.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request.build()), new ShoppingCartRequestCallback(activity, 1));
    }
}
