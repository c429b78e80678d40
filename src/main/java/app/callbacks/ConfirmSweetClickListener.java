package app.callbacks;

import activity.BuySludgeActivity;
import activity.ShoppingCartActivity;

import android.view.KeyEvent;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.internal.measurement.m0_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import helpers.ApiClient;

import ir.carser.app.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.Manager;

import net.CallFactory;
import net.ClientBuilder;
import net.FormBody;
import net.HeadersBuilder;
import net.HttpCall;
import net.UrlEncoder;

import web.RequestBuilder;

/**
 * Confirmation handler with two uses. Kind 0 sends a sludge sale request, and any other kind
 * removes an item from the shopping cart. What extra and callback hold depends on kind.
 */
public final class ConfirmSweetClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final Object extra;
    public final KeyEvent.Callback callback;

    public ConfirmSweetClickListener(BaseActivity activity, Object extra, KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        KeyEvent.Callback callback1 = callback;
        Object object1 = extra;
        BaseActivity baseActivity = activity;
        switch (kind) {
            case 0:
                BuySludgeActivity buySludgeActivity = (BuySludgeActivity) baseActivity;
                // For kind 0, extra is the store spinner and callback is the weight spinner. With
                // no store selected, this chain throws NullPointerException.
                Manager.Store selectStore = (Manager.Store) ((Spinner) object1).getSelectedItem();
                int storeId = selectStore.Id;
                // The weight item's text must be a plain integer, or parseInt throws
                // NumberFormatException.
                int sludgeWeight = Integer.parseInt(((Spinner) callback1).getSelectedItem().toString());
                // The same dialog becomes type 5, the progress type. Nothing here closes it, and
                // it is passed on to BuySludgeCallback.
                dialog.changeAlertType(5);
                dialog.setTitleText("ثبت درخواست")
                        .setContentText("لطفا شکیبا باشید")
                        .showCancelButton(false)
                        .setCancelable(false);
                ClientBuilder builder = new ClientBuilder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(10L, timeUnit);
                builder.readTimeout(10L, timeUnit);
                HttpCall client = ApiClient.buildClient(builder, 10L, timeUnit, builder);
                // Read at tap time, so the request carries the current MyApp.SludgePrice, not the
                // value shown when the weight was picked.
                int sludgePrice = MyApp.SludgePrice;
                m0_2 formBuilder = new m0_2();
                // All fields go as decimal strings. For example, weight 3, store 12 and price 5000
                // give count=3, store_id=12 and price=5000.
                formBuilder.i("count", "" + sludgeWeight);
                formBuilder.i("store_id", "" + storeId);
                formBuilder.i("price", "" + sludgePrice);
                FormBody body = formBuilder.k();
                RequestBuilder requestBuilder = new RequestBuilder();
                ApiClient.setUrl(new StringBuilder(), "/api_v1/Shopping/BuySludge", requestBuilder);
                String token = (String) MyApp.session.token;
                String managerId = ApiClient.join(ApiClient.addHeader((HeadersBuilder) requestBuilder.headers, "token", token), MyApp.session.managerId, "");
                ((HeadersBuilder) requestBuilder.headers).add("Manager_Id", managerId);
                requestBuilder.method("POST", body);
                FirebasePerfOkHttpClient.enqueue(CallFactory.newCall(client, requestBuilder.build()),
                        new BuySludgeCallback(buySludgeActivity, dialog));
                return;
            default:
                // For other kinds, extra is a Manager.ShoppingCart and callback is the
                // SweetAlertDialog passed on to ShoppingCartCallback.
                ShoppingCartActivity shoppingCartActivity = (ShoppingCartActivity) baseActivity;
                dialog.changeAlertType(5);
                dialog.setContentText("در حال ارتیاط با سرور")
                        .showCancelButton(false)
                        .setCancelable(false);
                ClientBuilder builder2 = new ClientBuilder();
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                builder2.connectTimeout(10L, timeUnit2);
                builder2.readTimeout(10L, timeUnit2);
                HttpCall client2 = ApiClient.buildClient(builder2, 10L, timeUnit2, builder2);
                Manager.ShoppingCart cart = (Manager.ShoppingCart) object1;
                int cartId = cart.Id;
                // The form body is built from two index-aligned lists, so each name needs its
                // value at the same position.
                List<String> nameList = new ArrayList();
                List<String> valueList = new ArrayList();
                String cartIdValue = "" + cartId;
                if (cartIdValue != null) {
                    // The range 0 to 2 covers the whole two-character name "Id". The value uses
                    // its full length; for example, cart 417 gives 0 to 3.
                    nameList.add(UrlEncoder.canonicalize("Id", 0, 2, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                    valueList.add(UrlEncoder.canonicalize(cartIdValue, 0, cartIdValue.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                    FormBody body2 = new FormBody(nameList, valueList);
                    RequestBuilder requestBuilder2 = new RequestBuilder();
                    ApiClient.setUrl(new StringBuilder(), "/api_v1/Shopping/RemoveFromCart", requestBuilder2);
                    String token2 = (String) MyApp.session.token;
                    String managerId2 = ApiClient.join(ApiClient.addHeader((HeadersBuilder) requestBuilder2.headers, "token", token2), MyApp.session.managerId, "");
                    ((HeadersBuilder) requestBuilder2.headers).add("Manager_Id", managerId2);
                    requestBuilder2.method("POST", body2);
                    FirebasePerfOkHttpClient.enqueue(CallFactory.newCall(client2, requestBuilder2.build()),
                            new ShoppingCartCallback(shoppingCartActivity, dialog, (SweetAlertDialog) callback1));
                    return;
                }
                throw new NullPointerException("value == null");
        }
    }
}
