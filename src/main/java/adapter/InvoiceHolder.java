package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c0.Y_2;

/**
 * Fields start null and are filled by InvoiceAdapter.g.
 */
public final class InvoiceHolder extends Y_2 {
    public TextView amountText;
    public TextView dueDateText;
    public ImageView detailsButton;
    public ConstraintLayout payLayout;
    public TextView idText;
    public TextView payButton;
    public TextView statusText;

    public InvoiceHolder(View itemView) {
        super(itemView);
    }
}
