/*
 * Handles the favorite and add-to-cart buttons on an engine oil details page. For the favorite
 * action, the state stored in the favorite button's tag is flipped. IsFavorite and the icon are
 * set to the new state, and the engine oil is asked to add or remove itself as a favorite under
 * the OilEngine type. The heart animation runs forward or backward, and the new state is saved in
 * the tag. The cart action opens the quantity dialog with the product's price, discount, stock,
 * packing label and pack count.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.carser.app.R;

import model.entity.BaseProduct;
import model.entity.OilEngine;

public final class OilEngineClickListener implements View.OnClickListener {
    // 0 toggles the favorite state, any other value opens the quantity dialog.
    public final int mode;
    public final ProductDetailsActivity activity;
    public final OilEngine engine;

    public OilEngineClickListener(ProductDetailsActivity activity, OilEngine engine, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.engine = engine;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.favoriteAnimation.setVisibility(View.VISIBLE);
                boolean status = Boolean.parseBoolean(activity.favoriteButton.getTag().toString());
                // True in the tag means it is a favorite now; the tap undoes it, and speed -1
                // plays the animation backward.
                if (status) {
                    activity.favoriteAnimation.setSpeed(-1);
                    engine.IsFavorite = false;
                    activity.favoriteButton.setImageResource(R.drawable.ic_heart_border_black_24dp);
                    engine.removeFavorite(BaseProduct.ProductType.OilEngine, engine.Id);
                } else {
                    activity.favoriteAnimation.setSpeed(1);
                    engine.IsFavorite = true;
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_black);
                    engine.addFavorite(BaseProduct.ProductType.OilEngine, engine.Id);
                }
                activity.favoriteAnimation.playAnimation();
                // The tag must match IsFavorite, since the next tap and the animation's end both
                // read it.
                activity.favoriteButton.setTag(engine.IsFavorite);
                return;
            }
            default: {
                BaseProduct.ProductType productType = activity.productType;
                // The product's own Packing value is passed as the unit label shown in the dialog.
                activity.showQuantityDialog(productType, engine.Price_Id, engine.Discount, engine.AvailableCount, engine.Price, engine.NewPrice, engine.Packing, engine.CountOnPack);
                return;
            }
        }
    }
}
