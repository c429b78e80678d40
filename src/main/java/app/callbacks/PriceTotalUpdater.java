package app.callbacks;

import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

/**
 * Recomputes the three price labels whenever the quantity picker changes. The action argument is
 * ignored.
 */
public final class PriceTotalUpdater implements ValueChangedListener {
    public final TextView firstTotalView;
    public final int firstPrice;
    public final int packCount;
    public final TextView secondTotalView;
    public final int secondPrice;
    public final TextView differenceView;

    public PriceTotalUpdater(TextView firstTotalView, int firstPrice, int packCount, TextView secondTotalView, int secondPrice, TextView differenceView) {
        this.firstTotalView = firstTotalView;
        this.firstPrice = firstPrice;
        this.packCount = packCount;
        this.secondTotalView = secondTotalView;
        this.secondPrice = secondPrice;
        this.differenceView = differenceView;
    }

    @Override
    public final void valueChanged(int value, ActionEnum action) {

        // Total is unit price times items per pack times packs. For example, price 1000, 6 per
        // pack and value 2 give 12,000.
        int totalPrice = this.firstPrice * this.packCount * value;
        this.firstTotalView.setText(String.format("%,d", totalPrice) + " " + "تومان");
        int remainingTotalPrice = this.secondPrice * this.packCount * value;
        this.secondTotalView.setText(String.format("%,d", remainingTotalPrice) + " " + "تومان");
        // This is the second total minus the first, so it is negative when the second price is
        // lower.
        int difference = remainingTotalPrice - totalPrice;
        this.differenceView.setText(String.format("%,d", difference) + " " + "تومان");
    }
}
