package app.callbacks;

import java.util.List;

import model.MostProduct;

/**
 * Its field b is the parse type for MainRequestCallback's default kind.
 */
class MostProductListToken5 extends P2.a_2<List<MostProduct>> {
    public MostProductListToken5() {}
}
