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

import com.google.android.gms.internal.measurement.m0_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import model.AppSlider;
import model.Manager;
import model.entity.BaseProduct;

import app.res.ApiClient;

/**
 * Shared listener where kind decides both the action and the runtime type of target. The casts are
 * unchecked, so a kind paired with the wrong target throws ClassCastException on click.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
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
                // Kind 4 only shows a hint that removal needs a long press. The click removes
                // nothing.
                Toast toast = Toast.makeText(((FavoriteAdapter) target).context, "جهت حذف، لمس طولانی انجام دهید", Toast.LENGTH_SHORT);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor(Color.WHITE);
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
                // Finishing means Back from the details screen skips the screen that was open.
                MyApp.activityContext.finish();

                break;
            case 7:
                deleteProduct((CartItemViewHolder) target);
                break;
            default:
                // A product link wins when both ids are set, and a non-null Url is the fallback.
                // With neither, the click does nothing.
                if (((AppSlider) target).ProductType_Id != null && ((AppSlider) target).Product_Id != null) {
                    Intent intent2 = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
                    intent2.putExtra("id", ((AppSlider) target).Product_Id);
                    // ProductType_Id is boxed; the null check above comes before the unboxing
                    // here.
                    intent2.putExtra("ProductType", BaseProduct.ProductType.fromId(((AppSlider) target).ProductType_Id.intValue()));
                    MyApp.activityContext.startActivity(intent2);
                } else if (((AppSlider) target).Url != null) {
                    Intent intent2 = new Intent(MyApp.activityContext, WebActivity.class);
                    intent2.putExtra("URL", ((AppSlider) target).Url);
                    intent2.putExtra("Title", ((AppSlider) target).Title);
                    MyApp.activityContext.startActivity(intent2);
                }
        }
    }

    private static void product_clicked(Intent intent) {
        MyApp.activityContext.startActivity(intent);
    }

    private static void finalize_order_clicked(ShoppingCartActivity ts) {
        ts.startActivity(new Intent(ts, OrderActivity.class));
        ts.finish();
    }

    private static void sendNumberToSendVerifyCode(RegisterActivity registerActivity) {
        // RegisterRunnable kind 2 shows the blocking waiting dialog before the request is sent.
        // The reply goes to ResponseCallback kind 6.
        MyApp.handler.post(new RegisterRunnable(registerActivity, 2));

        S3.v_2 clientBuilder = new S3.v_2();
        clientBuilder.a(10L, TimeUnit.SECONDS);
        clientBuilder.c(10L, TimeUnit.SECONDS);
        S3.w_2 client = ApiClient.buildClient(clientBuilder, 30L, TimeUnit.SECONDS, clientBuilder);

        String mobileStr = registerActivity.phoneInput.getText().toString();
        ArrayList names = new ArrayList<>();
        ArrayList values = new ArrayList<>();
        if (mobileStr == null) {
            throw new NullPointerException("value == null");
        }
        // Name and value use the same reserved-character set. The range 0 to 6 covers all six
        // characters of "Mobile".
        names.add(S3.s_2.a("Mobile", 0, 6, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
        values.add(S3.s_2.a(mobileStr, 0, mobileStr.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true,
                null));
        // names and values are filled in step, one pair per field.
        S3.n_2 requestBody = new S3.n_2(names, values);

        F0.l_2 builder = new F0.l_2();
        String url = MyApp.getBaseUrl();

        builder.p(url + "/api_v1/status/register");
        builder.i("POST", requestBody);

        // Enqueued through the Firebase Performance wrapper, so the call is timed as it runs.
        FirebasePerfOkHttpClient.enqueue(S3.A_2.d(client, builder.a()), new ResponseCallback(6, registerActivity));
    }

    private static void editNumber_clicked(VerifyActivity vriifyActivity) {
        // Stops the countdown before leaving so it cannot fire for a finished screen.
        vriifyActivity.countdownTimer.cancel();
        vriifyActivity.countdownTimer.purge();

        vriifyActivity.startActivity(new Intent(vriifyActivity, RegisterActivity.class));
        vriifyActivity.finish();
    }

    private static void searchButtonClicked(SearchActivity searchActivity) {
        try {
            ((InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchActivity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            // ignored, e.g. when no view has focus
        }

        // Old results are cleared only when there are some and searchTask exists, before the new
        // request starts.
        if (searchActivity.searchTask != null && searchActivity.results.size() > 0) {
            searchActivity.results.clear();
            searchActivity.searchTask.d();
        }

        searchActivity.loadingView.setVisibility(View.VISIBLE);
        searchActivity.emptyView.setVisibility(View.INVISIBLE);

        searchActivity.searchBox.clearFocus();

        S3.v_2 clientBuilder = new S3.v_2();
        // Search uses 30-second timeouts, while the register and cart calls use 10.
        clientBuilder.a(30L, TimeUnit.SECONDS);
        clientBuilder.c(30L, TimeUnit.SECONDS);
        S3.w_2 client = ApiClient.buildClient(clientBuilder, 30L, TimeUnit.SECONDS, clientBuilder);

        m0_2 builder = new m0_2();
        builder.i("words", searchActivity.searchBox.getText().toString());
        // Concatenation sends the switch state as the text "true" or "false".
        builder.i("justAvailable", "" + searchActivity.toggleSwitch.isChecked());
        S3.n_2 formBody = builder.k();

        F0.l_2 request = new F0.l_2();
        ApiClient.setApiUrl(new StringBuilder(), "/api_v1/Product/Search", request);
        String token = (String) MyApp.session.token;
        // Authenticated calls send the session token and Manager_Id as headers.
        String managerId = ApiClient.appendToString(ApiClient.addHeader((S3.p_2) request.f, "token", token), MyApp.session.managerId, "");
        ((S3.p_2) request.f).d("Manager_Id", managerId);
        request.i("POST", formBody);

        // Results are handled by ResponseCallback kind 1.
        FirebasePerfOkHttpClient.enqueue(S3.A_2.d(client, request.a()), new ResponseCallback(1, searchActivity));
    }

    private static void deleteProduct(CartItemViewHolder holder) {
        CartAdapter adapter = holder.owner;
        // Looks up the row by the holder's current position in adapter.items.
        Manager.ShoppingCart cart = (Manager.ShoppingCart) adapter.items.get(holder.b());
        // productType is set only by ShoppingCartRefreshRunnable, and only to a
        // ShoppingCartListener, which the cast below requires. Until then the click shows nothing.
        if (adapter.productType != null) {
            holder.b();
            ShoppingCartActivity activity = ((ShoppingCartListener) adapter.productType).activity;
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
