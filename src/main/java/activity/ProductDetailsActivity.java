/*
 * Shows the details of a single product. onCreate binds the views and puts the screen into a
 * hidden, out-of-stock looking state. It then sets the page title from the ProductType extra and
 * asynchronously requests the product by id, handing this activity to ProductResponseCallback.
 * Every field is public, so that callback and the other listeners built with this activity can
 * read and change the views and call the helpers here. refreshLayout queues a DispatchRunnable on
 * the UI thread, and loadProductImage shows a cached file or starts a download for a URL not
 * already listed in MyApp.downloadingImages. showQuantityDialog builds a bottom dialog with a
 * quantity picker and price totals, passing picker changes to PriceTotalUpdater and the
 * add-to-cart tap to AddToCartClickListener.
 */
package activity;

import app.download.DetailImageDownloadListener;

import util.TextHelpers;

import app.tasks.DownloadTask;
import app.tasks.DispatchRunnable;

import app.network.ApiRequests;

import app.callbacks.AddToCartClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.FavoriteAnimationListener;
import app.callbacks.PriceTotalUpdater;
import app.callbacks.ProductResponseCallback;
import app.callbacks.ResponseCallback;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.amar.library.ui.StickyScrollView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.travijuu.numberpicker.library.NumberPicker;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import model.entity.BaseProduct;
import model.entity.BaseProduct.ProductType;

public class ProductDetailsActivity extends BaseActivity {


    /**
     * Stays -1 unless the intent carries both the id and ProductType extras; it is then sent,
     * together with productType, in the product request.
     */
    public int productId = -1;   // ID for Load Product With This
    /**
     * Starts null, and nothing in onCreate assigns it.
     */
    public BaseProduct product = null;
    public ProductType productType = null; //ProductType of Selected Product for Load
    //region Components
    public ConstraintLayout ConstraintLayout_Content;
    /**
     * Each spec row is paired with a value TextView further down, and every row starts GONE in
     * onCreate, so a row only appears if later code makes it visible.
     */
    public LinearLayout linearLayout_Footer,
            linearLayout_Load,
            linearLayout_Spec_1,
            linearLayout_Spec_2,
            linearLayout_Spec_3,
            spec4Layout,
            linearLayout_Spec_5,
            spec6Layout,
            linearLayout_Spec_7,
            spec8Layout,
            spec9Layout,
            linearLayout_Spec_10,
            linearLayout_Spec_11,
            linearLayout_Spec_12,
            linearLayout_Spec_13,
            linearLayout_Spec_14;
    public FrameLayout FrameLayout_Content;

    public ImageView favoriteButton,
            imageView_Image;
    public Button orderButton;

    public StickyScrollView stickyScrollView_Content;

    public LottieAnimationView lottieAnimationViewLoad,
            lottieAnimationView_Load2,
            lottieAnimationView_Price,
            favoriteAnimation;

    public TextView textView_Price,
            titleText,
            discountText,
            oldPriceText,
            unavailableText,
            textView_Spec_1_Value,
            textView_Spec_2_Value,
            textView_Spec_3_Value,
            spec4Value,
            textView_Spec_5_Value,
            spec6Value,
            textView_Spec_7_Value,
            spec8Value,
            spec9Value,
            textView_Spec_10_Value,
            textView_Spec_11_Value,
            textView_Spec_12_Value,
            textView_Spec_13_Value,
            textView_Spec_14_Value;

    //endregion
    /***************************************************************************************************
     * Methods Section
     ***************************************************************************************************
     */


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the findViewById calls; run earlier, each lookup returns
        // null and the setVisibility calls below throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        setupToolbar();
        //region Components Relation
        lottieAnimationViewLoad = findViewById(R.id.lottieAnimationViewLoad);
        favoriteAnimation = findViewById(R.id.lottieAnimationViewError);
        stickyScrollView_Content = findViewById(R.id.stickyScrollView_Content);
        imageView_Image = findViewById(R.id.imageView_Image);
        lottieAnimationView_Price = findViewById(R.id.lottieAnimationView_Price);
        lottieAnimationView_Load2 = findViewById(R.id.lottieAnimationView_Load2);
        FrameLayout_Content = findViewById(R.id.FrameLayout_Content);
        titleText = findViewById(R.id.textView_Title);
        favoriteButton = findViewById(R.id.imageView_Close);
        discountText = findViewById(R.id.textView_Discount);
        oldPriceText = findViewById(R.id.textView_Price_Latin);
        unavailableText = findViewById(R.id.textView_OutOfStock);
        orderButton = findViewById(R.id.button_Order);


