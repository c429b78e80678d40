/*
 * Tests the home, toolbar, drawer, product list and product detail screens. Every test starts
 * signed in as manager 1 with an empty local cart. A test launches one screen and waits on the
 * main looper for its replies. It then clicks through the screen and checks the intents started,
 * the views and what the stub server recorded. row waits for a bound row instead of forcing a
 * layout, and server queries the stub server with manager 1's headers; reseed and stopping the
 * server cover unreadable replies, an unreachable server and images kept in folders.
 */
package ir.carser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import activity.BuySludgeActivity;
import activity.MainActivity;
import activity.ProductDetailsActivity;
import activity.ProductListActivity;
import activity.SearchActivity;
import activity.ShoppingCartActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import model.Manager;
import model.entity.BaseProduct.ProductType;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Home, toolbar and drawer, product list by type, product detail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAndCatalogTest extends AppTestBase {

    @Before
    public void signInWithEmptyCart() {
        // JUnit runs the base class's startServer first, so this resets the shared MyApp.manager
        // once the server is up, dropping cart lines left by an earlier test.
        MyApp.manager = new Manager();
        signIn();
    }

    @Test
    public void homeFillsSliderStripsAndGridAndOpensShortcuts() {
        MainActivity main = launch(MainActivity.class);
        // These five loading views go GONE once their strips have replies, so the strips are read
        // only after all five are done.
        View[] loading = {main.area8Loading, main.area4Loading, main.area5Loading, main.area2Loading, main.area3Loading};
        waitUntil(() -> Arrays.stream(loading).allMatch(v -> v.getVisibility() == View.GONE));
        // Each strip shows its own list: top seller, most seen, most favourite, best discount, newest.
        assertEquals("Behran Super Pishtaz 10W-40 4L", cardTitle(main.area8List, 0));
        assertEquals("Speedy Fully Synthetic 5W-30 1L", cardTitle(main.area4List, 0));
        assertEquals("Behran Gear Oil 80W-90 1L", cardTitle(main.area5List, 0));
        assertEquals("Speedy Fuel Injector Cleaner 300ml", cardTitle(main.area2List, 0));
        assertEquals("Pars Fuel Filter Pride", cardTitle(main.area3List, 0));
        row(main.area8List, 0).performClick();
        assertDetail(nextScreen(main), 1, ProductType.OilEngine);

        // The slider is the ViewPager that is area1's first child; it has pages only after its
        // adapter is set and a page is created, hence the wait.
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.area1)).getChildAt(0);
        waitUntil(() -> slides.getAdapter() != null && slides.getChildCount() > 0);
        assertEquals(3, slides.getAdapter().getCount());
        // The first slide links to engine oil 1.
        slides.getChildAt(0).findViewById(R.id.sliderContainer).performClick();
        assertDetail(nextScreen(main), 1, ProductType.OilEngine);

        RecyclerView grid = main.findViewById(R.id.productTypeList);
        // Ten product types are shown; the card at position 1 opens a list with hydraulic oil and
        // its title as extras.
        assertEquals(10, grid.getAdapter().getItemCount());
        row(grid, 1).findViewById(R.id.card_product_type_container).performClick();
        Intent list = nextScreen(main);
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(ProductType.OilHydraulic, list.getSerializableExtra("ProductType"));
        assertEquals("روغن هیدرولیک", list.getStringExtra("Title"));

        // Each nextScreen takes the oldest intent not yet taken, so every click's intent is
        // checked before the next click.
        main.findViewById(R.id.btnSellSludge).performClick();
        assertEquals(BuySludgeActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        main.findViewById(R.id.btnPromotions).performClick();
        assertEquals(ProductType.Promotion, nextScreen(main).getSerializableExtra("ProductType"));
    }

    @Test
    public void toolbarAndDrawerOnAnInnerScreen() {
        // The badge counts the local cart list, so two empty entries make it read 2.
        MyApp.manager.List_ShoppingCart.add(MyApp.manager.new ShoppingCart());
        MyApp.manager.List_ShoppingCart.add(MyApp.manager.new ShoppingCart());
        ProductListActivity first = launch(ProductListActivity.class, listIntent(ProductType.OilGear, "روغن دنده"));
        TextView badge = first.findViewById(R.id.toolbarCartBadge);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        first.findViewById(R.id.toolbarMenu).performClick();
        // The drawer slides in as frames are drawn.
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Drawing the decor view into the canvas each round gives the drawer animation its frames
        // until isDrawerOpen holds.
        waitUntil(() -> {
            first.getWindow().getDecorView().draw(frame);
            return first.drawer.isDrawerOpen();
        });
        // Search opens another screen without finishing this one, while the back button finishes
        // it.
        first.findViewById(R.id.toolbarSearch).performClick();
        assertEquals(SearchActivity.class.getName(), nextScreen(first).getComponent().getClassName());
        assertFalse(first.isFinishing());
        first.findViewById(R.id.toolbarBack).performClick();
        assertTrue(first.isFinishing());

        ProductListActivity second = launch(ProductListActivity.class, listIntent(ProductType.OilGear, "روغن دنده"));
        // Drawer row 3 opens a new list for brake oil with its title, and this list finishes
        // itself.
        row(second.drawer.getRecyclerView(), 3).performClick();
        Intent next = nextScreen(second);
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ProductType.OilBrake, next.getSerializableExtra("ProductType"));
        assertEquals("روغن ترمز", next.getStringExtra("Title"));
        assertTrue(second.isFinishing());
        // The cart icon still starts the cart screen while this activity is finishing.
        second.findViewById(R.id.toolbarCart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), nextScreen(second).getComponent().getClassName());
    }

    @Test
    public void productListFavouritesSortsFiltersAndOpensDetail() {
        ProductListActivity list = launch(ProductListActivity.class, listIntent(ProductType.OilEngine, "روغن موتور"));
        RecyclerView rows = list.RecyclerView_Product_List;
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertEquals("روغن موتور", ((TextView) list.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("Behran Super Pishtaz 10W-40 4L", cardTitle(rows, 0));

        row(rows, 0).findViewById(R.id.favorite_button).performClick();
        // The trailing comma makes ProductType_Id match exactly 1, not a type such as 12.
        waitUntil(() -> server("/api_v1/Product/FavoriteList").contains("\"Product_Id\":1,\"ProductType_Id\":1,"));

        list.linearLayout_Sort.performClick();
        // Picking ll_des_price in the sort dialog reorders the rows so that a Sepahan product
        // leads.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_des_price).performClick();
        waitUntil(() -> cardTitle(rows, 0).startsWith("Sepahan"));

        list.linearLayout_OilEngine_Filter.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        TextView apply = filter.findViewById(R.id.bnt_filter_apply);
        ((Spinner) filter.findViewById(R.id.spn_vehicleType)).setSelection(1); // Gasoline: Behran and Speedy
        // The apply button's label carries the number of products the chosen filters match and
        // updates as each filter changes, so each count is waited for before applying.
        waitUntil(() -> apply.getText().toString().equals("نمایش 2 محصول"));
        filter.findViewById(R.id.switch_filter_availableOnly).performClick(); // Speedy is out of stock
        waitUntil(() -> apply.getText().toString().equals("نمایش 1 محصول"));
        apply.performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && cardTitle(rows, 0).startsWith("Behran"));

        row(rows, 0).performClick();
        assertDetail(nextScreen(list), 1, ProductType.OilEngine);
    }

    @Test
    public void productListOfferRetryWhenServerUnreachable() throws IOException {
        // The server is stopped before the list launches, so its first request fails and a
        // SweetAlertDialog offering a retry appears.
        server.stop();
        ProductListActivity list = launch(ProductListActivity.class, listIntent(ProductType.OilGear, "روغن دنده"));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        // startServer starts a new server and repoints the proxy; the @After then stops this new
        // one.
        startServer();
        // Confirming retries against the new server, which lists two gear oils, and dismisses the
        // dialog.
        retry.findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> list.RecyclerView_Product_List.getAdapter() != null);
        assertEquals(2, list.RecyclerView_Product_List.getAdapter().getItemCount());
        assertFalse(retry.isShowing());
    }

    @Test
    public void productDetailShowsProductCountsViewFavouritesAndAddsToCart() {
        ProductDetailsActivity detail = launch(ProductDetailsActivity.class, detailIntent(1, ProductType.OilEngine));
        waitUntil(() -> detail.stickyScrollView_Content.getVisibility() == View.VISIBLE);
        assertEquals("روغن موتور", ((TextView) detail.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("Behran Super Pishtaz", detail.titleText.getText().toString());
        // Here unavailableText carries the price and discountText the 5% discount.
        assertEquals("456,000 تومان", detail.unavailableText.getText().toString());
        assertEquals("%5", detail.discountText.getText().toString());
        // The server's record for engine oil 1 reads TotalSeen 341 once the visit this screen
        // reports has been counted.
        waitUntil(() -> server("/api_v1/Product/OilEngine", "Id", "1").contains("\"TotalSeen\":341"));

        detail.favoriteButton.performClick();
        waitUntil(() -> server("/api_v1/Product/FavoriteList").contains("\"Product_Id\":1,\"ProductType_Id\":1,"));

        detail.orderButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup picker = sheet.findViewById(R.id.numberPicker);
        // Clicking the number picker's third child sets the count to 2, as the cart check shows;
        // the badge counts cart lines, so it reads 1.
        picker.getChildAt(2).performClick();
        sheet.findViewById(R.id.buttonAddCart).performClick();
        TextView badge = detail.findViewById(R.id.toolbarCartBadge);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));
        String cart = server("/api_v1/Shopping/CartList");
        // The cart text is the assertion message, so a failure prints what the server holds.
        assertTrue(cart, cart.contains("\"Price_Id\":101") && cart.contains("\"Count\":2,"));
    }

    @Test
    public void filterDetailFavouriteMarksTheFilterInItsOwnList() {
        // Opening the air-filter list first fills MyApp.airFilters, and the detail screen then
        // marks filter 3 there as a favourite.
        RecyclerView rows = launch(ProductListActivity.class, listIntent(ProductType.FilterAir, "")).RecyclerView_Product_List;
        waitUntil(() -> rows.getAdapter() != null);
        ProductDetailsActivity detail = launch(ProductDetailsActivity.class, detailIntent(3, ProductType.FilterAir));
        waitUntil(() -> detail.stickyScrollView_Content.getVisibility() == View.VISIBLE);
        detail.favoriteButton.performClick();
        // The air-filter list that the user goes back to shows the filter as a favourite.
        waitUntil(() -> MyApp.airFilters.stream().anyMatch(filter -> filter.Id == 3 && filter.IsFavorite));
    }

    @Test
    public void productDetailClosesWithAnErrorWhenItsReplyIsUnreadableOrMissing() throws IOException {
        // Engine oil 1's Capacity becomes a string, so its reply cannot be read, and the screen
        // finishes with an error toast.
        reseed("\"Super Pishtaz\", \"Capacity\": 4", "\"Super Pishtaz\", \"Capacity\": \"four\"");
        ProductDetailsActivity unreadable = launch(ProductDetailsActivity.class, detailIntent(1, ProductType.OilEngine));
        waitUntil(unreadable::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("خطایی"));

        // With the server stopped the request fails outright, and the screen finishes as well.
        server.stop();
        ProductDetailsActivity failed = launch(ProductDetailsActivity.class, detailIntent(1, ProductType.OilEngine));
        waitUntil(failed::isFinishing);
    }

    @Test
    public void imagesInFoldersShowOnceDownloaded() throws IOException {
        reseed("\"Image\": \"", "\"Image\": \"p/");
        // Each screen shows an image that no screen before it has saved.
        ProductDetailsActivity detail = launch(ProductDetailsActivity.class, detailIntent(2, ProductType.OilEngine));
        waitUntil(() -> showsBitmap(detail.imageView_Image));
        // After product 2's detail, each list type's first row and then the home screen's newest
        // strip must each show an image once it is downloaded.
        for (ProductType type : new ProductType[] {ProductType.OilEngine, ProductType.OilGear, ProductType.OilBrake, ProductType.FilterAir}) {
            RecyclerView rows = launch(ProductListActivity.class, listIntent(type, "")).RecyclerView_Product_List;
            waitUntil(() -> rows.getAdapter() != null && showsBitmap(row(rows, 0)));
        }
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> main.area3List.getAdapter() != null && showsBitmap(row(main.area3List, 0)));
    }

    private static Intent detailIntent(int id, ProductType type) {
        return new Intent(MyApp.appContext, ProductDetailsActivity.class).putExtra("id", id).putExtra("ProductType", type);
    }

    private static Intent listIntent(ProductType type, String title) {
        return new Intent(MyApp.appContext, ProductListActivity.class).putExtra("Title", title).putExtra("ProductType", type);
    }

    private static void assertDetail(Intent intent, int id, ProductType type) {
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // With -1 as the default, a missing id extra fails the check.
        assertEquals(id, intent.getIntExtra("id", -1));
        assertEquals(type, intent.getSerializableExtra("ProductType"));
    }

    /** The row's view once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // Waiting for the holder lets the screen lay itself out; waitUntil fails the test if the
        // row is never bound.
        waitUntil(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    private static String cardTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_text_view)).getText().toString();
    }

    /** Asks the stub server directly, as manager 1, through the same proxy the app uses. */
    private static String server(String path, String... form) {
        // path is the full path after the base URL, not one under /api_v1/, and IOException is
        // wrapped so this can run inside waitUntil lambdas.
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(MyApp.getBaseUrl() + path).post(body.build())
                .header("token", "seed-token-1").header("Manager_Id", "1").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
