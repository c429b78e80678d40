package app.callbacks;

import java.util.List;

import model.MostProduct;

/**
 * Its field b is the parse type for MainRequestCallback kind 2.
 */
class MostProductListToken3 extends P2.a_2<List<MostProduct>> {
    public MostProductListToken3() {}
}
