/*
 * Applies the result of a finished request, download or timer tick to one screen. A caller builds
 * the task with an integer kind, the object that issued the work and the result, and run()
 * switches on kind, casts both objects to the types that branch expects and updates that screen's
 * views, adapters and dialogs. Kinds 0 to 17 each have a branch, and every other value falls to
 * the countdown branch. Several branches read or replace lists held in static MyApp fields, so the
 * product and cart data shown are the ones other code shares. The kind and the runtime types of
 * target and payload must agree, or the casts throw ClassCastException.
 */
package app.callbacks;

import activity.FavoriteActivity;
import activity.InvoiceDetailsActivity;
import activity.InvoiceListActivity;
import activity.MainActivity;
import activity.OrderActivity;
import activity.ProductDetailsActivity;
import activity.ProductListActivity;
import activity.RegisterActivity;
import activity.ShoppingCartActivity;
import activity.SplashActivity;
import activity.VerifyActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import adapter.CartAdapter;
import adapter.FavoriteAdapter;
import adapter.FilterAdapter;
import adapter.GraceAdapter;
import adapter.InvoiceAdapter;
import adapter.InvoiceDetailsAdapter;
import adapter.MostProductAdapter;
import adapter.OilBrakeAdapter;
import adapter.OilEngineAdapter;
import adapter.OilGearAdapter;
import adapter.OilHydraulicAdapter;
import adapter.PromotionAdapter;
import adapter.SliderAdapter;
import adapter.SupplementAdapter;

import app.download.DetailImageDownloadListener;
import app.tasks.DownloadCallback;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import filter.FilterOptions;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.Manager;
import model.entity.BaseProduct;
import model.entity.Invoice;
import model.entity.InvoiceDetails;

import util.TextHelpers;

