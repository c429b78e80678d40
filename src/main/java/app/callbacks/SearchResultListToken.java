package app.callbacks;

import java.util.List;

import model.SearchResult;

/**
 * Same pattern as the other tokens, typed as List<SearchResult>.
 */
class SearchResultListToken extends P2.a_2<List<SearchResult>> {
    public SearchResultListToken() {}
}
