// Stand-in for the image-slider library's page transformations (only the one the app uses).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
