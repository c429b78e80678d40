/*
 * Handles clicks on a Promotion product's details screen. Mode 0 toggles whether the promotion is
 * a favorite, keeping the product flag, the heart image, the animation and the stored favorites in
 * agreement. Any other mode opens the activity's quantity dialog with the promotion's price and
 * packing data.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.carser.app.R;

import model.entity.BaseProduct;
import model.entity.Promotion;

public final class PromotionClickListener implements View.OnClickListener {

    public final Promotion product;
    public final ProductDetailsActivity activity;
    public final int mode;

    public PromotionClickListener(final ProductDetailsActivity activity, final Promotion product, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.favoriteAnimation.setVisibility(View.VISIBLE);
                // True means the product is currently a favorite and gets removed, and false or
                // other text means it gets added. The tag must already be set, because toString is
                // called on it.
                boolean removed = Boolean.parseBoolean(activity.favoriteButton.getTag().toString());
                if (removed) {
                    activity.favoriteAnimation.setSpeed(-1);
                    product.IsFavorite = false;
                    activity.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                    product.removeFavorite(BaseProduct.ProductType.Promotion, product.Id);
                } else {
                    activity.favoriteAnimation.setSpeed(1);
                    product.IsFavorite = true;
                    activity.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                    product.addFavorite(BaseProduct.ProductType.Promotion, product.Id);
                }
                activity.favoriteAnimation.playAnimation();
                // The tag carries the state between clicks, so it is updated after every toggle.
                activity.favoriteButton.setTag(product.IsFavorite);
                break;
            }
            default:
                // Promotions use the same dialog arguments as OilHydraulic products, including
                // Packing as the unit.
                activity.showQuantityDialog(activity.productType, product.Price_Id, product.Discount, product.AvailableCount, product.Price, product.NewPrice, product.Packing, product.CountOnPack);
        }
    }
}
