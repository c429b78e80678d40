package app.callbacks;

import java.util.List;

import model.entity.Filter;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps List<Filter> as the generic superclass, so reflection can still read it
 * despite erasure.
 */
class FilterListType extends TypeToken<List<Filter>> {
    public FilterListType() { }
}
