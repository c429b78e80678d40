package app.callbacks;

import java.util.List;

import model.entity.OilHydraulic;

import reflect.TypeReference;

/**
 * Subclassing keeps List<OilHydraulic> as the generic superclass, so reflection can still read it
 * despite erasure.
 */
class OilHydraulicListType extends TypeReference<List<OilHydraulic>> {
    public OilHydraulicListType() { }
}
