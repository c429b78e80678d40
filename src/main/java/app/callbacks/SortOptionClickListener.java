/*
 * Applies one sort order to ProductListActivity when a row of the sort dialog is tapped, then
 * dismisses that dialog. The index from ProductFilterClickListener picks the BaseProduct.SortType,
 * from 0 for Price_DESC up to 5 for Sell.
 */
package app.callbacks;

import activity.ProductListActivity;

import android.app.Dialog;
import android.view.View;

import model.entity.BaseProduct;

public final class SortOptionClickListener implements View.OnClickListener {
    public final int sortIndex;
    public final ProductListActivity activity;
    public final Dialog dialog;

    public SortOptionClickListener(ProductListActivity activity, Dialog dialog, int sortIndex) {
        this.sortIndex = sortIndex;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // sortProducts runs before dismiss, so the list is reordered while the dialog is still
        // open. Any index other than 0 to 4, including negatives, sorts by Sell.
        switch (sortIndex) {
            case 0:
                activity.sortProducts(BaseProduct.SortType.Price_DESC);
                dialog.dismiss();
                return;
            case 1:
                activity.sortProducts(BaseProduct.SortType.Price_ASC);
                dialog.dismiss();
                return;
            case 2:
                activity.sortProducts(BaseProduct.SortType.Discount);
                dialog.dismiss();
                return;
            case 3:
                activity.sortProducts(BaseProduct.SortType.Favorite);
                dialog.dismiss();
                return;
            case 4:
                activity.sortProducts(BaseProduct.SortType.Seen);
                dialog.dismiss();
                return;
            default:
                activity.sortProducts(BaseProduct.SortType.Sell);
                dialog.dismiss();
                return;
        }
    }
}
