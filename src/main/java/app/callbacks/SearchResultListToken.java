/*
 * Gson parse type for a List of SearchResult, read through getType().
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.SearchResult;

class SearchResultListToken extends TypeToken<List<SearchResult>> {
    public SearchResultListToken() {}
}
