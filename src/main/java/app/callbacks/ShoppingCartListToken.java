package app.callbacks;

import java.util.List;

import model.Manager;

/**
 * Its field b is the parse type for ShoppingCartRequestCallback kind 0.
 */
class ShoppingCartListToken extends P2.a_2<List<Manager.ShoppingCart>> {
    public ShoppingCartListToken() {}
}
