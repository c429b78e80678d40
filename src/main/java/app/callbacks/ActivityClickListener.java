/*
 * Routes clicks from several screens through one View.OnClickListener: kind picks the action and
 * target carries the object that action needs, cast at click time to the type that kind expects.
 * Most kinds only start or finish activities. The register and search kinds also build an OkHttp
 * client and enqueue a form POST through FirebasePerfOkHttpClient, and ResponseCallback receives
 * the reply. The cart-delete kind opens a confirmation dialog. Navigation for cart items and
 * sliders starts from MyApp.activityContext instead of from the target.
 */
package app.callbacks;

import activity.OrderActivity;
import activity.ProductDetailsActivity;
import activity.RegisterActivity;
import activity.SearchActivity;
import activity.ShoppingCartActivity;
import activity.VerifyActivity;
import activity.WebActivity;

import adapter.CartItemViewHolder;
import adapter.FavoriteAdapter;
import adapter.CartAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;

import java.util.concurrent.TimeUnit;

import model.AppSlider;
import model.Manager;
import model.entity.BaseProduct;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import util.TextHelpers;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 register, 1 search, 2 checkout, 3 edit number, 4 favorites
     * hint, 5 open a prepared intent, 6 cart item details, 7 cart delete, and any other value a
     * slider.
     */
    public final int kind;
    /**
     * Must be of the type the chosen kind casts to, such as RegisterActivity for 0, Intent for 5
     * and AppSlider for the default; a mismatch raises ClassCastException only when the view is
     * clicked.
     */
    public final Object target;

    public ActivityClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                sendNumberToSendVerifyCode((RegisterActivity) target);
                break;
            case 1:
                searchButtonClicked((SearchActivity) target);
                break;
            case 2:
                finalize_order_clicked((ShoppingCartActivity) target);
                break;
            case 3:
                editNumber_clicked((VerifyActivity) target);
                break;
            case 4:
                // Only the context is taken from the FavoriteAdapter; the toast tells the user
                // that deleting needs a long press.
                Toast toast = Toast.makeText(((FavoriteAdapter) target).context, "جهت حذف، لمس طولانی انجام دهید", Toast.LENGTH_SHORT);
                View view = toast.getView();
                // From target SDK 30 a text toast has no view to style; it shows plain.
                if (view != null) {
                    view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    TextView text = view.findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                }
                toast.show();
                break;
            case 5:
                product_clicked((Intent) target);
                break;
            case 6:
                // Target supplies only the product id and type. Navigation starts from
                // MyApp.activityContext.
                Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
                intent.putExtra("id", ((Manager.ShoppingCart) target).Product_Id);
                intent.putExtra("ProductType", BaseProduct.ProductType.fromId(((Manager.ShoppingCart) target).ProductType_Id));

                MyApp.activityContext.startActivity(intent);
                // The current activity is finished after the details screen starts, so back does
                // not return to it.
                MyApp.activityContext.finish();

                break;
            case 7:
                deleteProduct((CartItemViewHolder) target);
                break;
            default:
                // A slider opens product details only when both ProductType_Id and Product_Id are
                // set. Otherwise a non-null Url opens WebActivity with the slider Title, and with
                // neither the click does nothing. Unlike kind 6, the current activity stays open.
                if (((AppSlider) target).ProductType_Id != null && ((AppSlider) target).Product_Id != null) {
                    Intent detailsIntent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
                    detailsIntent.putExtra("id", ((AppSlider) target).Product_Id);
                    detailsIntent.putExtra("ProductType", BaseProduct.ProductType.fromId(((AppSlider) target).ProductType_Id.intValue()));
                    MyApp.activityContext.startActivity(detailsIntent);
                } else if (((AppSlider) target).Url != null) {
                    Intent webIntent = new Intent(MyApp.activityContext, WebActivity.class);
                    webIntent.putExtra("URL", ((AppSlider) target).Url);
                    webIntent.putExtra("Title", ((AppSlider) target).Title);
                    MyApp.activityContext.startActivity(webIntent);
                }
        }
    }

    private static void product_clicked(Intent intent) {
        MyApp.activityContext.startActivity(intent);
    }

    private static void finalize_order_clicked(ShoppingCartActivity shoppingCartActivity) {
        shoppingCartActivity.startActivity(new Intent(shoppingCartActivity, OrderActivity.class));
        shoppingCartActivity.finish();
    }

    private static void sendNumberToSendVerifyCode(RegisterActivity registerActivity) {
        // The progress dialog (RegisterRunnable kind 2) is posted first so it shows while the
        // request runs; ResponseCallback kind 6 receives the result.
        MyApp.handler.post(new RegisterRunnable(registerActivity, 2));

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect and read time out after 10 s, write after 30 s.
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.writeTimeout(30L, TimeUnit.SECONDS).build();

        String mobileStr = registerActivity.phoneInput.getText().toString();
        if (mobileStr == null) {
            throw new NullPointerException("value == null");
        }
        RequestBody requestBody = new FormBody.Builder().add("Mobile", mobileStr).build();

        Request.Builder builder = new Request.Builder();
        String url = MyApp.getBaseUrl();

        builder.url(url + "/api_v1/status/register");
        builder.method("POST", requestBody);

        // The call runs asynchronously; FirebasePerfOkHttpClient wraps OkHttp's enqueue so the
        // request is also recorded.
        FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), new ResponseCallback(6, registerActivity));
    }

    private static void editNumber_clicked(VerifyActivity verifyActivity) {
        // The countdown is stopped before leaving so it no longer fires for the finished
        // VerifyActivity.
        verifyActivity.countdownTimer.cancel();
        verifyActivity.countdownTimer.purge();

        // Returns to RegisterActivity so the number can be entered again, and closes the verify
        // screen.
        verifyActivity.startActivity(new Intent(verifyActivity, RegisterActivity.class));
        verifyActivity.finish();
    }

    private static void searchButtonClicked(SearchActivity searchActivity) {
        try {
            ((InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchActivity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            // ignored, e.g. when no view has focus
        }

        // Old results are cleared only when there are some and resultAdapter exists, before the new
        // request starts.
        if (searchActivity.resultAdapter != null && searchActivity.results.size() > 0) {
            searchActivity.results.clear();
            searchActivity.resultAdapter.notifyDataSetChanged();
        }

        // The loading view shows and the empty text hides until ResponseCallback kind 1 handles
        // the reply.
        searchActivity.loadingView.setVisibility(View.VISIBLE);
        searchActivity.emptyText.setVisibility(View.INVISIBLE);

        searchActivity.searchInput.clearFocus();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // All three timeouts are 30 s here, longer than those of the register call.
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.writeTimeout(30L, TimeUnit.SECONDS).build();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("words", searchActivity.searchInput.getText().toString());
        // String concatenation sends the switch state as "true" or "false".
        builder.add("justAvailable", "" + searchActivity.stateSwitch.isChecked());
        RequestBody formBody = builder.build();

        Request.Builder request = new Request.Builder();
        TextHelpers.setUrl(new StringBuilder(), "/api_v1/Product/Search", request);
        String token = (String) MyApp.session.token;
        // Token and Manager_Id come from MyApp.session; Manager_Id is turned into a string by
        // concatenation.
        request.addHeader("token", token);
        request.addHeader("Manager_Id", "" + MyApp.session.managerId);
        request.method("POST", formBody);

        FirebasePerfOkHttpClient.enqueue(client.newCall(request.build()), new ResponseCallback(1, searchActivity));
    }

    private static void deleteProduct(CartItemViewHolder holder) {
        CartAdapter adapter = holder.owner;
        // The row is looked up by the holder's current binding position in the adapter's items,
        // before the cartListener check.
        Manager.ShoppingCart cart = adapter.items.get(holder.getBindingAdapterPosition());
        // cartListener is set only by ShoppingCartRefreshRunnable. Until then the click shows
        // nothing.
        if (adapter.cartListener != null) {
            ShoppingCartActivity activity = adapter.cartListener.activity;
            // The cancel button's listener, ConfirmSweetClickListener kind 1 with the activity,
            // cart item and dialog, carries out the action, and the confirm button gets no
            // listener. setCancelable(false) keeps back and outside taps from closing it.
            SweetAlertDialog dialog = new SweetAlertDialog(MyApp.activityContext, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("سبد خرید")
                    .setContentText("آیا از حذف این کالا از سبد خود مطمئن هستید ؟")
                    .showCancelButton(true).setCancelText("بله")
                    .setCancelClickListener(new ConfirmSweetClickListener(activity, cart, dialog, 1)).setConfirmText("خیر")
                    .setConfirmClickListener(null).setCancelable(false);
            dialog.show();
        }
    }
}
