/*
 * Handles a button of a SweetAlertDialog shown over ProductListActivity. Both kinds cancel the
 * dialog first. Kind 0 then finishes the activity, and any other kind calls loadProducts.
 */
package app.callbacks;

import activity.ProductListActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ProductListExitClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final int kind;
    public final ProductListActivity activity;

    public ProductListExitClickListener(ProductListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        switch (kind) {
            case 0:
                dialog.cancel();
                activity.finish();
                return;
            default:
                dialog.cancel();
                activity.loadProducts();
                return;
        }
    }
}
