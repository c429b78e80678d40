/*
 * Alert button handler that just dismisses the alert it was clicked in.
 */
package app.callbacks;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DismissAlertListener implements SweetAlertDialog.OnSweetClickListener {
    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
