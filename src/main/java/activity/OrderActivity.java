/*
 * Builds the checkout screen from MyApp.manager's cart and stores. onCreate totals the cart and
 * derives discount and tax. It adds one StoreItemView per store, each with an
 * OrderSelectionCallback sharing the same list and amounts, checks the first store and copies its
 * id and transport cost into the fields, then shows all amounts. The payment rows get
 * OrderClickListener modes 0 and 1 only when online payment is enabled; otherwise the offline
 * option is the only one visible and is checked. showTransportAndTotal reads the transportCost
 * field, so that field must be set before each call.
 */
package activity;

import util.TextHelpers;

import app.callbacks.BaseActivity;
import app.callbacks.OrderClickListener;
import app.callbacks.OrderSelectionCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.ArrayList;

import model.Manager;

import ordering.StoreItemView;

public class OrderActivity extends BaseActivity {
    public LinearLayout storesContainer;
    public static final int defaultIndex = 0;
    public TextView itemsTotalView, discountView, discountPercentView, taxView, transportCostView, totalView;
    public LinearLayout discountLayout, onlinePaymentLayout, offlinePaymentLayout;
    public RadioButton onlinePaymentRadio, offlinePaymentRadio;
    public Button submitButton;
    /**
     * Stays -1 until onCreate copies in the first store's id.
     */
    public int selectedStoreId = -1;
    public int transportCost = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setupToolbar();
        setPageTitle("ثبت سفارش");

        storesContainer = findViewById(R.id.storesContainer);
        itemsTotalView = findViewById(R.id.txtItemsTotal);
        discountView = findViewById(R.id.txtDiscount);
        discountPercentView = findViewById(R.id.txtDiscountPercent);
        taxView = findViewById(R.id.txtTax);
        transportCostView = findViewById(R.id.txtTransportCost);
        totalView = findViewById(R.id.txtPayable);
        discountLayout = findViewById(R.id.lnDiscount);
        onlinePaymentRadio = findViewById(R.id.rdOnlinePayment);
        offlinePaymentRadio = findViewById(R.id.rdOfflinePayment);
        onlinePaymentLayout = findViewById(R.id.lnOnlinePayment);
        offlinePaymentLayout = findViewById(R.id.lnOfflinePayment);
        submitButton = findViewById(R.id.btnPay);

        int itemsTotal = 0;
        int itemsTotalWithDiscount = 0;

        for (Manager.ShoppingCart cartItem : MyApp.manager.List_ShoppingCart) {
            // Unavailable items add 0 to both sums. Example: Price 1000, NewPrice 902, CountOnPack
            // 12 and Count 2 give 24000 full and 21648 discounted.
            itemsTotalWithDiscount = itemsTotalWithDiscount + (cartItem.IsAvailable ? (cartItem.NewPrice * cartItem.CountOnPack * cartItem.Count) : 0);
            itemsTotal = itemsTotal + (cartItem.IsAvailable ? (cartItem.Price * cartItem.CountOnPack * cartItem.Count) : 0);
        }
        // With the example, the discount is 24000 - 21648 = 2352; it is zero when no available
        // item has a lower NewPrice.
        int discount = itemsTotal - itemsTotalWithDiscount;
        // Tax is taken on the discounted total and rounded up: 9 percent of 21648 is 1948.32,
        // giving 1949.
        int taxAmount = (int) Math.ceil(MyApp.TaxPercent * itemsTotalWithDiscount / 100f);

        final ArrayList<StoreItemView> storeItemViews = new ArrayList<>();
        for (Manager.Store store : MyApp.manager.List_Store) {
            StoreItemView storeItemView = new StoreItemView(this, store, false);
            // Every callback holds the same storeItemViews list, which the loop fills, so by the
            // time any store is checked the list holds every store view.
            storeItemView.setOnAddressCheckedListener(new OrderSelectionCallback(this, storeItemViews, itemsTotalWithDiscount, taxAmount));
            storesContainer.addView(storeItemView);
            storeItemViews.add(storeItemView);
        }
        // Requires at least one store; an empty List_Store makes get throw
        // IndexOutOfBoundsException.
        storeItemViews.get(defaultIndex).setChecked(true);
        selectedStoreId = storeItemViews.get(defaultIndex).getStore().Id;
        transportCost = storeItemViews.get(defaultIndex).getStore().TransportationCost;

        TextHelpers.setFormattedText("%,d", new Object[]{itemsTotal}, " تومان", itemsTotalView);
        // A zero or negative discount hides the discount row instead of printing it.
        if (discount > 0) {
            TextHelpers.setFormattedText("%,d", new Object[]{discount}, " تومان", discountView);

        } else {
            discountLayout.setVisibility(View.GONE);
        }
        // This view shows MyApp.TaxPercent, the same rate used for taxAmount.
        discountPercentView.setText("% " + MyApp.TaxPercent);
        TextHelpers.setFormattedText("%,d", new Object[]{taxAmount}, " تومان", taxView);

        showTransportAndTotal(itemsTotalWithDiscount, taxAmount);

        if (MyApp.OnlinePaymentEnabled) {
            onlinePaymentLayout.setOnClickListener(new OrderClickListener(this, 0));//online
            offlinePaymentLayout.setOnClickListener(new OrderClickListener(this, 1));//offline
        } else {
            onlinePaymentRadio.setChecked(false);
            offlinePaymentRadio.setChecked(true);
            onlinePaymentLayout.setVisibility(View.GONE);
        }
        submitButton.setOnClickListener(new OrderClickListener(this, 2));//pay
    }

    public final void showTransportAndTotal(int itemsTotalWithDiscount, int taxAmount) {
        TextHelpers.setFormattedText("%,d", new Object[]{transportCost}, " تومان", transportCostView);
        // Payable is discounted items plus transport plus tax; e.g. 21648 + 5000 + 1949 = 28597.
        TextHelpers.setFormattedText("%,d", new Object[]{(itemsTotalWithDiscount + transportCost + taxAmount)}, " تومان", totalView);
    }
}
