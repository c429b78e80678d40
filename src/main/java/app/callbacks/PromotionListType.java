package app.callbacks;

import java.util.List;

import model.entity.Promotion;

import reflect.TypeReference;

/**
 * Subclassing keeps List<Promotion> as the generic superclass, so reflection can still read it
 * despite erasure.
 */
class PromotionListType extends TypeReference<List<Promotion>> {
    public PromotionListType() { }
}
