/*
 * Handles two buttons on MainActivity: kind 0 opens BuySludgeActivity, and any other kind opens
 * ProductListActivity with a title and the Promotion product type.
 */
package app.callbacks;

import activity.BuySludgeActivity;
import activity.MainActivity;
import activity.ProductListActivity;

import android.content.Intent;
import android.view.View;

import model.entity.BaseProduct;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, BuySludgeActivity.class));
                break;
            default:
                // Every kind other than 0 lands here, so a new kind needs its own case.
                Intent intent = new Intent(activity, ProductListActivity.class);
                intent.putExtra("Title", "بسته‌های ویژه");
                intent.putExtra("ProductType", BaseProduct.ProductType.Promotion);
                activity.startActivity(intent);
        }
    }
}
