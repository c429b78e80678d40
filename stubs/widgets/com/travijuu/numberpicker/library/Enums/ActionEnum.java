// Stand-in for the number picker's action kinds (com.travijuu.numberpicker.library): which button
// changed the value.
package com.travijuu.numberpicker.library.Enums;

public enum ActionEnum {
    /**
     * The library also has MANUAL, for a typed value.
     */
    INCREMENT, DECREMENT
}
