package app.callbacks;

import java.util.List;

import model.entity.FavoriteProduct;

/**
 * Subclassing keeps the List<FavoriteProduct> element type available at runtime despite erasure.
 */
class FavoriteProductListToken extends P2.TypeToken<List<FavoriteProduct>> {
    public FavoriteProductListToken() { }
}