        linearLayout_Spec_1 = findViewById(R.id.linearLayout_Spec_1);
        textView_Spec_1_Value = findViewById(R.id.textView_Spec_1_Value);

        linearLayout_Spec_2 = findViewById(R.id.linearLayout_Spec_2);
        textView_Spec_2_Value = findViewById(R.id.textView_Spec_2_Value);

        linearLayout_Spec_3 = findViewById(R.id.linearLayout_Spec_3);
        textView_Spec_3_Value = findViewById(R.id.textView_Spec_3_Value);

        spec4Layout = findViewById(R.id.linearLayout_Spec_4);
        spec4Value = findViewById(R.id.textView_Spec_4_Value);

        linearLayout_Spec_5 = findViewById(R.id.linearLayout_Spec_5);
        textView_Spec_5_Value = findViewById(R.id.textView_Spec_5_Value);

        spec6Layout = findViewById(R.id.linearLayout_Spec_6);
        spec6Value = findViewById(R.id.textView_Spec_6_Value);

        linearLayout_Spec_7 = findViewById(R.id.linearLayout_Spec_7);
        textView_Spec_7_Value = findViewById(R.id.textView_Spec_7_Value);

        spec8Layout = findViewById(R.id.linearLayout_Spec_8);
        spec8Value = findViewById(R.id.textView_Spec_8_Value);

        spec9Layout = findViewById(R.id.linearLayout_Spec_9);
        spec9Value = findViewById(R.id.textView_Spec_9_Value);

        linearLayout_Spec_10 = findViewById(R.id.linearLayout_Spec_10);
        textView_Spec_10_Value = findViewById(R.id.textView_Spec_10_Value);

        linearLayout_Spec_11 = findViewById(R.id.linearLayout_Spec_11);
        textView_Spec_11_Value = findViewById(R.id.textView_Spec_11_Value);

        linearLayout_Spec_12 = findViewById(R.id.linearLayout_Spec_12);
        textView_Spec_12_Value = findViewById(R.id.textView_Spec_12_Value);

        linearLayout_Spec_13 = findViewById(R.id.linearLayout_Spec_13);
        textView_Spec_13_Value = findViewById(R.id.textView_Spec_13_Value);

        linearLayout_Spec_14 = findViewById(R.id.linearLayout_Spec_14);
        textView_Spec_14_Value = findViewById(R.id.textView_Spec_14_Value);

        ConstraintLayout_Content = findViewById(R.id.ConstraintLayout_Content);
        linearLayout_Footer = findViewById(R.id.linearLayout_Footer);
        linearLayout_Load = findViewById(R.id.linearLayout_Load);

        //endregion


        //region Mode Initializing
        stickyScrollView_Content.setVisibility(View.INVISIBLE);
        imageView_Image.setVisibility(View.INVISIBLE);
        // OR-ing STRIKE_THRU_TEXT_FLAG into the current flags crosses out the old price while
        // keeping whatever paint flags the view already has.
        oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The typeface is loaded from the app assets on every onCreate and applied only to the
        // title and to the values of specs 2, 3 and 13; all other views keep the font from the
        // layout.
        Typeface face = Typeface.createFromAsset(MyApp.appContext.getAssets(), "fonts/IRANSansMobile.ttf");
        titleText.setTypeface(face);
        textView_Spec_2_Value.setTypeface(face);
        textView_Spec_3_Value.setTypeface(face);
        textView_Spec_13_Value.setTypeface(face);

