/*
 * Builds one store row in code: an optional radio button, then a weighted column holding name and
 * address. In selectable mode the row takes the taps itself: it checks its own button and passes
 * itself to the listener. Nothing here unchecks other rows.
 */
package ordering;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import model.Manager;

/**
 * One store row: name and address, plus a radio button unless the row is read-only. A tap on a
 * selectable row checks it and tells the listener.
 */
public class StoreItemView extends LinearLayout implements View.OnClickListener {
    public final Manager.Store store;
    public RadioButton radioButton;
    public OnAddressCheckedListener listener;

    public StoreItemView(Context context, Manager.Store store, boolean readOnly) {
        super(context);
        this.store = store;
        setOrientation(HORIZONTAL);
        setPadding(16, 16, 16, 16);
        if (!readOnly) {
            radioButton = new RadioButton(context);
            // Taps go to the whole row, so the listener hears every check.
            radioButton.setClickable(false);
            addView(radioButton);
            setOnClickListener(this);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView name = new TextView(context);
        name.setText(store.StoreName);
        texts.addView(name);
        TextView address = new TextView(context);
        address.setText(store.Address);
        texts.addView(address);
        // Width 0 with weight 1 gives the text column all the space left after the radio button.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setOnAddressCheckedListener(OnAddressCheckedListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        // Only for selectable rows, since radioButton is created only when readOnly is false.
        radioButton.setChecked(checked);
    }

    public Manager.Store getStore() {
        return store;
    }

    @Override
    public void onClick(View view) {
        setChecked(true);
        // The listener must be set before a selectable row can be tapped; a null listener throws
        // NullPointerException here.
        listener.onAddressChecked(this);
    }

    public interface OnAddressCheckedListener {
        void onAddressChecked(StoreItemView view);
    }
}
