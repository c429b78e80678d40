/*
 * Handles drawer item clicks by turning the item's identifier into an Intent and starting it from
 * MyApp.activityContext, the activity that hosts the drawer. Product identifiers choose a
 * ProductType and a title, and the other identifiers choose a screen. After a start, the current
 * activity is finished unless it is MainActivity. Null items and unknown identifiers start
 * nothing.
 */
package app.network;

import com.mikepenz.materialdrawer.Drawer;

import activity.BuySludgeActivity;
import activity.ContactUsActivity;
import activity.FavoriteActivity;
import activity.InvoiceListActivity;
import activity.MainActivity;
import activity.ProductListActivity;
import activity.ProfileActivity;
import activity.WebActivity;

import android.content.Intent;
import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import ir.carser.app.MyApp;

import model.entity.BaseProduct;

public final class ProductMenuNavigator implements Drawer.OnDrawerItemClickListener
{
	/**
	 * Always returns false, leaving the drawer to handle the click in its default way.
	 */
	@Override
	public boolean onItemClick(final View view, final int position, final IDrawerItem item)
	{
		if (item != null)
		{
			final long identifier = item.getIdentifier();
			Intent intent = null;
			// identifiers 400-409 always open a product list, the others only when not already shown
			if (identifier == 400L)
			{
				// For 400 to 409 the title index is the identifier minus 400, so 403 opens
				// OilBrake with productTitles[3]; productTitles needs at least ten entries.
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.OilEngine);
				intent.putExtra("Title", MyApp.productTitles[0]);
			} else if (identifier == 401L)
			{
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.OilHydraulic);
				intent.putExtra("Title", MyApp.productTitles[1]);
			} else if (identifier == 402L)
			{
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.OilGear);
				intent.putExtra("Title", MyApp.productTitles[2]);
			} else if (identifier == 403L)
			{
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.OilBrake);
				intent.putExtra("Title", MyApp.productTitles[3]);
			} else if (identifier == 404L)
			{
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.Grace);
				intent.putExtra("Title", MyApp.productTitles[4]);
			} else if (identifier == 405L)
			{
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.Supplement);
				intent.putExtra("Title", MyApp.productTitles[5]);
			} else if (identifier == 406L)
			{
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.FilterOil);
				intent.putExtra("Title", MyApp.productTitles[6]);
			} else if (identifier == 407L)
			{
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.FilterAir);
				intent.putExtra("Title", MyApp.productTitles[7]);
			} else if (identifier == 408L)
			{
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.FilterCabin);
				intent.putExtra("Title", MyApp.productTitles[8]);
			} else if (identifier == 409L)
			{
				intent = new Intent(MyApp.activityContext, ProductListActivity.class);
				intent.putExtra("ProductType", BaseProduct.ProductType.FilterGas);
				intent.putExtra("Title", MyApp.productTitles[9]);
			} else if (identifier == 10L)
			{
				// When the current activity is already ProfileActivity, intent stays null and the
				// click does nothing.
				if (!(MyApp.activityContext instanceof ProfileActivity))
				{
					intent = new Intent(MyApp.activityContext, ProfileActivity.class);
				}
			} else if (identifier == 20L)
			{
				if (!(MyApp.activityContext instanceof InvoiceListActivity))
				{
					intent = new Intent(MyApp.activityContext, InvoiceListActivity.class);
				}
			} else if (identifier == 30L)
			{
				if (!(MyApp.activityContext instanceof FavoriteActivity))
				{
					intent = new Intent(MyApp.activityContext, FavoriteActivity.class);
				}
			}
			else if (identifier == 502L)
			{
				if (!(MyApp.activityContext instanceof BuySludgeActivity))
				{
					intent = new Intent(MyApp.activityContext, BuySludgeActivity.class);
				}
			} else if (identifier == 60L)
			{
				if (!(MyApp.activityContext instanceof ContactUsActivity))
				{
					intent = new Intent(MyApp.activityContext, ContactUsActivity.class);
				}
			} else if (identifier == 70L)
			{
				if (!(MyApp.activityContext instanceof WebActivity))
				{
					intent = new Intent(MyApp.activityContext, WebActivity.class);
					intent.putExtra("URL", "https://autoparts.example/home/terms");
					intent.putExtra("Title", "\u0642\u0648\u0627\u0646\u06cc\u0646 \u0648 \u0645\u0642\u0631\u0631\u0627\u062a");
				}
			}
			// intent is null when no identifier matched or the target screen was already current.
			if (intent != null)
			{
				MyApp.activityContext.startActivity(intent);
				// Screens opened from the drawer replace each other instead of piling up, while
				// MainActivity is kept.
				if (!(MyApp.activityContext instanceof MainActivity))
				{
					MyApp.activityContext.finish();
				}
			}
		}
		return false;
	}
}
