/*
 * Handles the favorite and add-to-cart buttons on a brake oil details page. For the favorite
 * action, the state stored in the favorite button's tag is flipped. The brake's IsFavorite flag
 * and the button icon follow the new state, and the brake is asked to add or remove itself under
 * the OilBrake type. The heart animation plays forward or backward, and the new state goes back
 * into the tag. The cart action opens the activity's quantity dialog with the brake's price,
 * discount, stock and pack count.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.carser.app.R;

import model.entity.BaseProduct;
import model.entity.OilBrake;

public final class OilBrakeClickListener implements View.OnClickListener {
    // 0 toggles the favorite state, any other value opens the quantity dialog.
    public final int mode;
    public final ProductDetailsActivity activity;
    public final OilBrake brake;

    public OilBrakeClickListener(ProductDetailsActivity activity, OilBrake brake, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.brake = brake;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.favoriteAnimation.setVisibility(View.VISIBLE);
                boolean status = Boolean.parseBoolean(activity.favoriteButton.getTag().toString());
                if (status) {
                    // A favorite is being removed, so the heart animation is played in reverse.
                    activity.favoriteAnimation.setSpeed(-1);
                    brake.IsFavorite = false;
                    activity.favoriteButton.setImageResource(R.drawable.ic_heart_border_black_24dp);
                    brake.removeFavorite(BaseProduct.ProductType.OilBrake, brake.Id);
                } else {
                    activity.favoriteAnimation.setSpeed(1);
                    brake.IsFavorite = true;
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_black);
                    brake.addFavorite(BaseProduct.ProductType.OilBrake, brake.Id);
                }
                activity.favoriteAnimation.playAnimation();
                // Storing the new state in the tag keeps it in line with IsFavorite for the next
                // tap.
                activity.favoriteButton.setTag(brake.IsFavorite);
                return;
            }
            default: {
                BaseProduct.ProductType productType = activity.productType;
                // A fixed unit label is passed here, while the engine and gear listeners pass the
                // product's Packing field.
                activity.showQuantityDialog(productType, brake.Price_Id, brake.Discount, brake.AvailableCount, brake.Price, brake.NewPrice, "کوآرت", brake.CountOnPack);
                return;
            }
        }
    }
}
