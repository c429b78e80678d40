/*
 * Holds a branch number and an untyped payload and, when run, switches on the number to perform
 * one of several small jobs, casting the payload to the type that job needs. Most jobs update
 * Android views: filling the product details screen from a loaded product, showing search results
 * or an empty notice, showing error toasts and dialogs, pulsing a view, and refreshing adapters
 * once images arrive. Branch 1 instead waits three seconds, checks connectivity, and either posts
 * an asynchronous status check whose result reaches a StatusCheckCallback, or reports to the
 * splash listener directly when there is no connection. Whoever creates an instance must pair each
 * branch with its matching payload type, because the cast in that branch fails with
 * ClassCastException otherwise. Any branch without its own case is treated as a download callback
 * whose target adapter is refreshed.
 */
package app.tasks;

import download.StatusCheckRequest;

import okhttp3.Request;

import app.callbacks.StatusCheckCallback;

import okhttp3.RequestBody;
import okhttp3.OkHttpClient;

import app.callbacks.SplashDialogClickListener;
import app.callbacks.OilHydraulicClickListener;
import app.callbacks.GraceClickListener;
import app.callbacks.PromotionClickListener;
import app.callbacks.SupplementClickListener;
import app.callbacks.OilGearClickListener;
import app.callbacks.OilEngineClickListener;
import app.callbacks.FilterClickListener;
import app.callbacks.OilBrakeClickListener;
import app.callbacks.ProductResponseCallback;
import app.callbacks.ProductListExitClickListener;
import app.callbacks.ResponseCallback;
import app.callbacks.ShoppingCartRequestCallback;

import activity.MainActivity;
import activity.ProductDetailsActivity;
import activity.ProductListActivity;
import activity.SearchActivity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import adapter.SearchResultAdapter;
import adapter.ImageLoadCallback;
import adapter.SliderViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import util.TextHelpers;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import model.AppSlider;
import model.entity.BaseProduct;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

// Runs one of several deferred tasks, chosen by branch, on the given payload.
public final class DispatchRunnable implements Runnable {

    /**
     * Selects which case of run executes. The values 1 to 8, 10, 15 and 26 have their own cases,
     * and every other value falls to the default case. It is fixed at construction.
     */
    public final int branch;

    /**
     * The object the chosen case works on. It is stored as Object so one class can carry every
     * job, and each case casts it to the single type it expects, so a payload of another type ends
     * that run with ClassCastException.
     */
    public final Object payload;

    /**
     * Only stores both values. No work and no type check happens until run, so a wrong pairing of
     * branch and payload shows up only when the job executes.
     */
    public DispatchRunnable(int branch, Object payload) {
        this.branch = branch;
        this.payload = payload;
    }

