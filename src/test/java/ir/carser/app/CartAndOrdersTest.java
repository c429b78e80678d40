/*
 * Tests the cart, order, payment result, invoice history and favourites screens against the stub
 * server. Setup and checking both happen on the server directly. api sends the same form POST with
 * manager 1's headers that the app sends, so a test can fill the cart, place orders or read lists
 * without going through a screen. Each test then launches a screen and waits for its reply-driven
 * adapter or dialog state. It compares that state with the views and with the server's own lists.
 */
package ir.carser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leinardi.android.speeddial.FabWithLabelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;

import activity.CallBackActivity;
import activity.FavoriteActivity;
import activity.InvoiceDetailsActivity;
import activity.InvoiceListActivity;
import activity.OrderActivity;
import activity.ShoppingCartActivity;
import app.callbacks.ResponseCallback;
import app.callbacks.ShoppingCartRequestCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Cart, order, payment result, order history and favourites against the stub server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartAndOrdersTest extends AppTestBase {

    /** A POST to the stub server as manager 1, as the app sends it; returns the body. */
    private static String api(String path, String... form) {
        // form holds name and value pairs in turn; with an odd count the last name reads past the
        // end of the array.
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(MyApp.getBaseUrl() + "/api_v1/" + path)
                .header("token", "seed-token-1").header("Manager_Id", "1").post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // The unchecked wrap lets list run inside waitUntil lambdas, which cannot throw
            // IOException.
            throw new UncheckedIOException(e);
        }
    }

    private static JsonArray list(String path) {
        return JsonParser.parseString(api(path)).getAsJsonArray();
    }

    private static void addToCart(String typeId, String priceId, String count) {
        api("Shopping/AddToCart", "productType_Id", typeId, "price_id", priceId, "count", count);
    }

    /** Lays the list out and returns the row view at the position. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080x4000 binds every row that fits that height; a
        // position left unbound gives a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialogs' "yes" is their cancel button. */
    private static void clickYes() {
        dialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
    }

    @Test
    public void cartListsTotalDeletesALineAndChecksOut() throws IOException {
        start();
        // The total 5,268,000 fits 3,648,000 for two of price 101 (1,920,000 each less 5%, as the
        // order test's figures show) plus 1,620,000 for the single price 301 line.
        addToCart("1", "101", "2");
        addToCart("3", "301", "1");
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class);
        waitUntil(() -> cart.cartAdapter != null);
        assertEquals(2, cart.cartAdapter.getItemCount());
        assertEquals("5,268,000 تومان", cart.totalText.getText().toString());
        assertEquals(View.VISIBLE, cart.checkoutLayout.getVisibility());

        // discount_title on the first row asks to delete that line; after yes the server's
        // remaining line has Price_Id 301, so the 101 line went and the total falls to 1,620,000.
        row(cart.cartRecycler, 0).findViewById(R.id.discount_title).performClick();
        clickYes();
        waitUntil(() -> cart.cartAdapter.getItemCount() == 1);
        assertEquals("1,620,000 تومان", cart.totalText.getText().toString());
        assertEquals(301, list("Shopping/CartList").get(0).getAsJsonObject().get("Price_Id").getAsInt());
        // An error page in place of the cart leaves the list as it was.
        replyWithErrorPage(new ShoppingCartRequestCallback(cart, 0));
        assertEquals(1, MyApp.manager.List_ShoppingCart.size());

        cart.checkoutLayout.performClick();
        assertEquals(OrderActivity.class.getName(), nextScreen(cart).getComponent().getClassName());
    }

    @Test
    public void speedDialActionEmptiesTheCart() {
        start();
        addToCart("1", "101", "1");
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class);
        waitUntil(() -> cart.cartAdapter != null);

        // The speed dial's actions are reached through its main fab; mCloseShop empties the whole
        // cart once yes is pressed.
        cart.speedDial.getMainFab().performClick();
        ((FabWithLabelView) cart.findViewById(R.id.mCloseShop)).getFab().performClick();
        clickYes();
        // The empty view, zero total and hidden checkout hold straight after yes, while
        // emptyLayout is only waited for; the server's cart must be empty as well.
        assertTrue(cart.emptyView.isShown());
        assertEquals(0, cart.cartAdapter.getItemCount());
        assertEquals("0 تومان", cart.totalText.getText().toString());
        assertEquals(View.GONE, cart.checkoutLayout.getVisibility());
        waitUntil(() -> cart.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, list("Shopping/CartList").size());
    }

    @Test
    public void orderShowsTotalsPlacesInvoiceAndOpensGateway() {
        // The line is added before start(), unlike in the other tests, so it exists on the server
        // when the app starts.
        addToCart("1", "101", "2");
        start();
        OrderActivity order = launch(OrderActivity.class);
        // Two stores are offered. The 3,840,000 is two at 1,920,000, the 192,000 is 5% of it, and
        // the 328,320 is 9% of the discounted 3,648,000. Their sum, 3,976,320, sits 15,000 below
        // the shown total.
        assertEquals(2, order.storesContainer.getChildCount());
        assertEquals("3,840,000 تومان", order.itemsTotalView.getText().toString());
        assertEquals("192,000 تومان", order.discountView.getText().toString());
        assertEquals("328,320 تومان", order.taxView.getText().toString());
        assertEquals("3,991,320 تومان", order.totalView.getText().toString());

        // With the second store the transport cost is 25,000, and the total becomes 3,976,320 plus
        // 25,000, which is 4,001,320.
        order.storesContainer.getChildAt(1).performClick();
        assertEquals("25,000 تومان", order.transportCostView.getText().toString());
        assertEquals("4,001,320 تومان", order.totalView.getText().toString());

        order.onlinePaymentLayout.performClick();
        order.submitButton.performClick();
        SweetAlertDialog result = dialog();
        // The dialog's type is polled because the order reply is handled asynchronously.
        waitUntil(() -> result.getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        // The invoice's FinalAmount equals the screen's total, and MustPay is true after online
        // payment was chosen. Both the server cart and the app's local cart are emptied.
        JsonObject invoice = list("Shopping/InvoiceList").get(0).getAsJsonObject();
        assertEquals(4001320, invoice.get("FinalAmount").getAsLong());
        assertTrue(invoice.get("MustPay").getAsBoolean());
        assertEquals(0, list("Shopping/CartList").size());
        assertTrue(MyApp.manager.List_ShoppingCart.isEmpty());

        // Confirming opens the gateway in a browser: an ACTION_VIEW whose URL carries the new
        // invoice's Id and ismobile=true.
        result.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent browser = nextScreen(order);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(MyApp.getBaseUrl() + "/gateway/pecpgw/pay/" + invoice.get("Id").getAsInt() + "?ismobile=true",
                browser.getDataString());
    }

    @Test
    public void orderWithEmptyCartShowsErrorAndCloses() {
        start();
        OrderActivity order = launch(OrderActivity.class);
        // With an empty cart the dialog turns to error, and confirming it finishes the screen
        // without creating an invoice.
        order.submitButton.performClick();
        SweetAlertDialog result = dialog();
        waitUntil(() -> result.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        result.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(order.isFinishing());
        assertEquals(0, list("Shopping/InvoiceList").size());
    }

    @Test
    public void paymentLinkShowsSuccessOrFailure() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("carser://callback?Status=OK&Authority=500001&Invoice_Id=1001"));
        assertEquals(CallBackActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        // The screen reads Status, Authority and Invoice_Id from the link: OK gives the success
        // message and shows the invoice and authority numbers.
        View paid = launch(CallBackActivity.class, link).getWindow().getDecorView();
        assertEquals("پرداخت شما با موفقیت انجام شد.", text(paid, R.id.txtMessage));
        assertEquals("1001", text(paid, R.id.txtInvoiceId));
        assertEquals("500001", text(paid, R.id.txtAuthorityId));

        link.setData(Uri.parse("carser://callback?Status=NOK&Authority=500002&Invoice_Id=1001"));
        View failed = launch(CallBackActivity.class, link).getWindow().getDecorView();
        assertEquals("متاسفانه پرداخت شما ناموفق بود.", text(failed, R.id.txtMessage));
    }

    @Test
    public void invoiceHistoryOpensDetailsAndPaysAnUnpaidInvoice() {
        start();
        // Two orders are placed through the API: one line at store 11 with payType 1, then two
        // lines at store 12 with payType 2, which becomes invoice 1002.
        addToCart("1", "101", "1");
        api("Shopping/Order", "store_id", "11", "payType_id", "1");
        addToCart("1", "101", "2");
        addToCart("3", "301", "1");
        api("Shopping/Order", "store_id", "12", "payType_id", "2");
        ActivityController<InvoiceListActivity> screen = Robolectric.buildActivity(InvoiceListActivity.class).setup();
        InvoiceListActivity invoices = screen.get();
        waitUntil(() -> invoices.adapterInvoice != null);
        // The newer invoice, 1002, is listed first and shows its pay layout; the payType 1 invoice
        // in row 1 hides it.
        assertEquals(2, invoices.adapterInvoice.getItemCount());
        assertEquals(View.GONE, row(invoices.recInvoiceList, 1).findViewById(R.id.card_invoice_pay_layout).getVisibility());
        View unpaid = row(invoices.recInvoiceList, 0);
        assertEquals("1002", text(unpaid, R.id.card_invoice_id));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.card_invoice_pay_layout).getVisibility());

        unpaid.findViewById(R.id.card_invoice_details).performClick();
        Intent detailsIntent = nextScreen(invoices);
        // The list is paused while details runs and resumed afterwards, as when going to details
        // and back, so the pay button is clicked on a resumed list.
        screen.pause();
        InvoiceDetailsActivity details = launch(InvoiceDetailsActivity.class, detailsIntent);
        waitUntil(() -> details.itemsAdapter != null);
        assertEquals(2, details.itemsAdapter.getItemCount());
        assertTrue(text(row(details.recItemList, 1), R.id.product_title).contains("Behran Gear Oil"));
        screen.resume();

        unpaid.findViewById(R.id.card_invoice_pay_button).performClick();
        Intent browser = nextScreen(invoices);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(MyApp.getBaseUrl() + "/gateway/pecpgw/pay/1002?ismobile=true", browser.getDataString());
    }

    @Test
    public void favouritesGridHintsAndLongPressRemoves() throws IOException {
        // Every seeded image path gains a p/ folder prefix, so the favourites grid must show an
        // image downloaded from that folder.
        reseed("\"Image\": \"", "\"Image\": \"p/");
        start();
        api("Product/AddFavorite", "ProductType_Id", "1", "Product_Id", "1");
        api("Product/AddFavorite", "ProductType_Id", "72", "Product_Id", "3");
        FavoriteActivity favourites = launch(FavoriteActivity.class);
        waitUntil(() -> favourites.adapter != null);
        assertEquals(2, favourites.adapter.getItemCount());
        waitUntil(() -> showsBitmap(row(favourites.recFavoriteList, 0)));

        View card = row(favourites.recFavoriteList, 0).findViewById(R.id.card);
        // A plain click only shows a hint toast; a long press deletes, and the wait covers both
        // the adapter and the server list.
        card.performClick();
        assertEquals("جهت حذف، لمس طولانی انجام دهید", ShadowToast.getTextOfLatestToast());
        card.performLongClick();
        waitUntil(() -> favourites.adapter.getItemCount() == 1 && list("Product/FavoriteList").size() == 1);

        row(favourites.recFavoriteList, 0).findViewById(R.id.card).performLongClick();
        waitUntil(() -> favourites.adapter.getItemCount() == 0 && list("Product/FavoriteList").size() == 0);
        assertEquals(View.VISIBLE, favourites.lnEmptyList.getVisibility());
        // An error page in place of the list leaves the screen as it was.
        replyWithErrorPage(new ResponseCallback(0, favourites));
        assertEquals(View.VISIBLE, favourites.lnEmptyList.getVisibility());
    }
}
