package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.MostProduct;

/**
 * Its getType() is the parse type for MainRequestCallback's default kind.
 */
class MostProductListToken5 extends TypeToken<List<MostProduct>> {
    public MostProductListToken5() {}
}
