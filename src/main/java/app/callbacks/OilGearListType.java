package app.callbacks;

import java.util.List;

import model.entity.OilGear;

import reflect.TypeReference;

/**
 * Subclassing keeps List<OilGear> as the generic superclass, so reflection can still read it
 * despite erasure.
 */
class OilGearListType extends TypeReference<List<OilGear>> {
    public OilGearListType() { }
}
