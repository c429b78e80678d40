/*
 * Handles the favorite and add-to-cart buttons on a gear oil details page, routing each click by
 * the mode fixed at construction to one of two private handlers. The favorite handler flips the
 * state kept in the favorite button's tag. It updates the gear's IsFavorite flag and icon, adds or
 * removes the favorite under the OilGear type, plays the heart animation forward or in reverse,
 * and saves the new state in the tag. The cart handler opens the quantity dialog with the gear's
 * price, discount, stock, packing label and pack count.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.carser.app.R;

import model.entity.BaseProduct;
import model.entity.OilGear;

public final class OilGearClickListener implements View.OnClickListener {
    // 0 toggles the favorite state, any other value opens the quantity dialog.
    public final int mode;
    public final ProductDetailsActivity activity;
    public final OilGear gear;

    public OilGearClickListener(ProductDetailsActivity activity, OilGear gear, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.gear = gear;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                onFavoriteClick(view);
                return;
            default:
                onAddToCartClick(view);
                return;
        }
    }

    /**
     * Forwards the gear's pricing and stock data to the activity's quantity dialog, using the
     * gear's Packing as the unit label.
     */
    private final void onAddToCartClick(View view) {
        BaseProduct.ProductType productType = activity.productType;
        activity.showQuantityDialog(productType, gear.Price_Id, gear.Discount, gear.AvailableCount, gear.Price, gear.NewPrice, gear.Packing, gear.CountOnPack);
    }

    /**
     * The view argument is unused; all state comes from the activity and the gear object.
     */
    private final void onFavoriteClick(View view) {
        activity.favoriteAnimation.setVisibility(View.VISIBLE);
        boolean status = Boolean.parseBoolean(activity.favoriteButton.getTag().toString());
        if (status) {
            // The favorite is being removed, so the animation plays backward from its end.
            activity.favoriteAnimation.setSpeed(-1);
            gear.IsFavorite = false;
            activity.favoriteButton.setImageResource(R.drawable.ic_heart_border_black_24dp);
            gear.removeFavorite(BaseProduct.ProductType.OilGear, gear.Id);
        } else {
            activity.favoriteAnimation.setSpeed(1);
            gear.IsFavorite = true;
            activity.favoriteButton.setImageResource(R.drawable.ic_favorite_black);
            gear.addFavorite(BaseProduct.ProductType.OilGear, gear.Id);
        }
        activity.favoriteAnimation.playAnimation();
        // The tag is written after the flag so it carries the same value the next tap will read.
        activity.favoriteButton.setTag(gear.IsFavorite);
    }

}
