package app.callbacks;

import activity.ShoppingCartActivity;

import android.content.Context;
import android.content.Intent;

import app.actions.ClickAction;
import app.dialogs.ConfirmListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Dialog click handler whose action depends on kind. target must be the callback type that kind
 * expects, or the cast throws ClassCastException.
 */
public final class SweetClickHandler implements SweetAlertDialog.OnSweetClickListener, ConfirmListener, ClickAction {
    public final int kind;
    public final Object target;

    public SweetClickHandler(int kind, Object o) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Kinds 0 and 1 finish the activity without dismissing the dialog, while kind 4 dismisses
        // first. Any other kind, including 2 and 3, takes the cart branch.
        switch (kind) {
            case 0:
                ((BuySludgeCallback)target).activity.finish();
                return;
            case 1:
                ((ContactUsCallback)target).activity.finish();
                return;
            case 4: {
                CloseActivityCallback callback = (CloseActivityCallback)target;
                dialog.dismiss();
                callback.activity.finish();
                return;
            }
            default: {
                OrderResponseCallback callback = (OrderResponseCallback)target;
                Context context = callback.context;
                // The cart screen is started before the dialog is dismissed.
                context.startActivity(new Intent(context, ShoppingCartActivity.class));
                dialog.dismiss();
                return;
            }
        }
    }
}
