package app.callbacks;

import java.util.List;

import model.AppSlider;

/**
 * Its field b is the parse type for MainRequestCallback kind 3.
 */
class AppSliderListToken extends P2.a_2<List<AppSlider>> {
    public AppSliderListToken() {}
}
