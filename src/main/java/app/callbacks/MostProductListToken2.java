package app.callbacks;

import java.util.List;

import model.MostProduct;

/**
 * Its field b is the parse type for MainRequestCallback kind 1.
 */
class MostProductListToken2 extends P2.a_2<List<MostProduct>> {
    public MostProductListToken2() {}
}
