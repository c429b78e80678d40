// Stand-in for the image slider's indicator controller (com.smarteist.autoimageslider): only the
// type of the indicator-click listener, which the app's SweetClickHandler (kind 3) implements.
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public class DrawController {
    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
