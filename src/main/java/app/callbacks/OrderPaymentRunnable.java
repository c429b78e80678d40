/*
 * Runs after an order succeeds. It empties the shopping cart and turns the waiting dialog into a
 * success message that shows the invoice number. It also picks what the confirm button does from
 * the pay type.
 */
package app.callbacks;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

public final class OrderPaymentRunnable implements Runnable {

    public final String invoiceId;
    public final int payType;
    public final SweetAlertDialog dialog;
    public final OrderResponseCallback callback;

    public OrderPaymentRunnable(final OrderResponseCallback callback, final SweetAlertDialog dialog, final String invoiceId, final int payType) {
        this.callback = callback;
        this.dialog = dialog;
        this.invoiceId = invoiceId;
        this.payType = payType;
    }

    @Override
    public void run() {
        callback.getClass();
        MyApp.manager.List_ShoppingCart.clear();
        // The cart was just cleared, so the count passed on is 0.
        callback.activity.updateCartCount(MyApp.manager.List_ShoppingCart.size());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setConfirmText("باشه");
        dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        dialog.setContentText("سفارش شما با موفقیت ثبت شد.\n\nشماره سفارش : " + invoiceId)
                .showCancelButton(false);
        final SweetAlertDialog.OnSweetClickListener listener;
        // Pay type 1 (offline) gets SweetClickHandler mode 4 with the default confirm text. Any
        // other type gets a confirm button that opens online payment for this invoice.
        if (payType == 1)
            listener = new SweetClickHandler(4, callback);
        else {
            dialog.setConfirmText("پرداخت آنلاین صورتحساب");
            listener = new PaymentClickListener(callback, invoiceId);
        }
        dialog.setConfirmClickListener(listener);
    }
}
