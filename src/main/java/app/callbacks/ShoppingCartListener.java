package app.callbacks;

import activity.ShoppingCartActivity;

import adapter.CartAdapter;

import android.view.View;

import app.res.ApiClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import listener.ProductType;

import model.Manager;

/**
 * Serves three roles on the cart screen: menu handler (h), handler for the empty-cart dialog
 * button (onClick), and the CartAdapter productType that deleteProduct casts back to reach
 * activity.
 */
public final class ShoppingCartListener implements R2.k_2, SweetAlertDialog.OnSweetClickListener, ProductType {
    public final ShoppingCartActivity activity;

    public ShoppingCartListener(final ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean h(R2.e_2 item) {
        ShoppingCartActivity activity = this.activity;
        int i = item.c;
        // Only the deleteButton item opens the dialog. Every item returns false.
        if (i == R.id.deleteButton) {
            SweetAlertDialog deleteDailog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
            deleteDailog
                    .setTitleText("سبد خرید")
                    .setContentText("آیا از خالی کردن سبد خود مطمئن هستید ؟")
                    .showCancelButton(true)
                    .setCancelText("بله")
                    .setCancelClickListener(new ShoppingCartListener(activity));
            deleteDailog
                    .setConfirmText("خیر");
            deleteDailog.setCancelable(false);
            deleteDailog.show();
        }
        return false;
    }

    @Override
    public void onClick(SweetAlertDialog alertDialog) {
        ShoppingCartActivity activity = this.activity;
        // The local cart and screen go to the empty state before the server call. A failed
        // ClearCart is only logged, so the screen stays empty.
        alertDialog.dismiss();
        MyApp.manager.List_ShoppingCart.clear();
        CartAdapter adapter = activity.cartRefreshTask;
        List<Manager.ShoppingCart> list = MyApp.manager.List_ShoppingCart;
        // adapter.items can be the same object as List_ShoppingCart, since
        // ShoppingCartRefreshRunnable assigns it directly. Either way it ends up empty.
        List items = adapter.items;
        items.clear();
        items.addAll(list);
        adapter.d();
        activity.cartRefreshTask.d();
        activity.emptyText.setText("0 تومان");
        activity.checkoutLayout.setVisibility(View.GONE);
        activity.cartRecycler.setVisibility(View.GONE);
        activity.speedDial.setVisibility(View.GONE);
        activity.emptyAnimation.setVisibility(View.VISIBLE);
        activity.setCartCount(0);
        S3.v_2 clientBuilder = new S3.v_2();
        clientBuilder.a(10L, TimeUnit.SECONDS);
        clientBuilder.c(10L, TimeUnit.SECONDS);
        S3.w_2 client = ApiClient.buildClient(clientBuilder, 10L, TimeUnit.SECONDS,
                clientBuilder);
        // Empty body, so the request carries only the headers.
        S3.C_2 body = W0.a_2.f(new byte[0]);
        F0.l_2 request = new F0.l_2();
        ApiClient.setApiUrl(new StringBuilder(), "/api_v1/Shopping/ClearCart", request);
        String token = (String) MyApp.session.token;
        String managerId = ApiClient.appendToString(ApiClient.addHeader((S3.p_2) request.f, "token", token), MyApp.session.managerId, "");
        ((S3.p_2) request.f).d("Manager_Id", managerId);
        request.i("POST", body);
        // Kind 1 ignores the body and posts DispatchRunnable kind 7 after 4 seconds.
        FirebasePerfOkHttpClient.enqueue(S3.A_2.d(client, request.a()), new ShoppingCartRequestCallback(activity, 1));
    }
}
