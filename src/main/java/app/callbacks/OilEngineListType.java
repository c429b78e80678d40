package app.callbacks;

import java.util.List;

import model.entity.OilEngine;

import reflect.TypeReference;

/**
 * Subclassing keeps List<OilEngine> as the generic superclass, so reflection can still read it
 * despite erasure.
 */
class OilEngineListType extends TypeReference<List<OilEngine>> {
    public OilEngineListType() { }
}
