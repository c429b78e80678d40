/*
 * Gson TypeToken subclass that fixes List<MostProduct> as a runtime type, which a plain generic
 * class literal cannot carry.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.MostProduct;

/**
 * Its getType() is the parse type for the product lists of MainRequestCallback.
 */
class MostProductListToken extends TypeToken<List<MostProduct>> {
    public MostProductListToken() {}
}
