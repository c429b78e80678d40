/*
 * Handles the favorite and add-to-cart buttons on a supplement's details page. For the favorite
 * action, the state kept in the favorite button's tag is flipped. The supplement's IsFavorite flag
 * and the icon are set to the new state, and the supplement is asked to add or remove itself under
 * the Supplement type. The heart animation plays forward or in reverse, and the new state is saved
 * back into the tag. The cart action opens the activity's quantity dialog with the supplement's
 * price, discount, stock and pack count, using a fixed unit label.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.carser.app.R;

import model.entity.BaseProduct;
import model.entity.Supplement;

public final class SupplementClickListener implements View.OnClickListener {
    // 0 toggles the favorite state, any other value opens the quantity dialog.
    public final int mode;
    public final ProductDetailsActivity activity;
    public final Supplement supplement;

    public SupplementClickListener(ProductDetailsActivity activity, Supplement supplement, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.supplement = supplement;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.favoriteAnimation.setVisibility(View.VISIBLE);
                // The tag is the source of truth for the current state; true means the tap removes
                // the favorite and runs the animation backward.
                boolean status = Boolean.parseBoolean(activity.favoriteButton.getTag().toString());
                if (status) {
                    activity.favoriteAnimation.setSpeed(-1);
                    supplement.IsFavorite = false;
                    activity.favoriteButton.setImageResource(R.drawable.ic_heart_border_black_24dp);
                    supplement.removeFavorite(BaseProduct.ProductType.Supplement, supplement.Id);
                } else {
                    activity.favoriteAnimation.setSpeed(1);
                    supplement.IsFavorite = true;
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_black);
                    supplement.addFavorite(BaseProduct.ProductType.Supplement, supplement.Id);
                }
                activity.favoriteAnimation.playAnimation();
                // Saving IsFavorite into the tag keeps the next tap and the animation-end icon
                // consistent with this change.
                activity.favoriteButton.setTag(supplement.IsFavorite);
                return;
            }
            default: {
                BaseProduct.ProductType productType = activity.productType;
                // The cart request uses the activity's product type, while the favorite calls
                // above use the fixed Supplement type.
                activity.showQuantityDialog(productType, supplement.Price_Id, supplement.Discount, supplement.AvailableCount, supplement.Price, supplement.NewPrice, "عدد", supplement.CountOnPack);
                return;
            }
        }
    }
}
