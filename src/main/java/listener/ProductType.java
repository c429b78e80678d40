package listener;

/**
 * Marker type of CartAdapter.productType, which holds the cart's ShoppingCartListener.
 */
public interface ProductType {
}
