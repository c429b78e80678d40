package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.Manager;

/**
 * Its getType() is the parse type for the cart lists the cart callbacks read.
 */
class ShoppingCartListToken extends TypeToken<List<Manager.ShoppingCart>> {
    public ShoppingCartListToken() {}
}