        //Hide !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
        lottieAnimationView_Price.setVisibility(View.GONE);
        // The price and second loading animations are removed from layout, and after them all
        // fourteen spec rows go GONE rather than INVISIBLE, so hidden views take no space and
        // visible rows close up.
        lottieAnimationView_Load2.setVisibility(View.GONE);

        //Hide Specs
        linearLayout_Spec_1.setVisibility(View.GONE);
        linearLayout_Spec_2.setVisibility(View.GONE);
        linearLayout_Spec_3.setVisibility(View.GONE);
        spec4Layout.setVisibility(View.GONE);
        linearLayout_Spec_5.setVisibility(View.GONE);
        spec6Layout.setVisibility(View.GONE);
        linearLayout_Spec_7.setVisibility(View.GONE);
        spec8Layout.setVisibility(View.GONE);
        spec9Layout.setVisibility(View.GONE);
        linearLayout_Spec_10.setVisibility(View.GONE);
        linearLayout_Spec_11.setVisibility(View.GONE);
        linearLayout_Spec_12.setVisibility(View.GONE);
        linearLayout_Spec_14.setVisibility(View.GONE);
        linearLayout_Spec_13.setVisibility(View.GONE);

        //endregion

        unavailableText.setText("ناموجود");
        // Until a product is shown, the screen reads as out of stock: the order button is
        // disabled, the out-of-stock label is red, and the old price and discount are INVISIBLE,
        // which keeps their space in the layout.
        orderButton.setEnabled(false);
        unavailableText.setTextColor(MyApp.appContext.getResources().getColor(R.color.Red));
        oldPriceText.setVisibility(View.INVISIBLE);
        discountText.setVisibility(View.INVISIBLE);

        //region Dynamic Listeners
        favoriteAnimation.addAnimatorListener(new FavoriteAnimationListener(this));

        stickyScrollView_Content.setScrollViewListener(new ResponseCallback(5, this));

        //endregion

