/*
 * Closes the product details screen of the owning AddToCartCallback whenever the dialog it is
 * attached to is dismissed.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AddToCartCallback owner;

    public DialogDismissListener(AddToCartCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.activity.finish();
    }
}
