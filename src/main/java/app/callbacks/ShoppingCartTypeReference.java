package app.callbacks;

import java.util.List;

import model.Manager;

/**
 * Its field b is passed to the parser in ShoppingCartCallback2 to read the cart list.
 */
class ShoppingCartTypeReference extends P2.a_2<List<Manager.ShoppingCart>> {
    public ShoppingCartTypeReference() {
    }
}
