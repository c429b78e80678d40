/*
 * Recomputes three price labels each time the quantity picker changes: the current total, the
 * total at the old price, and the difference between them. Each is formatted with digit grouping
 * and a currency suffix. Prices and pack size are fixed at construction; only the picked count
 * varies.
 */
package app.callbacks;

import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public final class PriceTotalUpdater implements ValueChangedListener {
    public final TextView totalView;
    public final int price;
    public final int packCount;
    public final TextView oldTotalView;
    public final int oldPrice;
    public final TextView savingView;

    public PriceTotalUpdater(TextView totalView, int price, int packCount, TextView oldTotalView, int oldPrice, TextView savingView) {
        this.totalView = totalView;
        this.price = price;
        this.packCount = packCount;
        this.oldTotalView = oldTotalView;
        this.oldPrice = oldPrice;
        this.savingView = savingView;
    }

    @Override
    public final void valueChanged(int value, ActionEnum action) {

        // Each total is unit price times pack size times picked count; price 12000, packCount 4
        // and value 2 give 96000. The action argument is ignored. Products above Integer.MAX_VALUE
        // wrap around, as int arithmetic does.
        int totalPrice = this.price * this.packCount * value;
        // %,d uses the default locale's grouping, so 96000 prints as 96,000 in an English locale.
        this.totalView.setText(String.format("%,d", totalPrice) + " " + "تومان");
        int oldTotalPrice = this.oldPrice * this.packCount * value;
        this.oldTotalView.setText(String.format("%,d", oldTotalPrice) + " " + "تومان");
        // This is the old total minus the total, so it is negative when the old price is
        // lower.
        int saving = oldTotalPrice - totalPrice;
        this.savingView.setText(String.format("%,d", saving) + " " + "تومان");
    }
}
