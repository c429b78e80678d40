/*
 * Gson type token for List<Filter>, keeping the element type that erasure drops.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.entity.Filter;

class FilterListToken extends TypeToken<List<Filter>> {
    public FilterListToken() { }
}
