package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.MostProduct;

/**
 * Its getType() is the parse type for MainRequestCallback kind 2.
 */
class MostProductListToken3 extends TypeToken<List<MostProduct>> {
    public MostProductListToken3() {}
}
