package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.entity.OilBrake;

/**
 * Subclassing keeps the List<OilBrake> element type available at runtime despite erasure.
 */
class OilBrakeListToken extends TypeToken<List<OilBrake>> {
    public OilBrakeListToken() { }
}
