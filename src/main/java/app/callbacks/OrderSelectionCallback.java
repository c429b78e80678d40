/*
 * Keeps one store selected on the order screen and pushes its id and transport cost into
 * OrderActivity, which then recomputes the displayed totals.
 */
package app.callbacks;

import activity.OrderActivity;

import java.util.ArrayList;

import ordering.StoreItemView;

/**
 * Store choice on the order screen. Checking one store unchecks the others, takes its id and
 * transport cost, and shows the new totals.
 */
public final class OrderSelectionCallback implements StoreItemView.OnAddressCheckedListener {
    public final OrderActivity activity;
    public final ArrayList<StoreItemView> views;
    /**
     * Both amounts are captured when the callback is built, so after the cart changes a new
     * callback is needed.
     */
    public final int itemsTotalWithDiscount;
    public final int taxAmount;

    public OrderSelectionCallback(final OrderActivity activity, final ArrayList<StoreItemView> views, final int itemsTotalWithDiscount, final int taxAmount) {
        this.activity = activity;
        this.views = views;
        this.itemsTotalWithDiscount = itemsTotalWithDiscount;
        this.taxAmount = taxAmount;
    }

    @Override
    public void onAddressChecked(StoreItemView view) {
        // Other stores are compared by identity, so the checked view is never unchecked here. Like
        // a radio group, only one store stays checked.
        for (StoreItemView other : views) {
            if (other != view) {
                other.setChecked(false);
            }
        }
        // Store id and transport cost are written before the totals are recomputed, because
        // showTransportAndTotal reads them from the activity.
        activity.selectedStoreId = view.getStore().Id;
        activity.transportCost = view.getStore().TransportationCost;
        activity.showTransportAndTotal(itemsTotalWithDiscount, taxAmount);
    }
}
