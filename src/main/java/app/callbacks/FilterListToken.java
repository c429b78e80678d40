package app.callbacks;

import java.util.List;

import model.entity.Filter;

/**
 * Subclassing keeps the List<Filter> element type available at runtime despite erasure.
 */
class FilterListToken extends P2.TypeToken<List<Filter>> {
    public FilterListToken() { }
}
