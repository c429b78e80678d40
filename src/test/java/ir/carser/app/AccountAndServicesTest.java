/*
 * Runs the search, profile, used-oil sale, contact and web screens under Robolectric against
 * seeded data from the test base. Each test checks what the screen shows and, where relevant, what
 * reached the fake server. A test signs in or starts the app, launches one activity and works its
 * views. It then waits for background work with waitUntil before asserting. Dialogs are
 * SweetAlertDialogs, taken as the latest dialog shown and pressed by their button ids.
 */
package ir.carser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import activity.BuySludgeActivity;
import activity.ContactUsActivity;
import activity.ProductDetailsActivity;
import activity.ProfileActivity;
import activity.SearchActivity;
import activity.WebActivity;
import adapter.SearchResultViewHolder;
import app.callbacks.ResponseCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import model.entity.BaseProduct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search, profile, selling used oil, contact us and the web page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountAndServicesTest extends AppTestBase {

    /**
     * Reads the current text of the TextView with this id on the given screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the most recently shown dialog, so call it right after the action that opens one.
     */
    private static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(SweetAlertDialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
    }

    @Test
    public void searchShowsAvailableMatchesAndOpensOne() throws IOException {
        // The search request needs a signed-in session.
        signIn();
        SearchActivity search = launch(SearchActivity.class);
        search.searchInput.setText("Pa");
        // Two characters are too few to enable search.
        assertFalse(search.searchButton.isEnabled());
        search.searchInput.setText("Pars");
        // The switch limits results to available products, which the count below depends on.
        search.stateSwitch.performClick();
        search.searchButton.performClick();
        waitUntil(() -> search.loadingView.getVisibility() == View.GONE);
        // 7 products are named "Pars", 2 of them unavailable.
        assertEquals(5, search.resultList.getAdapter().getItemCount());
        waitUntil(() -> search.resultList.findViewHolderForAdapterPosition(0) != null);
        SearchResultViewHolder first = (SearchResultViewHolder) search.resultList.findViewHolderForAdapterPosition(0);
        // The first row is the hydraulic oil whose id 2 appears in the detail intent below.
        assertEquals("Pars Hydraulic ISO 46 4L", first.titleView.getText().toString());
        first.container.performClick();
        Intent detail = nextScreen(search);
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The id and ProductType extras tell the detail screen which product to load.
        assertEquals(2, detail.getIntExtra("id", -1));
        assertEquals(BaseProduct.ProductType.OilHydraulic, detail.getSerializableExtra("ProductType"));

        search.searchInput.setText("nothing like this");
        search.searchButton.performClick();
        waitUntil(() -> search.loadingView.getVisibility() == View.GONE);
        // A search with no match shows the empty text and leaves the list with no rows.
        assertEquals(View.VISIBLE, search.emptyText.getVisibility());
        assertEquals(0, search.resultList.getAdapter().getItemCount());

        // An error page in place of the results leaves the screen as it was.
        replyWithErrorPage(new ResponseCallback(1, search));
        // The list still has the 0 rows left by the failed search.
        assertEquals(0, search.resultList.getAdapter().getItemCount());
    }

    @Test
    public void profileShowsManagerFromStatusCheckAndStores() {
        // start() runs the status check that supplies the manager and store data checked below.
        start();
        ProfileActivity profile = launch(ProfileActivity.class);
        assertEquals("09121111111", profile.textView_Mobile.getText().toString());
        assertEquals("علی", profile.textView_Name.getText().toString());
        assertEquals("رضایی", profile.textView_Family.getText().toString());
        assertEquals("0012345678", profile.textView_Code_National.getText().toString());
        assertEquals("1365/04/12", profile.textView_TellNumber.getText().toString());
        // The texts are read flat, in view order: each store's name, then its address.
        assertEquals(Arrays.asList("Rezaei Auto Service", "Tehran, Azadi St. 12", "Rezaei Oil Shop", "Karaj, Beheshti Blvd. 5"),
                texts(profile.linearLayout_List_Store));
    }

    @Test
    public void sellUsedOilConfirmedReachesServer() {
        start();
        BuySludgeActivity sell = launch(BuySludgeActivity.class);
        // 45,000 is the seeded unit price for used oil.
        assertEquals("45,000 تومان", text(sell, R.id.txtErsalRavan));
        // The seeded price is valid until the start of the day a week ahead: 144 to 168 hours left.
        int hoursLeft = Integer.parseInt(text(sell, R.id.timerOrder).split(":")[0]);
        assertTrue(hoursLeft >= 144 && hoursLeft <= 168);
        Spinner count = sell.findViewById(R.id.spinItemCount);
        Spinner store = sell.findViewById(R.id.spinShop);
        // The sale offers ten count choices and two stores.
        assertEquals(10, count.getCount());
        assertEquals(2, store.getCount());
        // Count position 2 means 3 units, so 3 × 45,000 gives the 135,000 total. Store position 1
        // is sent as store_id 12.
        count.setSelection(2);
        store.setSelection(1);
        waitUntil(() -> text(sell, R.id.txtTotalPrice).equals("135,000 تومان"));

        sell.findViewById(R.id.btnSell).performClick();
        SweetAlertDialog confirm = dialog();
        // A warning dialog asks for confirmation before anything is sent.
        assertEquals(SweetAlertDialog.WARNING_TYPE, confirm.getAlerType());
        press(confirm, cn.pedant.SweetAlert.R.id.cancel_button); // "yes" sits on the cancel button
        // The same dialog turns to success when the server replies, so the test waits on its type
        // rather than for a new dialog.
        waitUntil(() -> confirm.getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertTrue(server.sludgeSales().contains("\"count\":3,\"store_id\":12,\"price\":45000"));
        press(confirm, cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(sell.isFinishing());
    }

    @Test
    public void sellUsedOilClosedWhenPriceExpired() throws Exception {
        // The price expired at the start of today.
        reseed("\"SludgePriceExpireInDays\": 7", "\"SludgePriceExpireInDays\": 0");
        start();
        BuySludgeActivity sell = launch(BuySludgeActivity.class);
        // Once the price has expired, the sell button, timer and total are hidden and only the
        // expiry notice remains.
        assertEquals(View.GONE, sell.findViewById(R.id.btnSell).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.timerOrder).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.txtTotalPrice).getVisibility());
        assertTrue(text(sell, R.id.txtTimerOrder).startsWith("اعتبار قیمت منقضی شده است"));
    }

    @Test
    public void contactUsSendsLongMessageOnly() {
        start();
        ContactUsActivity contact = launch(ContactUsActivity.class);
        assertEquals("021-88001122", text(contact, R.id.txtContactUsTel));
        Button send = contact.findViewById(R.id.btnSend);
        EditText message = contact.findViewById(R.id.txtDetails);
        ((EditText) contact.findViewById(R.id.txtTitle)).setText("Delivery");
        // Even padded to 24 characters, this message stays below the required length, while the
        // 28-character text below passes.
        message.setText("  Late order, 20 chars  ");
        assertFalse(send.isEnabled());
        message.setText("The order came one day late.");
        assertTrue(send.isEnabled());

        send.performClick();
        SweetAlertDialog sent = dialog();
        waitUntil(() -> sent.getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        // The server receives the subject and message as JSON fields, in this order.
        assertTrue(server.contactMessages().contains("\"subject\":\"Delivery\",\"message\":\"The order came one day late.\""));
        press(sent, cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void webPageLoadsUrlWithTitleAndHandsAppLinksToSystem() {
        Intent terms = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("URL", "https://autoparts.example/home/terms").putExtra("Title", "قوانین و مقررات");
        WebActivity web = launch(WebActivity.class, terms);
        // The shadow WebView records the URL it was asked to load, without any network access.
        assertEquals("https://autoparts.example/home/terms", Shadows.shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("قوانین و مقررات", text(web, R.id.toolbarTitle));

        Intent link = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("URL", "carser://callback?Status=OK&Invoice_Id=1001");
        WebActivity app = launch(WebActivity.class, link);
        // An app-scheme URL goes to the system as an ACTION_VIEW intent carrying the same URL, and
        // the page finishes.
        Intent handed = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals("carser://callback?Status=OK&Invoice_Id=1001", handed.getDataString());
        assertTrue(app.isFinishing());

        // A link that no app on the device takes closes the page too.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        link.putExtra("URL", "tg://resolve?domain=autoparts");
        assertTrue(launch(WebActivity.class, link).isFinishing());
    }

    /**
     * Gathers every text under the view, in view order, through AppHost.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        AppHost.collectTexts(view, texts);
        return texts;
    }
}
