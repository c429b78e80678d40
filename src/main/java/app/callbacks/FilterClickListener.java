/*
 * Handles the favorite and add-to-cart buttons on a filter's details page. For the favorite
 * action, the current state is read from the favorite button's tag. The filter's IsFavorite flag
 * and the icon are set to the opposite state, and the filter is asked to add or remove itself as a
 * favorite. The heart animation plays forward or in reverse, and the new state is written back to
 * the tag. The other action opens the activity's quantity dialog with the filter's price,
 * discount, stock and pack data.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.carser.app.R;

import model.entity.BaseProduct;
import model.entity.Filter;

public final class FilterClickListener implements View.OnClickListener {
    // 0 toggles the favorite state, any other value opens the quantity dialog.
    public final int mode;
    public final ProductDetailsActivity activity;
    public final Filter filter;

    public FilterClickListener(ProductDetailsActivity activity, Filter filter, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.favoriteAnimation.setVisibility(View.VISIBLE);
                // A tag of true means the filter is a favorite now, so the tap removes it and the
                // animation runs backward at speed -1.
                boolean status = Boolean.parseBoolean(activity.favoriteButton.getTag().toString());
                if (status) {
                    activity.favoriteAnimation.setSpeed(-1);
                    filter.IsFavorite = false;
                    activity.favoriteButton.setImageResource(R.drawable.ic_heart_border_black_24dp);
                    // The activity's product type is used here rather than a fixed one, because
                    // one Filter class serves the oil, air, cabin and gas filter types.
                    filter.removeFavorite(activity.productType, filter.Id);
                } else {
                    activity.favoriteAnimation.setSpeed(1);
                    filter.IsFavorite = true;
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_black);
                    filter.addFavorite(activity.productType, filter.Id);
                }
                activity.favoriteAnimation.playAnimation();
                // The tag is written last so that it matches IsFavorite for the next tap and for
                // the icon chosen when the animation ends.
                activity.favoriteButton.setTag(filter.IsFavorite);
                return;
            }
            default: {
                BaseProduct.ProductType productType = activity.productType;
                activity.showQuantityDialog(productType, filter.Price_Id, filter.Discount, filter.AvailableCount, filter.Price, filter.NewPrice, "عدد", filter.CountOnPack);
                return;
            }
        }
    }
}
