/*
 * Turns a confirmed SweetAlertDialog into a progress dialog and sends one POST request. The int
 * kind picks the request. Kind 0 sells sludge for BuySludgeActivity, with a store and a weight
 * taken from two Spinners. Any other kind removes one cart entry for ShoppingCartActivity. The
 * untyped fields extra and callback change meaning with kind, so each creator must pass objects
 * that match the casts in onClick. The request is enqueued asynchronously, and BuySludgeCallback
 * or RemoveFromCartCallback gets the outcome along with the dialog.
 */
package app.callbacks;

import activity.BuySludgeActivity;
import activity.ShoppingCartActivity;

import android.view.KeyEvent;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import util.TextHelpers;

import ir.carser.app.MyApp;

import java.util.concurrent.TimeUnit;

import model.Manager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ConfirmSweetClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final int kind;
    public final BaseActivity activity;
    /**
     * For kind 0 this is the store Spinner; for other kinds it is the Manager.ShoppingCart being
     * removed.
     */
    public final Object extra;
    /**
     * For kind 0 this is the weight Spinner; for other kinds it is the second dialog used in the
     * default branch.
     */
    public final KeyEvent.Callback callback;

    public ConfirmSweetClickListener(BaseActivity activity, Object extra, KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        switch (kind) {
            case 0:
                BuySludgeActivity buySludgeActivity = (BuySludgeActivity) activity;
                Manager.Store selectedStore = (Manager.Store) ((Spinner) extra).getSelectedItem();
                int storeId = selectedStore.Id;
                // The weight is the text of the selected spinner item parsed as an int. A
                // non-numeric item throws NumberFormatException before the dialog changes; for
                // example, item "20" sends count=20.
                int sludgeWeight = Integer.parseInt(((Spinner) callback).getSelectedItem().toString());
                // The same dialog becomes a progress dialog. Nothing here closes it, and
                // it is passed on to BuySludgeCallback.
                dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                dialog.setTitleText("ثبت درخواست")
                        .setContentText("لطفا شکیبا باشید")
                        .showCancelButton(false)
                        .setCancelable(false);
                // Each tap builds a fresh client with 10-second connect, read and write limits, so
                // a server that stops answering reaches the callback as a failure after those
                // limits.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(10L, TimeUnit.SECONDS);
                builder.readTimeout(10L, TimeUnit.SECONDS);
                OkHttpClient client = builder.writeTimeout(10L, TimeUnit.SECONDS).build();
                // Read at tap time, so the request carries the current MyApp.SludgePrice, not the
                // value shown when the weight was picked.
                int sludgePrice = MyApp.SludgePrice;
                FormBody.Builder formBuilder = new FormBody.Builder();
                // The ints are turned into text by string concatenation and form-encoded as count,
                // store_id and price.
                formBuilder.add("count", "" + sludgeWeight);
                formBuilder.add("store_id", "" + storeId);
                formBuilder.add("price", "" + sludgePrice);
                FormBody body = formBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                TextHelpers.setUrl(new StringBuilder(), "/api_v1/Shopping/BuySludge", requestBuilder);
                // The session token and manager id are read from MyApp.session when the button is
                // tapped. The cast requires token to hold a String.
                String token = (String) MyApp.session.token;
                requestBuilder.addHeader("token", token);
                requestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
                requestBuilder.method("POST", body);
                // enqueue returns at once, and BuySludgeCallback gets the response on an OkHttp
                // worker thread. FirebasePerfOkHttpClient wraps the call so Firebase Performance
                // records it.
                FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()),
                        new BuySludgeCallback(buySludgeActivity, dialog));
                return;
            default:
                // For other kinds, extra is a Manager.ShoppingCart and callback is the
                // SweetAlertDialog passed on to RemoveFromCartCallback.
                ShoppingCartActivity shoppingCartActivity = (ShoppingCartActivity) activity;
                dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                dialog.setContentText("در حال ارتیاط با سرور")
                        .showCancelButton(false)
                        .setCancelable(false);
                OkHttpClient.Builder removeClientBuilder = new OkHttpClient.Builder();
                removeClientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
                removeClientBuilder.readTimeout(10L, TimeUnit.SECONDS);
                OkHttpClient removeClient = removeClientBuilder.writeTimeout(10L, TimeUnit.SECONDS).build();
                // Only the entry's Id is sent, as the form field Id.
                Manager.ShoppingCart cart = (Manager.ShoppingCart) extra;
                int cartId = cart.Id;
                String cartIdValue = "" + cartId;
                if (cartIdValue != null) {
                    FormBody removeBody = new FormBody.Builder().add("Id", cartIdValue).build();
                    Request.Builder removeRequestBuilder = new Request.Builder();
                    TextHelpers.setUrl(new StringBuilder(), "/api_v1/Shopping/RemoveFromCart", removeRequestBuilder);
                    String removeToken = (String) MyApp.session.token;
                    removeRequestBuilder.addHeader("token", removeToken);
                    removeRequestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
                    removeRequestBuilder.method("POST", removeBody);
                    // This follows the same asynchronous path as kind 0, but both the progress
                    // dialog and the second dialog go to RemoveFromCartCallback.
                    FirebasePerfOkHttpClient.enqueue(removeClient.newCall(removeRequestBuilder.build()),
                            new RemoveFromCartCallback(shoppingCartActivity, dialog, (SweetAlertDialog) callback));
                    return;
                }
                throw new NullPointerException("value == null");
        }
    }
}
