/*
 * Handles taps across product lists with one listener type that switches on an action code fixed
 * at construction. Codes 1, 3, 7, 9, 11, 13, 15 and 18 toggle a favorite. For those, target is a
 * row's view holder and payload its entity, and the current state is read from the heart view's
 * tag rather than from the entity. The other codes open ProductDetailsActivity with "id" and
 * "ProductType" extras. The type comes from payload for codes 0, 5, 6 and 17, and from an adapter
 * passed as target for the rest. Any unmatched code, 19 included, falls to the Supplement branch
 * in default. Every branch casts target and payload, so a wrong pairing throws ClassCastException
 * on tap.
 */
package adapter;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import model.MostProduct;
import model.SearchResult;
import model.entity.BaseProduct;
import model.entity.FavoriteProduct;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.InvoiceDetails;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

public final class ProductClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 18, negative ones included, reaches
     * the default branch.
     */
    public final int action;
    /**
     * Their types depend on action: target is a data object, view holder or adapter, and payload
     * is an entity or a ProductType.
     */
    public final Object target, payload;

    /**
     * Stores the three values without checks; a mismatch only shows up when onClick casts them.
     */
    public ProductClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        // Every detail-opening branch starts the activity from MyApp.activityContext, so that
        // context must be set when the tap happens.
        switch (action) {
        // Favorite-product row: the id comes from Product_Id and the type from payload.
        case 0: {
            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((FavoriteProduct) target).Product_Id);
            intent.putExtra("ProductType", (BaseProduct.ProductType)payload);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Filter favorite toggle. The steps run in a fixed order: reveal the animation view, read
        // the old state, flip the entity, swap the heart image, update stored favorites, play,
        // then write the new state to the tag for the next tap.
        case 1: {
            FilterViewHolder host = (FilterViewHolder)target;
            host.animation.setVisibility(View.VISIBLE);
            // The tag is set from a Boolean, so toString gives "true" or "false". parseBoolean
            // returns false for any other text, and a null tag throws here.
            boolean isFavorite = Boolean.parseBoolean(host.favoriteButton.getTag().toString());

            Filter entity = (Filter)payload;
            if (isFavorite) {
                // A negative speed plays the Lottie animation backward, undoing the fill when a
                // favorite is removed; speed 1 plays it forward when adding.
                host.animation.setSpeed(-1);
                entity.IsFavorite = false;
                host.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                // Removal is keyed by product type and Id, so the same Id under another type is a
                // separate favorite.
                entity.removeFavorite(BaseProduct.ProductType.FilterOil, entity.Id);
            } else {
                host.animation.setSpeed(1);
                entity.IsFavorite = true;
                host.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                entity.addFavorite(BaseProduct.ProductType.FilterOil, entity.Id);
            }

            host.animation.playAnimation();
            // Writing the flipped flag back keeps tag and entity in step; without it a second tap
            // would read the stale value and toggle the same way again.
            host.favoriteButton.setTag(entity.IsFavorite);
            break;
        }
        // Filter row open: the id comes from the payload entity, and the ProductType from the
        // FilterAdapter's type field rather than from the entity.
        case 2: {
            FilterAdapter host = (FilterAdapter)target;

            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((Filter)payload).Id);
            intent.putExtra("ProductType", host.type);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Grace toggle with the same steps as case 1; IsFavorite is set from the boxed Boolean
        // constants, and that boxed value goes to the tag.
        case 3: {
            GraceViewHolder host = (GraceViewHolder)target;
            host.animation.setVisibility(View.VISIBLE);
            boolean isFavorite = Boolean.parseBoolean(host.favoriteButton.getTag().toString());

            Grace entity = (Grace)payload;
            if (isFavorite) {
                host.animation.setSpeed(-1);
                entity.IsFavorite = Boolean.FALSE;
                host.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                entity.removeFavorite(BaseProduct.ProductType.Grace, entity.Id);
            } else {
                host.animation.setSpeed(1);
                entity.IsFavorite = Boolean.TRUE;
                host.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                entity.addFavorite(BaseProduct.ProductType.Grace, entity.Id);
            }

            host.animation.playAnimation();
            host.favoriteButton.setTag(entity.IsFavorite);
            break;
        }
        // Grace row open, with the type taken from GraceAdapter.productType.
        case 4: {
            GraceAdapter host = (GraceAdapter)target;

            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((Grace)payload).Id);
            intent.putExtra("ProductType", host.productType);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Invoice line: the id comes from the line's Product_Id and the type from payload.
        case 5: {
            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((InvoiceDetails)target).Product_Id);
            intent.putExtra("ProductType", (BaseProduct.ProductType)payload);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Most-product row: the id comes from MostProduct.Id and the type from payload.
        case 6: {
            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((MostProduct)target).Id);
            intent.putExtra("ProductType", (BaseProduct.ProductType)payload);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Brake-oil toggle; this holder and the ones for cases 9, 11 and 13 name the animation
        // field animationView instead of animation.
        case 7: {
            OilBrakeViewHolder host = (OilBrakeViewHolder)target;
            host.animationView.setVisibility(View.VISIBLE);
            final boolean isFavorite = Boolean.parseBoolean(host.favoriteButton.getTag().toString());

            OilBrake entity = (OilBrake)payload;
            if (isFavorite) {
                host.animationView.setSpeed(-1);
                entity.IsFavorite = Boolean.FALSE;
                host.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                entity.removeFavorite(BaseProduct.ProductType.OilBrake, entity.Id);
            } else {
                host.animationView.setSpeed(1);
                entity.IsFavorite = Boolean.TRUE;
                host.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                entity.addFavorite(BaseProduct.ProductType.OilBrake, entity.Id);
            }

            host.animationView.playAnimation();
            host.favoriteButton.setTag(entity.IsFavorite);
            break;
        }
        // Brake-oil row open, with the type taken from OilBrakeAdapter.productType.
        case 8: {
            OilBrakeAdapter host = (OilBrakeAdapter)target;

            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((OilBrake)payload).Id);
            intent.putExtra("ProductType", host.productType);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Engine-oil toggle, same sequence, stored under ProductType.OilEngine.
        case 9: {
            OilEngineViewHolder host = (OilEngineViewHolder)target;
            host.animationView.setVisibility(View.VISIBLE);
            final boolean isFavorite = Boolean.parseBoolean(host.favoriteButton.getTag().toString());

            OilEngine entity = (OilEngine)payload;
            if (isFavorite) {
                host.animationView.setSpeed(-1);
                entity.IsFavorite = Boolean.FALSE;
                host.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                entity.removeFavorite(BaseProduct.ProductType.OilEngine, entity.Id);
            } else {
                host.animationView.setSpeed(1);
                entity.IsFavorite = Boolean.TRUE;
                host.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                entity.addFavorite(BaseProduct.ProductType.OilEngine, entity.Id);
            }

            host.animationView.playAnimation();
            host.favoriteButton.setTag(entity.IsFavorite);
            break;
        }
        // Engine-oil row open, with the type taken from OilEngineAdapter.productType.
        case 10: {
            OilEngineAdapter host = (OilEngineAdapter)target;

            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((OilEngine)payload).Id);
            intent.putExtra("ProductType", host.productType);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Gear-oil toggle, same sequence, stored under ProductType.OilGear.
        case 11: {
            OilGearViewHolder host = (OilGearViewHolder)target;
            host.animationView.setVisibility(View.VISIBLE);
            final boolean isFavorite = Boolean.parseBoolean(host.favoriteButton.getTag().toString());

            OilGear entity = (OilGear)payload;
            if (isFavorite) {
                host.animationView.setSpeed(-1);
                entity.IsFavorite = Boolean.FALSE;
                host.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                entity.removeFavorite(BaseProduct.ProductType.OilGear, entity.Id);
            } else {
                host.animationView.setSpeed(1);
                entity.IsFavorite = Boolean.TRUE;
                host.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                entity.addFavorite(BaseProduct.ProductType.OilGear, entity.Id);
            }

            host.animationView.playAnimation();
            host.favoriteButton.setTag(entity.IsFavorite);
            break;
        }
        // Gear-oil row open, with the type taken from OilGearAdapter.productType.
        case 12: {
            OilGearAdapter host = (OilGearAdapter)target;

            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((OilGear)payload).Id);
            intent.putExtra("ProductType", host.productType);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        case 13: {
            // This favorite branch pairs OilHydraulicViewHolder with an OilHydraulic entity. Callers
            // must pass exactly those types.
            OilHydraulicViewHolder host = (OilHydraulicViewHolder)target;
            host.animationView.setVisibility(View.VISIBLE);
            boolean isFavorite = Boolean.parseBoolean(host.favoriteButton.getTag().toString());

            OilHydraulic entity = (OilHydraulic)payload;
            if (isFavorite) {
                host.animationView.setSpeed(-1);
                entity.IsFavorite = Boolean.FALSE;
                host.favoriteButton.setImageResource(R.drawable.heart_empty_mobileapp);
                entity.removeFavorite(BaseProduct.ProductType.OilHydraulic, entity.Id);
            } else {
                host.animationView.setSpeed(1);
                entity.IsFavorite = Boolean.TRUE;
                host.favoriteButton.setImageResource(R.drawable.heart_fill_mobileapp);
                entity.addFavorite(BaseProduct.ProductType.OilHydraulic, entity.Id);
            }

            host.animationView.playAnimation();
            host.favoriteButton.setTag(entity.IsFavorite);
            break;
        }
        // Hydraulic-oil row open, with the type taken from OilHydraulicAdapter.productType.
        case 14: {
            OilHydraulicAdapter host = (OilHydraulicAdapter)target;

            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((OilHydraulic)payload).Id);
            intent.putExtra("ProductType", host.productType);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Promotion toggle, stored under ProductType.Promotion.
        case 15: {
            PromotionViewHolder host = (PromotionViewHolder)target;
            host.favoriteAnimation.setVisibility(View.VISIBLE);
            // Promotion rows keep their state on favoriteIcon and animate favoriteAnimation. The
            // field names differ, but the toggle steps are the same.
            boolean isFavorite = Boolean.parseBoolean(host.favoriteIcon.getTag().toString());

            Promotion entity = (Promotion)payload;
            if (isFavorite) {
                host.favoriteAnimation.setSpeed(-1);
                entity.IsFavorite = Boolean.FALSE;
                host.favoriteIcon.setImageResource(R.drawable.heart_empty_mobileapp);
                entity.removeFavorite(BaseProduct.ProductType.Promotion, entity.Id);
            } else {
                host.favoriteAnimation.setSpeed(1);
                entity.IsFavorite = Boolean.TRUE;
                host.favoriteIcon.setImageResource(R.drawable.heart_fill_mobileapp);
                entity.addFavorite(BaseProduct.ProductType.Promotion, entity.Id);
            }

            host.favoriteAnimation.playAnimation();
            host.favoriteIcon.setTag(entity.IsFavorite);
            break;
        }
        // Promotion row open, with the type taken from PromotionAdapter.productType.
        case 16: {
            PromotionAdapter host = (PromotionAdapter)target;

            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((Promotion)payload).Id);
            intent.putExtra("ProductType", host.productType);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Search result: the id comes from SearchResult.Id and the type from payload, as in cases
        // 0, 5 and 6.
        case 17: {
            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((SearchResult)target).Id);
            intent.putExtra("ProductType", (BaseProduct.ProductType)payload);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        // Supplement toggle; SupplementAdapter binds each heart icon with action 18 and its
        // SupplementViewHolder.
        case 18: {
            SupplementViewHolder host = (SupplementViewHolder)target;
            host.favoriteAnimation.setVisibility(View.VISIBLE);
            final boolean isFavorite = Boolean.parseBoolean(host.favoriteIcon.getTag().toString());

            Supplement entity = (Supplement)payload;
            if (isFavorite) {
                host.favoriteAnimation.setSpeed(-1);
                entity.IsFavorite = Boolean.FALSE;
                host.favoriteIcon.setImageResource(R.drawable.heart_empty_mobileapp);
                entity.removeFavorite(BaseProduct.ProductType.Supplement, entity.Id);
            } else {
                host.favoriteAnimation.setSpeed(1);
                entity.IsFavorite = Boolean.TRUE;
                host.favoriteIcon.setImageResource(R.drawable.heart_fill_mobileapp);
                entity.addFavorite(BaseProduct.ProductType.Supplement, entity.Id);
            }

            host.favoriteAnimation.playAnimation();
            host.favoriteIcon.setTag(entity.IsFavorite);
            break;
        }
        // Supplement row open. SupplementAdapter binds its row container with action 19, which
        // lands here. Any other unmatched code also lands here and throws unless its target is a
        // SupplementAdapter.
        default: {
            SupplementAdapter host = (SupplementAdapter)target;

            Intent intent = new Intent(MyApp.activityContext, ProductDetailsActivity.class);
            intent.putExtra("id", ((Supplement)payload).Id);
            intent.putExtra("ProductType", host.productType);
            MyApp.activityContext.startActivity(intent);
            break;
        }
        }
    }
}
