/*
 * Gson type token for List<FavoriteProduct>, used by ResponseCallback kind 0 to keep the element
 * type.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.entity.FavoriteProduct;

class FavoriteProductListToken extends TypeToken<List<FavoriteProduct>> {
    public FavoriteProductListToken() { }
}
