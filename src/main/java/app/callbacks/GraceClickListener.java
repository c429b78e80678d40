/*
 * Handles clicks on a Grace product's details screen. Mode 0 toggles the product's favorite state
 * and updates the heart button, the animation and the stored favorites to match. Any other mode
 * opens the activity's quantity dialog for this product.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.carser.app.R;

import model.entity.BaseProduct;
import model.entity.Grace;

public final class GraceClickListener implements View.OnClickListener {

    public final Grace product;
    public final ProductDetailsActivity activity;
    public final int mode;

    public GraceClickListener(final ProductDetailsActivity activity, final Grace product, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.favoriteAnimation.setVisibility(View.VISIBLE);
                // The tag holds the favorite state written at the end of the previous click, so
                // true means the product is a favorite and this click removes it. Any other text
                // adds it, and the tag must be set before the first click.
                boolean removed = Boolean.parseBoolean(activity.favoriteButton.getTag().toString());
                if (removed) {
                    activity.favoriteAnimation.setSpeed(-1);
                    product.IsFavorite = false;
                    activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                    product.removeFavorite(BaseProduct.ProductType.Grace, product.Id);
                } else {
                    activity.favoriteAnimation.setSpeed(1);
                    product.IsFavorite = true;
                    activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                    product.addFavorite(BaseProduct.ProductType.Grace, product.Id);
                }
                activity.favoriteAnimation.playAnimation();
                // Writing the new state back makes the next click take the opposite branch.
                activity.favoriteButton.setTag(product.IsFavorite);
                break;
            }
            default:
                // This passes a fixed unit label where the other product listeners pass the
                // product's Packing field.
                activity.showQuantityDialog(activity.productType, product.Price_Id, product.Discount, product.AvailableCount, product.Price, product.NewPrice, "عدد", product.CountOnPack);
        }
    }
}
