// Stand-in for the value-changed listener type of the number picker
// (com.travijuu.numberpicker.library.NumberPicker). action is 0 for an increment, 1 for a decrement.
package listeners;

public interface ValueChangeListener {
    void onValuesChanged(int value, int action);
}
