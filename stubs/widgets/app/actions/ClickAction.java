// Stand-in for the indicator-click listener type of the image slider
// (com.smarteist.autoimageslider.SliderView): the app's SweetClickHandler (kind 3) implements it.
package app.actions;

public interface ClickAction {
    void onIndicatorClicked(int position);
}
