/*
 * Reacts to Spinner selections in two ways, chosen by kind. Kind 0 shows the price of the selected
 * weight in a TextView. Any other kind stores the chosen RegionItem for RegisterActivity in
 * SharedPreferences and sets MyApp.subDomain. The target field is cast to TextView or
 * RegisterActivity to match.
 */
package app.callbacks;

import activity.RegisterActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import ir.carser.app.MyApp;

import app.network.RegionItem;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public SpinnerSelectionListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreSelectionFirst(AdapterView adapterView) {
    }

    private final void ignoreSelectionSecond(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (kind) {
            case 0:
                TextView textView = (TextView) target;
                StringBuilder sb = new StringBuilder();
                // The item at position p counts as p + 1 units. For example, position 2 with
                // SludgePrice 5000 gives 3 * 5000 = 15000, shown as 15,000 with the default
                // locale's digit grouping.
                sb.append(String.format("%,d", Integer.valueOf((position + 1) * MyApp.SludgePrice)));
                sb.append(" تومان");
                textView.setText(sb.toString());
                return;
            default:
                RegisterActivity registerActivity = (RegisterActivity) target;
                RegionItem regionItem = (RegionItem) adapterView.getSelectedItem();
                // Stores the id, title, subdomain and row position under REGISTER_STATE. apply
                // returns before the disk write finishes.
                SharedPreferences.Editor edit = registerActivity.getSharedPreferences("REGISTER_STATE", Context.MODE_PRIVATE).edit();
                int regionId = regionItem.id;
                edit.putInt("Id", regionId);
                String title = regionItem.title;
                edit.putString("Title", title);
                String subDomain = regionItem.subDomain;
                edit.putString("SubDomain", subDomain);
                edit.putInt("Position", position);
                edit.apply();
                // The in-memory subdomain changes at once, without waiting for the asynchronous
                // preference write.
                MyApp.subDomain = subDomain;
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (kind) {
            case 0:
                ignoreSelectionFirst(adapterView);
                return;
            default:
                ignoreSelectionSecond(adapterView);
                return;
        }
    }
}
