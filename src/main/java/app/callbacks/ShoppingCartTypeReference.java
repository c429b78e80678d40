package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.Manager;

/**
 * Its getType() is passed to the parser in ShoppingCartCallback2 to read the cart list.
 */
class ShoppingCartTypeReference extends TypeToken<List<Manager.ShoppingCart>> {
    public ShoppingCartTypeReference() {
    }
}