    /**
     * Runs on whichever thread the object is handed to. Every case except 1 touches views,
     * adapters or animators, which Android expects on the UI thread, while case 1 blocks its
     * thread for three seconds with sleep before any network work.
     */
    @Override
    public final void run() {
        // Each case ends in a return, so exactly one case runs per call and none falls through
        // into the next.
        switch (branch) {
            // The wait, the connectivity test and the enqueue all happen on the thread running
            // this object; the outcome arrives later on OkHttp's own dispatcher thread.
            case 1: {
                // Casting here means a wrong payload fails before the delay rather than after it.
                // The request carries the listener used when offline and is handed to the callback
                // when online.
                final StatusCheckRequest request = (StatusCheckRequest) payload;
                try {
                    // Blocks the current thread for 3000 ms, so the connectivity check reflects
                    // the network state three seconds after run starts.
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    // An interrupt only prints the stack trace; the job carries on to the
                    // connectivity check without waiting out the rest of the delay.
                    e.printStackTrace();
                }
                // The service name equals Context.CONNECTIVITY_SERVICE, so the returned object is
                // a ConnectivityManager and the cast holds.
                final ConnectivityManager connectivityManager = (ConnectivityManager) MyApp.appContext.getSystemService("connectivity");
                // getActiveNetworkInfo returns null when there is no default network, which the
                // next test treats the same as a network that exists but is not connected.
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

                // The request is sent only with a connected network; otherwise control skips to
                // the offline report to the splash listener.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // A new client is built on every run, with 5-second connect, read and write
                    // timeouts, so a stalled server leads to a failure reported to the callback
                    // instead of waiting for OkHttp's longer defaults.
                    final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
                    clientBuilder.readTimeout(5L, TimeUnit.SECONDS);
                    final OkHttpClient client = clientBuilder.writeTimeout(5L, TimeUnit.SECONDS).build();
                    // OkHttp requires a request body for POST, so a zero-length body is created;
                    // the endpoint receives only the headers.
                    final RequestBody body = RequestBody.create(new byte[0]);
                    final Request.Builder requestBuilder = new Request.Builder();
                    // TextHelpers.setUrl is given the endpoint path and the request builder;
                    // whatever URL it sets is the one called, since no other url call is made on
                    // the builder.
                    TextHelpers.setUrl(new StringBuilder(), "/api_v1/status/check", requestBuilder);
                    // The session token field is cast to String, so it must hold a String or this
                    // cast fails before any request is built.
                    requestBuilder.addHeader("token", (String) MyApp.session.token);
                    // Appending to an empty string gives the manager id in its string form, so an
                    // id of 42 is sent as the header value 42.
                    requestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
                    // Sets both the verb and the empty body built above on the same builder.
                    requestBuilder.method("POST", body);
                    // enqueue is asynchronous, so this case returns at once. The outcome reaches
                    // the listener through StatusCheckCallback, and the Firebase wrapper adds network
                    // tracing around the call.
                    FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), new StatusCheckCallback(6, request));
                    // Returning here keeps the online path from also reaching the offline report
                    // below, which would signal the splash listener in addition to the callback.
                    return;
                }
                ((SplashDialogClickListener) request.listener).handleUpdateCheck(false, false, false, false);
                return;
            }

            // Sets MainActivity's backPressedOnce back to false and does nothing else; when this
            // happens depends entirely on how the object was scheduled.
            case 2: {
                ((MainActivity) this.payload).backPressedOnce = false;
                return;
            }
            case 3: {
                final ProductDetailsActivity activity = (ProductDetailsActivity) this.payload;
                // Height left for content equals the content layout height minus the footer, the
                // right-hand layout and the toolbar, for example 1800 - 200 - 600 - 150 = 850 px.
                // getHeight returns 0 before layout, so the figure is only meaningful once these
                // views have been measured.
                final int bottomHeight = activity.ConstraintLayout_Content.getHeight() - activity.linearLayout_Footer.getHeight() - activity.findViewById(R.id.layout_right).getHeight() - activity.toolbar.getHeight();
                // Only a positive result becomes the top padding of FrameLayout_Content; zero or a
                // negative value leaves the padding as it was.
                if (bottomHeight > 0) {
                    activity.FrameLayout_Content.setPadding(0, bottomHeight, 0, 0);
                    return;
                }
                return;
            }

            // Payload is the ProductResponseCallback whose request finished. The screen is filled
            // from the activity's productType and product fields, so both must already be set when
            // this case runs.
            case 4: {
                final ProductDetailsActivity activity = ((ProductResponseCallback) this.payload).activity;
                final BaseProduct.ProductType productType = activity.productType;
                final BaseProduct product = activity.product;
                // These steps run before the type switch, so even a product type with no case
                // below hides the loader, shows the content and is recorded as seen.
                activity.lottieAnimationViewLoad.setVisibility(View.GONE);
                activity.stickyScrollView_Content.setVisibility(View.VISIBLE);
                // addToProductSeen receives the type and the activity's productId, not an id read
                // from the product object.
                product.addToProductSeen(productType, activity.productId);
                // Each case casts product to its own class, so productType must match the real
                // class of product or the cast fails. Every case follows the same order: image,
                // title, favourite state, price block, the type's spec rows, then refreshLayout.
                switch (productType) {
                    case OilEngine: {
                        final OilEngine oilEngine = (OilEngine) product;
                        // Each product type passes its own base image URL from MyApp along with
                        // the product's Image value.
                        activity.loadProductImage(oilEngine.Image, MyApp.oilEngineImageUrl);
                        activity.titleText.setText(oilEngine.Brand + " " + oilEngine.ProductModel);
                        if (oilEngine.IsFavorite) {
                            activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                        } else {
                            activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                        }
                        // The heart icon follows IsFavorite, and the same boolean is stored as the
                        // button's tag.
                        activity.favoriteButton.setTag(oilEngine.IsFavorite);
                        // One listener class serves both buttons; the last argument tells the uses
                        // apart, 0 for the favourite button and 1 for the order button. The other
                        // types repeat this with their own listener classes.
                        activity.favoriteButton.setOnClickListener(new OilEngineClickListener(activity, oilEngine, 0));
                        // Only available products get an enabled order button, its listener and a
                        // price. For unavailable ones this code leaves orderButton,
                        // unavailableText and both discount views in whatever state they already
                        // had.
                        if (oilEngine.IsAvailable) {
                            activity.orderButton.setEnabled(true);
                            activity.orderButton.setOnClickListener(new OilEngineClickListener(activity, oilEngine, 1));
                            // The current price goes into unavailableText and is coloured green.
                            // The %,d pattern groups thousands, so a NewPrice of 1250000 shows as
                            // 1,250,000 followed by the fixed suffix.
                            TextHelpers.setFormattedText("%,d", new Object[]{oilEngine.NewPrice}, " تومان", activity.unavailableText);
                            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, activity.unavailableText);
                            // Old price and percentage appear only when Discount is above zero, so
                            // zero keeps them hidden. A Discount of 15 gives a badge reading %15,
                            // with the sign first.
                            if (oilEngine.Discount.intValue() > 0) {
                                TextHelpers.setFormattedText("%,d", new Object[]{oilEngine.Price}, " تومان", activity.oldPriceText);
                                activity.discountText.setText("%" + oilEngine.Discount);
                                activity.oldPriceText.setVisibility(View.VISIBLE);
                                activity.discountText.setVisibility(View.VISIBLE);
                            }
                        }
                        // Engine oils use the widest set of spec rows, 1 to 6, 8 and 9; row 7 and
                        // the rows from 10 on are not touched.
                        activity.linearLayout_Spec_1.setVisibility(View.VISIBLE);
                        activity.linearLayout_Spec_2.setVisibility(View.VISIBLE);
                        activity.linearLayout_Spec_3.setVisibility(View.VISIBLE);
                        activity.spec4Layout.setVisibility(View.VISIBLE);
                        activity.linearLayout_Spec_5.setVisibility(View.VISIBLE);
                        activity.spec6Layout.setVisibility(View.VISIBLE);
                        activity.spec8Layout.setVisibility(View.VISIBLE);
                        activity.spec9Layout.setVisibility(View.VISIBLE);
                        activity.textView_Spec_1_Value.setText(oilEngine.VehicleType);
                        activity.textView_Spec_2_Value.setText(oilEngine.SAE);
                        activity.textView_Spec_3_Value.setText(oilEngine.API);
                        activity.spec4Value.setText(oilEngine.OilType);
                        activity.textView_Spec_5_Value.setText(oilEngine.ConstructionMethod);
                        // Whole capacities are shown without a decimal part
                        final double capacity = oilEngine.Capacity;
                        // The fractional part picks the format. For 4.0 the whole part is 4 and
                        // the difference 0.0, so the text is 4 plus the unit; for 4.5 the
                        // difference is 0.5, so the full double 4.5 is printed. Printing the
                        // double alone would show 4.0.
                        final int wholeCapacity = (int) capacity;
                        activity.spec6Value.setText(((capacity - wholeCapacity > 0.0) ? (oilEngine.Capacity + "") : ((int) oilEngine.Capacity + "")) + " " + oilEngine.CapacityUnit);
                        activity.spec8Value.setText(oilEngine.Packing);
                        activity.spec9Value.setText(oilEngine.CountOnPack + "");
                        // refreshLayout runs last, after every view change for this product.
                        activity.refreshLayout();
                        return;
                    }

                    case OilHydraulic: {
                        final OilHydraulic oilHydraulic = (OilHydraulic) product;
                        activity.loadProductImage(oilHydraulic.Image, MyApp.oilHydraulicImageUrl);
                        activity.titleText.setText(oilHydraulic.Brand + " " + oilHydraulic.ProductModel);
                        if (oilHydraulic.IsFavorite) {
                            activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                        } else {
                            activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                        }
                        activity.favoriteButton.setTag(oilHydraulic.IsFavorite);
                        activity.favoriteButton.setOnClickListener(new OilHydraulicClickListener(activity, oilHydraulic, 0));
                        if (oilHydraulic.IsAvailable) {
                            activity.orderButton.setEnabled(true);
                            activity.orderButton.setOnClickListener(new OilHydraulicClickListener(activity, oilHydraulic, 1));
                            TextHelpers.setFormattedText("%,d", new Object[]{oilHydraulic.NewPrice}, " تومان", activity.unavailableText);
                            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, activity.unavailableText);
                            if (oilHydraulic.Discount.intValue() > 0) {
                                TextHelpers.setFormattedText("%,d", new Object[]{oilHydraulic.Price}, " تومان", activity.oldPriceText);
                                activity.discountText.setText("%" + oilHydraulic.Discount);
                                activity.oldPriceText.setVisibility(View.VISIBLE);
                                activity.discountText.setVisibility(View.VISIBLE);
                            }
                        }
                        // Hydraulic oils show only spec rows 4, 6, 8 and 9, with no vehicle, SAE,
                        // API or construction rows; capacity uses the same whole-number rule as
                        // engine oils.
                        activity.spec4Layout.setVisibility(View.VISIBLE);
                        activity.spec6Layout.setVisibility(View.VISIBLE);
                        activity.spec8Layout.setVisibility(View.VISIBLE);
                        activity.spec9Layout.setVisibility(View.VISIBLE);
                        activity.spec4Value.setText(oilHydraulic.OilType);
                        final double capacity = oilHydraulic.Capacity;
                        final int wholeCapacity = (int) capacity;
                        activity.spec6Value.setText(((capacity - wholeCapacity > 0.0) ? (oilHydraulic.Capacity + "") : ((int) oilHydraulic.Capacity + "")) + " " + oilHydraulic.CapacityUnit);
                        activity.spec8Value.setText(oilHydraulic.Packing);
                        activity.spec9Value.setText(oilHydraulic.CountOnPack + "");
                        activity.refreshLayout();
                        return;
                    }

                    case OilGear: {
                        final OilGear oilGear = (OilGear) product;
                        activity.loadProductImage(oilGear.Image, MyApp.oilGearImageUrl);
                        activity.titleText.setText(oilGear.Brand + " " + oilGear.ProductModel);
                        if (oilGear.IsFavorite) {
                            activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                        } else {
                            activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                        }
                        activity.favoriteButton.setTag(oilGear.IsFavorite);
                        activity.favoriteButton.setOnClickListener(new OilGearClickListener(activity, oilGear, 0));
                        if (oilGear.IsAvailable) {
                            activity.orderButton.setEnabled(true);
                            activity.orderButton.setOnClickListener(new OilGearClickListener(activity, oilGear, 1));
                            TextHelpers.setFormattedText("%,d", new Object[]{oilGear.NewPrice}, " تومان", activity.unavailableText);
                            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, activity.unavailableText);
                            if (oilGear.Discount.intValue() > 0) {
                                TextHelpers.setFormattedText("%,d", new Object[]{oilGear.Price}, " تومان", activity.oldPriceText);
                                activity.discountText.setText("%" + oilGear.Discount);
                                activity.oldPriceText.setVisibility(View.VISIBLE);
                                activity.discountText.setVisibility(View.VISIBLE);
                            }
                        }
                        // Gear oils show row 10 with the gearbox type in place of row 1 and leave
                        // out row 5; the remaining rows match engine oils.
                        activity.linearLayout_Spec_10.setVisibility(View.VISIBLE);
                        activity.linearLayout_Spec_2.setVisibility(View.VISIBLE);
                        activity.linearLayout_Spec_3.setVisibility(View.VISIBLE);
                        activity.spec4Layout.setVisibility(View.VISIBLE);
                        activity.spec6Layout.setVisibility(View.VISIBLE);
                        activity.spec8Layout.setVisibility(View.VISIBLE);
                        activity.spec9Layout.setVisibility(View.VISIBLE);
                        activity.textView_Spec_10_Value.setText(oilGear.GearboxType);
                        activity.textView_Spec_2_Value.setText(oilGear.SAE);
                        activity.textView_Spec_3_Value.setText(oilGear.API);
                        activity.spec4Value.setText(oilGear.OilType);
                        final double capacity = oilGear.Capacity;
                        final int wholeCapacity = (int) capacity;
                        activity.spec6Value.setText(((capacity - wholeCapacity > 0.0) ? (oilGear.Capacity + "") : ((int) oilGear.Capacity + "")) + " " + oilGear.CapacityUnit);
                        activity.spec8Value.setText(oilGear.Packing);
                        activity.spec9Value.setText(oilGear.CountOnPack + "");
                        activity.refreshLayout();
                        return;
                    }

                    case OilBrake: {
                        final OilBrake oilBrake = (OilBrake) product;
                        activity.loadProductImage(oilBrake.Image, MyApp.oilBrakeImageUrl);
                        activity.titleText.setText(oilBrake.Brand + " " + oilBrake.ProductModel);
                        if (oilBrake.IsFavorite) {
                            activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                        } else {
                            activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                        }
                        activity.favoriteButton.setTag(oilBrake.IsFavorite);
                        activity.favoriteButton.setOnClickListener(new OilBrakeClickListener(activity, oilBrake, 0));
                        if (oilBrake.IsAvailable) {
                            activity.orderButton.setEnabled(true);
                            activity.orderButton.setOnClickListener(new OilBrakeClickListener(activity, oilBrake, 1));
                            TextHelpers.setFormattedText("%,d", new Object[]{oilBrake.NewPrice}, " تومان", activity.unavailableText);
                            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, activity.unavailableText);
                            if (oilBrake.Discount.intValue() > 0) {
                                TextHelpers.setFormattedText("%,d", new Object[]{oilBrake.Price}, " تومان", activity.oldPriceText);
                                activity.discountText.setText("%" + oilBrake.Discount);
                                activity.oldPriceText.setVisibility(View.VISIBLE);
                                activity.discountText.setVisibility(View.VISIBLE);
                            }
                        }
                        // Brake fluids show only the capacity and the count per pack, rows 6 and
                        // 9.
                        activity.spec6Layout.setVisibility(View.VISIBLE);
                        activity.spec9Layout.setVisibility(View.VISIBLE);
                        final double capacity = oilBrake.Capacity;
                        final int wholeCapacity = (int) capacity;
                        activity.spec6Value.setText(((capacity - wholeCapacity > 0.0) ? (oilBrake.Capacity + "") : ((int) oilBrake.Capacity + "")) + " " + oilBrake.CapacityUnit);
                        activity.spec9Value.setText(oilBrake.CountOnPack + "");
                        activity.refreshLayout();
                        return;
                    }

                    case Grace: {
                        final Grace grace = (Grace) product;
                        activity.loadProductImage(grace.Image, MyApp.graceImageUrl);
                        activity.titleText.setText(grace.Brand + " " + grace.ProductModel);
                        if (grace.IsFavorite) {
                            activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                        } else {
                            activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                        }
                        activity.favoriteButton.setTag(grace.IsFavorite);
                        activity.favoriteButton.setOnClickListener(new GraceClickListener(activity, grace, 0));
                        if (grace.IsAvailable) {
                            activity.orderButton.setEnabled(true);
                            activity.orderButton.setOnClickListener(new GraceClickListener(activity, grace, 1));
                            TextHelpers.setFormattedText("%,d", new Object[]{grace.NewPrice}, " تومان", activity.unavailableText);
                            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, activity.unavailableText);
                            if (grace.Discount.intValue() > 0) {
                                TextHelpers.setFormattedText("%,d", new Object[]{grace.Price}, " تومان", activity.oldPriceText);
                                activity.discountText.setText("%" + grace.Discount);
                                activity.oldPriceText.setVisibility(View.VISIBLE);
                                activity.discountText.setVisibility(View.VISIBLE);
                            }
                        }
                        // These products show weight in row 7 rather than a capacity, with the
                        // same whole-number rule: a Weight of 2.0 prints as 2 and 2.5 prints as
                        // 2.5.
                        activity.linearLayout_Spec_7.setVisibility(View.VISIBLE);
                        activity.spec9Layout.setVisibility(View.VISIBLE);
                        final double weight = grace.Weight;
                        final int wholeWeight = (int) weight;
                        activity.textView_Spec_7_Value.setText(((weight - wholeWeight > 0.0) ? (grace.Weight + "") : ((int) grace.Weight + "")) + " " + grace.WeightUnit);
                        activity.spec9Value.setText(grace.CountOnPack + "");
                        activity.refreshLayout();
                        return;
                    }

                    case Supplement: {
                        final Supplement supplement = (Supplement) product;
                        activity.loadProductImage(supplement.Image, MyApp.supplementImageUrl);
                        // Unlike the other types, the title begins with the supplement type, then
                        // brand and model, each separated by one space.
                        activity.titleText.setText(supplement.SupplementType + " " + supplement.Brand + " " + supplement.ProductModel);
                        if (supplement.IsFavorite) {
                            activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                        } else {
                            activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                        }
                        activity.favoriteButton.setTag(supplement.IsFavorite);
                        activity.favoriteButton.setOnClickListener(new SupplementClickListener(activity, supplement, 0));
                        if (supplement.IsAvailable) {
                            activity.orderButton.setEnabled(true);
                            activity.orderButton.setOnClickListener(new SupplementClickListener(activity, supplement, 1));
                            TextHelpers.setFormattedText("%,d", new Object[]{supplement.NewPrice}, " تومان", activity.unavailableText);
                            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, activity.unavailableText);
                            if (supplement.Discount.intValue() > 0) {
                                TextHelpers.setFormattedText("%,d", new Object[]{supplement.Price}, " تومان", activity.oldPriceText);
                                activity.discountText.setText("%" + supplement.Discount);
                                activity.oldPriceText.setVisibility(View.VISIBLE);
                                activity.discountText.setVisibility(View.VISIBLE);
                            }
                        }
                        // Capacity is shown when set, weight otherwise
                        String text;
                        // A Capacity of 0.0 or below counts as unset and switches to the weight,
                        // so exactly one of rows 6 and 7 is made visible by this block.
                        if (supplement.Capacity > 0.0) {
                            activity.spec6Layout.setVisibility(View.VISIBLE);
                            final double capacity = supplement.Capacity;
                            final int wholeCapacity = (int) capacity;
                            text = (capacity - wholeCapacity > 0.0) ? (supplement.Capacity + "") : ((int) supplement.Capacity + "");
                            activity.spec6Value.setText(text + " " + supplement.CapacityUnit);
                        } else {
                            activity.linearLayout_Spec_7.setVisibility(View.VISIBLE);
                            final double weight = supplement.Weight;
                            final int wholeWeight = (int) weight;
                            // Unlike the capacity branch, the unit is already part of text here.
                            text = ((weight - wholeWeight > 0.0) ? (supplement.Weight + "") : ((int) supplement.Weight + "")) + " " + supplement.WeightUnit;
                            activity.textView_Spec_7_Value.setText(text);
                        }
                        // Row 9 and refreshLayout run after either branch above.
                        activity.spec9Layout.setVisibility(View.VISIBLE);
                        activity.spec9Value.setText(supplement.CountOnPack + "");
                        activity.refreshLayout();
                        return;
                    }

                    // The four filter types share the Filter class and this one block; they differ
                    // only in whether the oil-type row is shown.
                    case FilterGas:
                    case FilterCabin:
                    case FilterAir:
                    case FilterOil: {
                        final Filter filter = (Filter) product;
                        activity.loadProductImage(filter.Image, MyApp.filterImageUrl);
                        // The title is a fixed leading word, then the filter type and brand;
                        // unlike the other types it has no product model.
                        activity.titleText.setText("فیلتر " + filter.FilterType + " " + filter.Brand);
                        if (filter.IsFavorite) {
                            activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                        } else {
                            activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                        }
                        activity.favoriteButton.setTag(filter.IsFavorite);
                        activity.favoriteButton.setOnClickListener(new FilterClickListener(activity, filter, 0));
                        if (filter.IsAvailable) {
                            activity.orderButton.setEnabled(true);
                            activity.orderButton.setOnClickListener(new FilterClickListener(activity, filter, 1));
                            TextHelpers.setFormattedText("%,d", new Object[]{filter.NewPrice}, " تومان", activity.unavailableText);
                            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, activity.unavailableText);
                            if (filter.Discount.intValue() > 0) {
                                TextHelpers.setFormattedText("%,d", new Object[]{filter.Price}, " تومان", activity.oldPriceText);
                                activity.discountText.setText("%" + filter.Discount);
                                activity.oldPriceText.setVisibility(View.VISIBLE);
                                activity.discountText.setVisibility(View.VISIBLE);
                            }
                        }
                        activity.textView_Spec_11_Value.setText(filter.CarModel);
                        activity.linearLayout_Spec_11.setVisibility(View.VISIBLE);
                        activity.textView_Spec_12_Value.setText(filter.FilterOption);
                        activity.linearLayout_Spec_12.setVisibility(View.VISIBLE);
                        // Only FilterGas shows row 4 with the oil type; the other three filter
                        // types leave that row untouched.
                        if (activity.productType == BaseProduct.ProductType.FilterGas) {
                            activity.spec4Value.setText(filter.OilType);
                            activity.spec4Layout.setVisibility(View.VISIBLE);
                        }
                        activity.spec9Layout.setVisibility(View.VISIBLE);
                        activity.spec9Value.setText(filter.CountOnPack + "");
                        // Code is appended to an empty string, so whatever its type it is shown in
                        // its string form in row 13.
                        activity.linearLayout_Spec_13.setVisibility(View.VISIBLE);
                        activity.textView_Spec_13_Value.setText(filter.Code + "");
                        activity.refreshLayout();
                        return;
                    }

                    // Promotions are the only type that makes the two extra Lottie views visible.
                    // Their spec section is just the description in row 14, with no count per
                    // pack.
                    case Promotion: {
                        final Promotion promotion = (Promotion) product;
                        activity.loadProductImage(promotion.Image, MyApp.promotionImageUrl);
                        // The title joins the full name and the gift with a plus sign, so name A
                        // with gift B gives A + B.
                        activity.titleText.setText(promotion.FullName + " + " + promotion.Gift);
                        activity.lottieAnimationView_Price.setVisibility(View.VISIBLE);
                        activity.lottieAnimationView_Load2.setVisibility(View.VISIBLE);
                        if (promotion.IsFavorite) {
                            activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                        } else {
                            activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                        }
                        activity.favoriteButton.setTag(promotion.IsFavorite);
                        activity.favoriteButton.setOnClickListener(new PromotionClickListener(activity, promotion, 0));
                        if (promotion.IsAvailable) {
                            activity.orderButton.setEnabled(true);
                            activity.orderButton.setOnClickListener(new PromotionClickListener(activity, promotion, 1));
                            TextHelpers.setFormattedText("%,d", new Object[]{promotion.NewPrice}, " تومان", activity.unavailableText);
                            TextHelpers.setTextColor(MyApp.appContext, R.color.colorGreen, activity.unavailableText);
                            if (promotion.Discount.intValue() > 0) {
                                TextHelpers.setFormattedText("%,d", new Object[]{promotion.Price}, " تومان", activity.oldPriceText);
                                activity.discountText.setText("%" + promotion.Discount);
                                activity.oldPriceText.setVisibility(View.VISIBLE);
                                activity.discountText.setVisibility(View.VISIBLE);
                            }
                        }
                        activity.textView_Spec_14_Value.setText(promotion.Description);
                        activity.linearLayout_Spec_14.setVisibility(View.VISIBLE);
                        activity.refreshLayout();
                        return;
                    }

                    // Types without a case return here with no fields filled, after the loader was
                    // hidden and the product recorded as seen.
                    default:
                        return;
                }
            }

            case 10: {
                // The product details could not be had, so the screen says so and closes.
                final ProductDetailsActivity activity = (ProductDetailsActivity) this.payload;
                // The toast uses the activity as context and is shown before finish; LENGTH_LONG
                // keeps it on screen after the activity has closed.
                Toast.makeText(activity, "متاسفانه خطایی در هنگام دریافت اطلاعات از سرور رخ داده است.", Toast.LENGTH_LONG).show();
                activity.finish();
                return;
            }

            // Payload is the ProductListActivity itself. Both dialog buttons are handled by
            // ProductListExitClickListener, with 0 for the cancel button and 1 for the confirm
            // button.
            case 5: {
                final ProductListActivity activity = (ProductListActivity) this.payload;
                try {
                    final SweetAlertDialog errorDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                    errorDialog.setTitleText("خطا")
                            .setContentText("متاسفانه خطایی در هنگام دریافت اطلاعات از سرور رخ داده است.\n\nلطفا از دسترسی به اینترنت مطمئن شوید.")
                            .setCancelText("برگشت")
                            .setConfirmText("دوباره تست کن")
                            .showCancelButton(true)
                            .setCancelClickListener(new ProductListExitClickListener(activity, 0))
                            .setConfirmClickListener(new ProductListExitClickListener(activity, 1));
                    // With setCancelable(false) the back key and touches outside do not dismiss
                    // the dialog, so it closes only through one of its two buttons.
                    errorDialog.setCancelable(false);
                    errorDialog.show();
                } catch (Exception e) {
                    // Any exception while building or showing the dialog is printed and the run
                    // ends with no dialog on screen.
                    e.printStackTrace();
                }
                return;
            }

            // Payload is the ResponseCallback of the search request, and its target field must
            // hold the SearchActivity.
            case 6: {
                final ResponseCallback callback = (ResponseCallback) this.payload;
                final SearchActivity searchActivity = (SearchActivity) callback.target;
                // A non-empty results list gets a fresh adapter each time; an empty one only makes
                // emptyText visible.
                if (searchActivity.results.size() > 0) {
                    try {
                        final SearchResultAdapter adapter = new SearchResultAdapter();
                        // The adapter is given the activity's own results list object, not a copy,
                        // so it shows whatever that list holds when notified.
                        adapter.items = searchActivity.results;
                        searchActivity.resultAdapter = adapter;
                        // Nested scrolling is turned off on resultList, so its scroll gestures are
                        // not shared with an enclosing scrolling parent.
                        searchActivity.resultList.setNestedScrollingEnabled(false);
                        searchActivity.resultList.setAdapter(searchActivity.resultAdapter);
                        searchActivity.resultAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // A failure while wiring the list is printed, and the loading view is
                        // still hidden below.
                        e.printStackTrace();
                    }
                } else {
                    searchActivity.emptyText.setVisibility(View.VISIBLE);
                }
                // Runs after either branch, so the loading view disappears whether results came
                // back or not.
                searchActivity.loadingView.setVisibility(View.GONE);
                return;
            }

            case 7: {
                // The cart callback's activity field holds the views.
                final ShoppingCartRequestCallback callback = (ShoppingCartRequestCallback) this.payload;
                // emptyView is hidden and emptyLayout shown together; this case changes no other
                // view.
                callback.activity.emptyView.setVisibility(View.GONE);
                callback.activity.emptyLayout.setVisibility(View.VISIBLE);
                return;
            }

            // Pulses the payload view. Each holder has a single value, so the animator starts from
            // the view's current scale and heads to 1.05.
            case 8: {
                final View view = (View) this.payload;
                final PropertyValuesHolder[] values = {
                        PropertyValuesHolder.ofFloat("scaleX", 1.05f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.05f)
                };
                final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, values);
                // One repeat in REVERSE mode plays the growth once and then the shrink, 500 ms
                // each, so from a scale of 1.0 the view reaches 1.05 and returns to 1.0 after
                // about 1000 ms.
                animator.setDuration(500);
                animator.setRepeatCount(1);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.start();
                return;
            }

            // Payload is an ImageLoadCallback. Its owner adapter is refreshed in full, so every
            // bound row rebinds, not only the row whose image arrived.
            case 26: {
                // A cart row image has arrived, so the cart list is redrawn.
                ((ImageLoadCallback) this.payload).owner.notifyDataSetChanged();
                return;
            }

            // Payload is a DownloadCallback whose item must be an AppSlider and whose target a
            // SliderViewHolder, or the casts below fail.
            case 15: {
                // A slide's image has arrived, so the slide shows the file it was saved to.
                final DownloadCallback slide = (DownloadCallback) this.payload;
                // Only the file name of the slide's Image path is kept and appended to imageDir
                // with no separator added, so imageDir must end with one: Image
                // uploads/slides/a.jpg with imageDir /data/img/ gives /data/img/a.jpg.
                final String image = MyApp.imageDir + new File(((AppSlider) slide.item).Image).getName();
                ((SliderViewHolder) slide.target).image.setImageURI(Uri.fromFile(new File(image)));
                return;
            }

            // Any other branch lands here, so the payload must be a DownloadCallback whose target
            // is a list adapter.
            default:
                ((RecyclerView.Adapter) ((DownloadCallback) this.payload).target).notifyDataSetChanged();
                // A target that is not a RecyclerView.Adapter ends the run with
                // ClassCastException; otherwise every bound row of that adapter rebinds.
                return;
        }
    }

}
