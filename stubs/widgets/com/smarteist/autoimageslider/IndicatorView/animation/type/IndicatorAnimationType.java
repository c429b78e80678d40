// Stand-in for the image-slider library's indicator animation types (only the one the app uses).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
