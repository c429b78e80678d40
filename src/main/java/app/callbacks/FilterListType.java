package app.callbacks;

import java.util.List;

import model.entity.Filter;

import reflect.TypeReference;

/**
 * Subclassing keeps List<Filter> as the generic superclass, so reflection can still read it
 * despite erasure.
 */
class FilterListType extends TypeReference<List<Filter>> {
    public FilterListType() { }
}
