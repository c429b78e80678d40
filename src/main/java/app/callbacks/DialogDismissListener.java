package app.callbacks;

import android.content.DialogInterface;

/**
 * Because the activity finishes on dismiss, closing this dialog by any means ends the product
 * screen.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ShoppingCartCallback2 owner;

    public DialogDismissListener(ShoppingCartCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.activity.finish();
    }
}
