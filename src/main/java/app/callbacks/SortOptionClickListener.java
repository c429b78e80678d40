package app.callbacks;

import activity.ProductListActivity;

import android.app.Dialog;
import android.view.View;

import model.entity.BaseProduct;

/**
 * Sort row handler. It sorts the product list by the chosen order, then closes the sort dialog.
 */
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
        Dialog dialog = this.dialog;
        ProductListActivity productListActivity = activity;
        // Indexes 0 to 4 map to price descending, price ascending, discount, favorite and seen.
        // Every other value, including negatives, sorts by Sell.
        switch (sortIndex) {
            case 0:
                productListActivity.sortProducts(BaseProduct.SortType.Price_DESC);
                dialog.dismiss();
                return;
            case 1:
                productListActivity.sortProducts(BaseProduct.SortType.Price_ASC);
                dialog.dismiss();
                return;
            case 2:
                productListActivity.sortProducts(BaseProduct.SortType.Discount);
                dialog.dismiss();
                return;
            case 3:
                productListActivity.sortProducts(BaseProduct.SortType.Favorite);
                dialog.dismiss();
                return;
            case 4:
                productListActivity.sortProducts(BaseProduct.SortType.Seen);
                dialog.dismiss();
                return;
            default:
                productListActivity.sortProducts(BaseProduct.SortType.Sell);
                dialog.dismiss();
                return;
        }
    }
}