/**
 * Runs a UI update for a finished request; {@code kind} selects which screen is updated.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 17 have their own branches, and any other value,
     * including negative ones, runs the countdown branch.
     */
    public final int kind;
    /**
     * The object that issued the work, a callback or an activity whose type depends on kind. run()
     * casts it and reaches the screen to update through it.
     */
    public final Object target;
    /**
     * The result handed over: a JSON string, a parsed list, a dialog, a file, a path, an exception
     * or a one-element counter array, depending on kind.
     */
    public final Object payload;

    /**
     * Only stores the three values; nothing is checked until run() casts them.
     */
    public DispatchTask(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Invoice detail lines: the JSON string is parsed into a new adapter that replaces any
            // earlier one. Nested scrolling is turned off on the list and the loading animation is
            // hidden.
            case 0: {
                final ResponseCallback callback = (ResponseCallback) target;
                // The token keeps the generic element type, so Gson builds InvoiceDetails objects
                // rather than plain maps.
                final List<InvoiceDetails> collection = MyApp.gson.fromJson((String) payload, new InvoiceDetailsListType().getType());
                final InvoiceDetailsAdapter adapter = new InvoiceDetailsAdapter();
                adapter.collection = collection;
                final InvoiceDetailsActivity activity = (InvoiceDetailsActivity) callback.target;
                // The activity's itemsAdapter field and the recycler view end up holding this same
                // adapter instance.
                activity.itemsAdapter = adapter;
                activity.recItemList.setNestedScrollingEnabled(false);
                activity.recItemList.setAdapter(activity.itemsAdapter);
                activity.itemsAdapter.notifyDataSetChanged();
                activity.lav_LoadingData.setVisibility(View.GONE);
                break;
            }
            // Invoice list: an empty result only shows the empty-list text and leaves any earlier
            // adapter attached. A non-empty result hides that text and attaches a new adapter. The
            // loading animation is hidden in both cases.
            case 1: {
                final ResponseCallback callback = (ResponseCallback) target;
                final List<Invoice> result = MyApp.gson.fromJson((String) payload, new InvoiceListType().getType());
                final InvoiceListActivity activity = (InvoiceListActivity) callback.target;
                if (result.size() > 0) {
                    activity.txtEmptyList.setVisibility(View.GONE);
                    final InvoiceAdapter invoiceAdapter = new InvoiceAdapter();
                    invoiceAdapter.collection = result;
                    activity.adapterInvoice = invoiceAdapter;
                    activity.recInvoiceList.setAdapter(invoiceAdapter);
                    activity.adapterInvoice.notifyDataSetChanged();
                } else {
                    activity.txtEmptyList.setVisibility(View.VISIBLE);
                }
                activity.lav_LoadingData.setVisibility(View.GONE);
                break;
            }
            // Product list for the activity's productType: the JSON is parsed into the static
            // MyApp list for that type and wrapped in that type's adapter, which becomes
            // activity.productAdapter.
            case 2: {
                final ProductListFailureCallback callback = (ProductListFailureCallback) target;
                final String json = (String) payload;
                final ProductListActivity activity = callback.activity;
                // ProductTypeMap turns the enum's ordinal into a case label. For example, OilGear
                // yields 3 and takes the OilGear branch, while a type with no entry yields 0, hits
                // default and leaves productAdapter as it was.
                switch (ProductTypeMap.$SwitchMap$model$entity$BaseProduct$ProductType[activity.productType.ordinal()]) {
                    case 1: {
                        // Each branch replaces the static MyApp field for its type, so any reader
                        // of that field sees the newest response.
                        MyApp.oilEngines = MyApp.gson.fromJson(json, new OilEngineListType().getType());
                        // Unlike the other types, engine oils are appended to the activity's own
                        // items list, so a second response adds to the first instead of replacing
                        // it. This branch alone also resets filterOptions.
                        ArrayList items = activity.items;
                        items.addAll(MyApp.oilEngines);
                        final BaseProduct.ProductType type = activity.productType;
                        final OilEngineAdapter adapter = new OilEngineAdapter();
                        adapter.products = items;
                        adapter.productType = type;
                        activity.productAdapter = adapter;
                        activity.filterOptions = new FilterOptions();
                        break;
                    }
                    case 2: {
                        MyApp.oilHydraulics = MyApp.gson.fromJson(json, new OilHydraulicListType().getType());
                        final BaseProduct.ProductType type = activity.productType;
                        final OilHydraulicAdapter adapter = new OilHydraulicAdapter();
                        adapter.items = MyApp.oilHydraulics;
                        adapter.productType = type;
                        activity.productAdapter = adapter;
                        break;
                    }
                    case 3: {
                        MyApp.oilGears = MyApp.gson.fromJson(json, new OilGearListType().getType());
                        final BaseProduct.ProductType type = activity.productType;
                        final OilGearAdapter adapter = new OilGearAdapter();
                        adapter.products = MyApp.oilGears;
                        adapter.productType = type;
                        activity.productAdapter = adapter;
                        break;
                    }
                    case 4: {
                        MyApp.oilBrakes = MyApp.gson.fromJson(json, new OilBrakeListToken().getType());
                        final BaseProduct.ProductType type = activity.productType;
                        final OilBrakeAdapter adapter = new OilBrakeAdapter();
                        adapter.products = MyApp.oilBrakes;
                        adapter.productType = type;
                        activity.productAdapter = adapter;
                        break;
                    }
                    case 5: {
                        MyApp.graces = MyApp.gson.fromJson(json, new GraceListToken().getType());
                        final BaseProduct.ProductType type = activity.productType;
                        final GraceAdapter adapter = new GraceAdapter();
                        adapter.collection = MyApp.graces;
                        adapter.productType = type;
                        activity.productAdapter = adapter;
                        break;
                    }
                    case 6: {
                        MyApp.supplements = MyApp.gson.fromJson(json, new SupplementListToken().getType());
                        final BaseProduct.ProductType type = activity.productType;
                        final SupplementAdapter adapter = new SupplementAdapter();
                        adapter.items = MyApp.supplements;
                        adapter.productType = type;
                        activity.productAdapter = adapter;
                        break;
                    }
                    case 7: {
                        // The four filter types share one token type and the FilterAdapter
                        // constructor; only the MyApp field they fill differs.
                        MyApp.gasFilters = MyApp.gson.fromJson(json, new FilterListToken().getType());
                        final List filters = MyApp.gasFilters;
                        final BaseProduct.ProductType type = activity.productType;
                        activity.productAdapter = new FilterAdapter(filters, type);
                        break;
                    }
                    case 8: {
                        MyApp.cabinFilters = MyApp.gson.fromJson(json, new FilterListToken().getType());
                        final List filters = MyApp.cabinFilters;
                        final BaseProduct.ProductType type = activity.productType;
                        activity.productAdapter = new FilterAdapter(filters, type);
                        break;
                    }
                    case 9: {
                        MyApp.airFilters = MyApp.gson.fromJson(json, new FilterListToken().getType());
                        final List filters = MyApp.airFilters;
                        final BaseProduct.ProductType type = activity.productType;
                        activity.productAdapter = new FilterAdapter(filters, type);
                        break;
                    }
                    case 10: {
                        MyApp.oilFilters = MyApp.gson.fromJson(json, new FilterListToken().getType());
                        final List filters = MyApp.oilFilters;
                        final BaseProduct.ProductType type = activity.productType;
                        activity.productAdapter = new FilterAdapter(filters, type);
                        break;
                    }
                    case 11: {
                        MyApp.promotions = MyApp.gson.fromJson(json, new PromotionListType().getType());
                        final PromotionAdapter adapter = new PromotionAdapter();
                        adapter.items = MyApp.promotions;
                        adapter.productType = activity.productType;
                        activity.productAdapter = adapter;
                        break;
                    }
                    default:
                        break;
                }
                // Runs for every product type, default included: whatever productAdapter holds
                // after the switch is attached and refreshed, then the animation is hidden and
                // loading is set to true.
                activity.RecyclerView_Product_List.setAdapter(activity.productAdapter);
                activity.productAdapter.notifyDataSetChanged();
                activity.LottieAnimationView_Product_List.setVisibility(View.GONE);
                activity.loading = true;
                break;
            }
            // Turns the payload dialog into a success dialog that back and outside touches cannot
            // close. Its only button runs SweetClickHandler with code 0 and the callback.
            case 3: {
                final BuySludgeCallback callback = (BuySludgeCallback) target;
                final SweetAlertDialog alert = (SweetAlertDialog) payload;
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                alert.setContentText("درخواست شما با موفقیت ثبت شد.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(new SweetClickHandler(0, callback));
                break;
            }
            // Same as kind 3 for ContactUsCallback, with handler code 1.
            case 4: {
                final ContactUsCallback callback = (ContactUsCallback) target;
                final SweetAlertDialog alert = (SweetAlertDialog) payload;
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                alert.setContentText("درخواست شما با موفقیت ثبت شد.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(new SweetClickHandler(1, callback));
                break;
            }
            // Favorites: the payload is already a parsed list and goes straight into a new adapter
            // bound to the activity.
            case 5: {
                final ResponseCallback callback = (ResponseCallback) target;
                final FavoriteAdapter adapter = new FavoriteAdapter();
                final List items = (List) payload;
                final FavoriteActivity activity = (FavoriteActivity) callback.target;
                adapter.context = activity;
                adapter.items = items;
                activity.adapter = adapter;
                activity.recFavoriteList.setAdapter(adapter);
                activity.adapter.notifyDataSetChanged();
                activity.lav_LoadingData2.setVisibility(View.GONE);
                // The adapter gets its click host, SweetClickHandler code 2 with the callback,
                // only after it has been attached and refreshed.
                adapter.host = new SweetClickHandler(2, callback);
                // An empty list only makes lnEmptyList visible; a non-empty list never hides it
                // here.
                if (adapter.items.size() == 0) {
                    activity.lnEmptyList.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Product row area8 on the main screen. With three or more items the row is shown,
            // filled and marked loaded. With fewer, for example two, the whole row is hidden.
            case 6: {
                final MainRequestCallback callback = (MainRequestCallback) target;
                final List items = (List) payload;
                if (items.size() >= 3) {
                    try {
                        final MainActivity activity = callback.activity;
                        activity.findViewById(R.id.area8).setVisibility(View.VISIBLE);
                        final MostProductAdapter mostProductAdapter = new MostProductAdapter(items);
                        activity.area8List.setAdapter(mostProductAdapter);
                        mostProductAdapter.notifyDataSetChanged();
                        activity.area8Loading.setVisibility(View.GONE);
                        activity.area8Loaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.activity.findViewById(R.id.area8).setVisibility(View.GONE);
                }
                break;
            }
            // Same rule as kind 6, at least three items, for area4.
            case 7: {
                final MainRequestCallback callback = (MainRequestCallback) target;
                final List items = (List) payload;
                if (items.size() >= 3) {
                    try {
                        final MainActivity activity = callback.activity;
                        activity.findViewById(R.id.area4).setVisibility(View.VISIBLE);
                        final MostProductAdapter mostProductAdapter = new MostProductAdapter(items);
                        activity.area4List.setAdapter(mostProductAdapter);
                        mostProductAdapter.notifyDataSetChanged();
                        activity.area4Loading.setVisibility(View.GONE);
                        activity.area4Loaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.activity.findViewById(R.id.area4).setVisibility(View.GONE);
                }
                break;
            }
            // Same rule as kind 6, at least three items, for area5.
            case 8: {
                final MainRequestCallback callback = (MainRequestCallback) target;
                final List items = (List) payload;
                if (items.size() >= 3) {
                    try {
                        final MainActivity activity = callback.activity;
                        activity.findViewById(R.id.area5).setVisibility(View.VISIBLE);
                        final MostProductAdapter mostProductAdapter = new MostProductAdapter(items);
                        activity.area5List.setAdapter(mostProductAdapter);
                        mostProductAdapter.notifyDataSetChanged();
                        activity.area5Loading.setVisibility(View.GONE);
                        activity.area5Loaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.activity.findViewById(R.id.area5).setVisibility(View.GONE);
                }
                break;
            }
            // Banner slider in area1: unlike the product rows, a single item is enough, and an
            // empty list hides the slider.
            case 9: {
                final MainRequestCallback callback = (MainRequestCallback) target;
                final List items = (List) payload;
                final MainActivity activity = callback.activity;
                final SliderView slider = activity.findViewById(R.id.area1);
                if (items.size() > 0) {
                    try {
                        final SliderAdapter adapter = new SliderAdapter();
                        adapter.sliders = items;
                        slider.setSliderAdapter(adapter);
                        slider.setIndicatorAnimation(IndicatorAnimationType.WORM);
                        slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                        // restart the slider's auto-cycle
                        slider.startAutoCycle();
                        // Indicator clicks go to SweetClickHandler code 3, which receives the
                        // slider itself.
                        slider.setOnIndicatorClickListener(new SweetClickHandler(3, slider));
                        // Set only when every step above has succeeded; an exception skips it.
                        activity.sliderLoaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    slider.setVisibility(View.GONE);
                }
                break;
            }
            // Same rule as kind 6, at least three items, for area2.
            case 10: {
                final MainRequestCallback callback = (MainRequestCallback) target;
                final List items = (List) payload;
                MainActivity activity = callback.activity;
                if (items.size() >= 3) {
                    try {
                        activity.findViewById(R.id.area2).setVisibility(View.VISIBLE);
                        final MostProductAdapter mostProductAdapter = new MostProductAdapter(items);
                        activity.area2List.setAdapter(mostProductAdapter);
                        mostProductAdapter.notifyDataSetChanged();
                        activity.area2Loading.setVisibility(View.GONE);
                        activity.area2Loaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.findViewById(R.id.area2).setVisibility(View.GONE);
                }
                break;
            }
            // Same rule as kind 6, at least three items, for area3.
            case 11: {
                final MainRequestCallback callback = (MainRequestCallback) target;
                final List items = (List) payload;
                if (items.size() >= 3) {
                    try {
                        final MainActivity activity = callback.activity;
                        activity.findViewById(R.id.area3).setVisibility(View.VISIBLE);
                        final MostProductAdapter mostProductAdapter = new MostProductAdapter(items);
                        activity.area3List.setAdapter(mostProductAdapter);
                        mostProductAdapter.notifyDataSetChanged();
                        activity.area3Loading.setVisibility(View.GONE);
                        activity.area3Loaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.activity.findViewById(R.id.area3).setVisibility(View.GONE);
                }
                break;
            }
            // Order failure: the payload dialog becomes an error dialog whose confirm button hands
            // the activity to OrderCloseClickListener. Its cancelable settings are left untouched.
            case 12: {
                final SweetAlertDialog alert = (SweetAlertDialog) payload;
                final OrderActivity activity = (OrderActivity) target;
                alert.setContentText("متاسفانه خطایی رخ داده است یا یکی از کالاهای سفارش شما تغییر کرده است.")
                        .showCancelButton(false)
                        .setConfirmText("باشه")
                        .setConfirmClickListener(new OrderCloseClickListener(activity))
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                break;
            }
            // Detail image download: shows the downloaded file in the activity's image view
            // through a file URI.
            case 13: {
                final DetailImageDownloadListener request = (DetailImageDownloadListener) target;
                final File file = (File) payload;
                final ProductDetailsActivity activity = (ProductDetailsActivity) request.activity;
                activity.imageView_Image.setImageURI(Uri.fromFile(file));
                break;
            }
            // Add to cart: the cart badge is set from the size of the shared cart list, then the
            // dialog becomes a cancelable success dialog with two buttons.
            case 14: {
                final AddToCartCallback callback = (AddToCartCallback) target;
                final int size = MyApp.manager.List_ShoppingCart.size();
                final SweetAlertDialog alert = (SweetAlertDialog) payload;
                callback.activity.updateCartCount(size);
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(true);
                alert.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                // The cancel button only dismisses. The confirm button runs SweetClickHandler code
                // 5. Any dismissal, including a touch outside, runs DialogDismissListener with the
                // callback.
                alert.setContentText("با موفقیت به سبد خرید اضافه شد.")
                        .showCancelButton(true)
                        .setCancelText("ادامه خرید")
                        .setCancelClickListener(new DismissAlertListener())
                        .setConfirmText("مشاهده سبد خرید")
                        .setConfirmClickListener(new SweetClickHandler(5, callback))
                        .setOnDismissListener(new DialogDismissListener(callback));
                break;
            }
            // Remove from cart: the dialog is closed and the screen is rebuilt from the shared
            // cart list.
            case 15: {
                final RemoveFromCartCallback callback = (RemoveFromCartCallback) target;
                final SweetAlertDialog dialog = (SweetAlertDialog) payload;
                dialog.dismiss();
                final ShoppingCartActivity activity = callback.activity;
                final CartAdapter cartAdapter = activity.cartAdapter;
                final List<Manager.ShoppingCart> cartList = MyApp.manager.List_ShoppingCart;
                // The adapter's own list is cleared and refilled rather than replaced, so the
                // adapter keeps the same list object.
                final List items = cartAdapter.items;
                items.clear();
                items.addAll(cartList);
                cartAdapter.notifyDataSetChanged();
                activity.updateCartCount(MyApp.manager.List_ShoppingCart.size());
                if (MyApp.manager.List_ShoppingCart.size() > 0) {
                    // Only available items count. For example, NewPrice 1000, CountOnPack 2 and
                    // Count 3 add 6000, while an unavailable item adds 0 whatever its price.
                    int totalPrice = 0;
                    for (final Manager.ShoppingCart shoppingCart : MyApp.manager.List_ShoppingCart) {
                        totalPrice += (shoppingCart.IsAvailable ? (shoppingCart.NewPrice * shoppingCart.CountOnPack * shoppingCart.Count) : 0);
                    }
                    final TextView totalPriceText = activity.totalText;
                    // The %,d pattern groups digits, so 6000 shows as 6,000 in a comma-grouping
                    // locale, followed by the suffix.
                    TextHelpers.setFormattedText("%,d", new Object[] { totalPrice }, " تومان", totalPriceText);
                    // A non-empty cart whose items are all unavailable totals 0. Checkout is
                    // hidden and the speed dial loses its bottom margin but stays visible.
                    if (totalPrice == 0) {
                        activity.checkoutLayout.setVisibility(View.GONE);
                        final ViewGroup.LayoutParams layoutParams = activity.speedDial.getLayoutParams();
                        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
                    }
                } else {
                    // Empty cart: the total is reset, checkout and the speed dial are hidden, and
                    // the empty view is shown.
                    activity.totalText.setText("0 تومان");
                    activity.checkoutLayout.setVisibility(View.GONE);
                    activity.speedDial.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Downloaded update: the payload is the APK path. The file is made readable and handed
            // to the system installer.
            case 16: {
                final DownloadCallback callback = (DownloadCallback) target;
                final String apkPath = (String) payload;
                final SplashActivity activity = (SplashActivity) callback.target;
                // Any exception below lands in the browser path, for example FileProvider
                // rejecting a file outside its configured roots or no activity accepting the
                // intent.
                try {
                    final File apk = new File(apkPath);
                    // Passing false for ownerOnly grants read access to every user, not only the
                    // owner.
                    apk.setReadable(true, false);
                    // From Android N on, the file is shared as a content URI from the app's
                    // FileProvider with a read grant. Older versions get a plain file URI with the
                    // APK MIME type in a view intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        final Uri contentUri = FileProvider.getUriForFile(activity, "ir.carser.app.provider", apk);
                        final Intent apkIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
                        apkIntent.setData(contentUri);
                        apkIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(apkIntent);
                    } else {
                        final Uri uri = Uri.fromFile(apk);
                        final Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                } catch (Exception x) {
                    // fall back to downloading the update in the browser
                    final String urlForBrowser = MyApp.getBaseUrl() + "/dl";
                    final Intent webIntent = new Intent("android.intent.action.VIEW");
                    webIntent.setData(Uri.parse(urlForBrowser));
                    activity.startActivity(webIntent);
                }
                break;
            }
            // Download failure: shows a long toast, prints the exception and finishes the splash
            // screen.
            case 17: {
                final DownloadCallback callback = (DownloadCallback) target;
                final Exception e = (Exception) payload;
                final SplashActivity activity = (SplashActivity) callback.target;
                Toast.makeText(activity, "خطا در دانلود. لطفا دوباره سعی کنید.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                activity.finish();
                break;
            }
            // Every other kind is a countdown tick. The payload is a one-element array, and the
            // decrement at the end writes back into it, so a later task given the same array sees
            // the lower value.
            default: {
                final VerifyRefreshTask callback = (VerifyRefreshTask) target;
                final int[] remainingSeconds = (int[]) payload;
                final VerifyActivity activity = callback.activity;
                // %02d pads to two digits, so 7 shows as 07.
                TextHelpers.setFormattedText("%02d", new Object[] { remainingSeconds[0] }, " ثانیه ", activity.timerText);
                // At zero the timer is cancelled and purged. A visible activity then opens
                // RegisterActivity, and in either case the activity finishes.
                if (remainingSeconds[0] == 0) {
                    if (activity.visible) {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer.purge();
                        activity.startActivity(new Intent(activity, RegisterActivity.class));
                        activity.finish();
                    } else {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer.purge();
                        activity.finish();
                    }
                }
                // Runs after the display and the zero check, so a tick that shows 00 leaves -1 in
                // the array.
                remainingSeconds[0]--;
                break;
            }
        }
    }
}
