package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.AppSlider;

/**
 * Its getType() is the parse type for MainRequestCallback kind 3.
 */
class AppSliderListToken extends TypeToken<List<AppSlider>> {
    public AppSliderListToken() {}
}
