// Stand-in for the value-changed listener type of the number picker
// (com.travijuu.numberpicker.library.NumberPicker): told the new value and which button changed it.
package com.travijuu.numberpicker.library.Interface;

import com.travijuu.numberpicker.library.Enums.ActionEnum;

public interface ValueChangedListener {
    void valueChanged(int value, ActionEnum action);
}
