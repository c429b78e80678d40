package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.MostProduct;

/**
 * Its getType() is the parse type for MainRequestCallback kind 4.
 */
class MostProductListToken4 extends TypeToken<List<MostProduct>> {
    public MostProductListToken4() {}
}
