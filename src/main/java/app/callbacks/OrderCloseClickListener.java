/*
 * Finishes the order activity when the dialog button it is attached to is clicked.
 */
package app.callbacks;

import activity.OrderActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class OrderCloseClickListener implements SweetAlertDialog.OnSweetClickListener {

    public final OrderActivity activity;

    public OrderCloseClickListener(final OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        activity.finish();
    }
}
