/*
 * Removes a favorite on long press. It asks BaseProduct to drop the product by type and id, then
 * posts a FavoriteRemoveTask to MyApp.handler, which removes the row at the bound position and
 * refreshes the adapter.
 */
package adapter;

import android.view.View;

import ir.carser.app.MyApp;

import model.entity.BaseProduct;
import model.entity.FavoriteProduct;

public final class FavoriteLongClickListener implements View.OnLongClickListener {

    public final FavoriteAdapter adapter;

    public final BaseProduct.ProductType type;

    public final FavoriteProduct product;

    public final int position;

    public FavoriteLongClickListener(FavoriteAdapter adapter, BaseProduct.ProductType type, FavoriteProduct product, int position) {
        this.adapter = adapter;
        this.type = type;
        this.product = product;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {

        new BaseProduct().removeFavorite(type, product.Product_Id);

        MyApp.handler.post(new FavoriteRemoveTask(adapter, position, product));

        return false;
    }
}