        Bundle bundle = getIntent().getExtras();
        // With no extras, or without both the id and ProductType keys, no title is set and no
        // request is made, so the screen stays in its initial hidden state with productId -1.
        if (bundle != null) {
            if (bundle.containsKey("id") && bundle.containsKey("ProductType")) {

                //region Set Page Title with Product Type
                productId = bundle.getInt("id");
                // getSerializable returns a Serializable, hence the cast. The switch below throws
                // NullPointerException if the stored value is null, so callers must put a real
                // ProductType under this key.
                productType = (ProductType) bundle.getSerializable("ProductType");
                // Each listed ProductType gets a fixed title; any other value matches no case and
                // leaves the page title unset here.
                switch (productType) {
                    case OilEngine:
                        setPageTitle("روغن موتور");
                        break;
                    case OilHydraulic:
                        setPageTitle("روغن هیدرولیک");
                        break;
                    case OilGear:
                        setPageTitle("روغن دنده");
                        break;
                    case OilBrake:
                        setPageTitle("روغن ترمز");
                        break;
                    case FilterGas:
                        setPageTitle("فیلتر سوخت");
                        break;
                    case FilterCabin:
                        setPageTitle("فیلتر کابین");
                        break;
                    case FilterAir:
                        setPageTitle("فیلتر هوا");
                        break;
                    case FilterOil:
                        setPageTitle("فیلتر روغن");
                        break;
                    case Grace:
                        setPageTitle("گریس");
                        break;
                    case Supplement:
                        setPageTitle("مکمل و شوینده");
                        break;
                    case Promotion:
                        setPageTitle("بسته ویژه");
                        break;
                }

                //endregion

                //HTTP Request To Load Product !!

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // A new client is built for this one call, with 10-second connect, read and write
                // timeouts. A response slower than that reaches the callback as a failure.
                builder.connectTimeout(10L, TimeUnit.SECONDS);
                builder.readTimeout(10L, TimeUnit.SECONDS);
                // enqueue returns at once and runs the call on OkHttp's dispatcher threads, so
                // ProductResponseCallback is invoked off the main thread. The Firebase wrapper
                // enqueues the same call while recording its timing.
                FirebasePerfOkHttpClient.enqueue(
                        builder.writeTimeout(10L, TimeUnit.SECONDS).build().newCall(
                                ApiRequests.getProductRequest(productType, productId)),
                        new ProductResponseCallback(this));
            }
        }
    }

    //region HelpersMethods
    public final void refreshLayout() {
        // View.post may be called from any thread and runs the DispatchRunnable on the UI thread's
        // message queue, so background code such as network callbacks can use this to update
        // views.
        ConstraintLayout_Content.post(new DispatchRunnable(3, this));
    }
    //endregion

    public final void loadProductImage(String imageUrl, String imageBaseUrl) {
        // The view is made VISIBLE before the cache check, so while a download is pending it keeps
        // showing whatever drawable it already holds.
        imageView_Image.setVisibility(View.VISIBLE);
        // The cached file is named after the last path segment of imageUrl. For "img/p/42.jpg" the
        // local path is imageDir + "42.jpg".
        String localPath = MyApp.imageDir + new File(imageUrl).getName();
        File imageFile = new File(localPath);

        // A cached file takes priority: it is shown at once and no request is made.
        if (imageFile.exists()) {
            imageView_Image.setImageURI(Uri.fromFile(imageFile));
        } else {
            // The key is the relative imageUrl. A second call for the same URL while it is still
            // listed starts no new download and leaves this image view unchanged.
            if (!MyApp.downloadingImages.contains(imageUrl)) {
                MyApp.downloadingImages.add(imageUrl);
                // The request URL joins imageBaseUrl with imageUrl, while both the recorded key
                // and the cache file name come from imageUrl alone.
                String fullUrl = TextHelpers.concat(imageBaseUrl, imageUrl);

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(fullUrl);
                Request request = requestBuilder.build();
                // savePath is built from the same imageDir and last path segment as localPath, so
                // the download targets the file that the existence check looks for on the next
                // call.
                String savePath = TextHelpers.concat(new StringBuilder(),
                        MyApp.imageDir, new File(imageUrl).getName());

                // The listener gets the same imageUrl key and imageFile that were used above.
                new DownloadTask(request,
                        savePath, new DetailImageDownloadListener(this, imageUrl, imageFile))
                        .start();
            }
        }
    }


    /**
     * Builds a bottom-sheet quantity dialog. Prices are whole toman amounts, and the totals use
     * packCount, not the picker's value.
     */
    public final void showQuantityDialog(ProductType productType, int priceId, int discount, int availableCount,
                                         int fakePrice, int realPrice,
                                         String unitName, int packCount) {

        // The productType parameter shadows the field, and it is the parameter that reaches
        // AddToCartClickListener. priceId is never displayed; it is only passed on to that
        // listener.
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been set. The transparent window background means only the
        // layout itself is drawn.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.bottom_dialog_pro);
        // Full width, wrap-content height, bottom gravity and the animation style make the dialog
        // behave as a bottom sheet; setCancelable(true) lets the back button close it.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationEnd;


        //region Dialog Initializing with default quantity is 1
        com.travijuu.numberpicker.library.NumberPicker numberPicker = dialog.findViewById(R.id.numberPicker);
        // The picker is limited to the range 1 through availableCount and starts at 1; for
        // example, with availableCount 5 the user can choose 1 to 5.
        numberPicker.setMax(availableCount);
        numberPicker.setMin(1);
        numberPicker.setUnit(1);
        numberPicker.setValue(1);

        TextView
                textViewDiscount = dialog.findViewById(R.id.textView_Discount),
                textViewOneStore = dialog.findViewById(R.id.textViewOneStore),
                textViewOneText = dialog.findViewById(R.id.textViewOneText),
                textViewOldOneStore = dialog.findViewById(R.id.textViewOldOneStore),
                textViewTotal_Amount = dialog.findViewById(R.id.textViewTotal_Amount),
                textViewOld_TotalAmount = dialog.findViewById(R.id.textViewOld_TotalAmount),
                textViewFinal_Amount = dialog.findViewById(R.id.textViewFinal_Amount),
                textViewCount = dialog.findViewById(R.id.textView_Spec_9_Value),
                textView_Profit = dialog.findViewById(R.id.textView_Profit),
                textViewUnitName = dialog.findViewById(R.id.textViewUnitName);

        LinearLayout
                linearLayoutDiscount_Profit = dialog.findViewById(R.id.linearLayoutDiscount_Profit),
                linearLayoutOneText = dialog.findViewById(R.id.linearLayoutOneText),
                linearLayoutCount = dialog.findViewById(R.id.linearLayout_Spec_9),
                linearLayoutTotalAmount = dialog.findViewById(R.id.linearLayout_Amount);

        TextView textViewOld_FinalAmount = dialog.findViewById(R.id.textView_Old_DiscountPercent);

        textViewOneStore.setText("قیمت هر " + unitName);
        // %,d groups digits according to the default locale, so 120000 shows as 120,000 in an
        // English locale before the currency word is appended.
        textViewOneText.setText(String.format("%,d", realPrice) + " تومان");
        textViewOldOneStore.setText(String.format("%,d", fakePrice) + " تومان");

        // These are int products, so results above 2,147,483,647 wrap around. For example,
        // realPrice 120000 × packCount 4 = 480000.
        int total = (realPrice * packCount);
        textViewTotal_Amount.setText(String.format("%,d", total) + " تومان");
        int oldTotal = (fakePrice * packCount);
        textViewOld_TotalAmount.setText(String.format("%,d", oldTotal) + " تومان");
        // The final amounts start out equal to the pack totals. PriceTotalUpdater, given the same
        // views and prices, rewrites them when the picker value changes.
        textViewFinal_Amount.setText(String.format("%,d", total) + " تومان");

        textViewOld_FinalAmount.setText(String.format("%,d", oldTotal) + " تومان");

        // oldPriceText already received STRIKE_THRU in onCreate; its flags plus that bit are
        // copied onto the three old-price views so they are crossed out as well.
        textViewOldOneStore.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textViewOld_TotalAmount.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textViewOld_FinalAmount.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Saving against the old price. With fakePrice 150000, realPrice 120000 and packCount 4,
        // this is 600000 − 480000 = 120000. The result is negative if fakePrice is below
        // realPrice.
        int profit = oldTotal - total;
        textView_Profit.setText(String.format("%,d", profit) + " تومان");

        // A positive discount is shown as a percent, so 20 gives "% 20". Zero or a negative value
        // hides the profit row, the old unit price and both old totals.
        if (discount > 0) {
            textViewDiscount.setText("% " + discount);
        } else {
            //Hide Discount Layout
            linearLayoutDiscount_Profit.setVisibility(View.GONE);
            linearLayoutOneText.setVisibility(View.GONE);

            textViewOldOneStore.setVisibility(View.GONE);

            textViewOld_TotalAmount.setVisibility(View.GONE);
            textViewOld_FinalAmount.setVisibility(View.GONE);
        }

        // A pack of more than one shows the count and total rows. packCount 1 or less hides them
        // and shows unitName instead, although the totals above were still computed.
        if (packCount > 1) {
            textViewCount.setText("" + packCount);

        } else {
            //Hide Count Layout
            linearLayoutCount.setVisibility(View.GONE);
            linearLayoutTotalAmount.setVisibility(View.GONE);
            textViewUnitName.setText(unitName);

        }

        numberPicker.setValueChangedListener(new PriceTotalUpdater(textViewFinal_Amount, realPrice, packCount, textViewOld_FinalAmount, fakePrice, textView_Profit));

        View buttonAddCart = dialog.findViewById(R.id.buttonAddCart);
        // The listener receives the picker itself rather than its current value, so the quantity
        // it can read is whatever is showing at tap time; it also receives the dialog and the
        // productType parameter.
        buttonAddCart.setOnClickListener(new AddToCartClickListener(this, dialog, productType, priceId, numberPicker));


        //endregion
        dialog.show();
    }


}
