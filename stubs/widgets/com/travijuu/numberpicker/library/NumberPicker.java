// Stand-in for com.travijuu.numberpicker.library.NumberPicker (a quantity picker): a row of a
// minus button, the value and a plus button. Each button steps the value by the unit within
// [min, max] and tells the listener which button it was.
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public class NumberPicker extends LinearLayout {
    private int min = 0, max = 999999, unit = 1, value = 1;
    private final TextView valueText;
    private ValueChangedListener valueListener;

    public NumberPicker(Context context, AttributeSet attrs) {
        // The min, max, value and unit XML attributes are not read in this stub, unlike the
        // library's NumberPicker, so only the setters change them.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Button minus = new Button(context);
        minus.setText("\u2212");
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-unit, ActionEnum.DECREMENT);
            }
        });
        // A plain TextView, so the value can't be typed, unlike the library's editable field.
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        valueText.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(unit, ActionEnum.INCREMENT);
            }
        });
        addView(minus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showValue();
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    // A value outside [min, max] is ignored.
    public void setValue(int value) {
        if (value < min || value > max) return;
        this.value = value;
        showValue();
    }

    public int getValue() {
        return value;
    }

    public void setValueChangedListener(ValueChangedListener listener) {
        valueListener = listener;
    }

    private void step(int delta, ActionEnum action) {
        int next = value + delta;
        if (next < min || next > max) return;
        value = next;
        showValue();
        if (valueListener != null) valueListener.valueChanged(value, action);
    }

    private void showValue() {
        valueText.setText(Integer.toString(value));
    }
}
