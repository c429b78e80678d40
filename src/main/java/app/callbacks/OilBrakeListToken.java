package app.callbacks;

import java.util.List;

import model.entity.OilBrake;

/**
 * Subclassing keeps the List<OilBrake> element type available at runtime despite erasure.
 */
class OilBrakeListToken extends P2.TypeToken<List<OilBrake>> {
    public OilBrakeListToken() { }
}
