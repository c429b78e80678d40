/*
 * Shows the profile held in MyApp.manager: onCreate copies its fields into text views and adds one
 * StoreItemView per store to linearLayout_List_Store.
 */
package activity;

import app.callbacks.BaseActivity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import model.Manager;

import ordering.StoreItemView;

/**
 * The views are filled from MyApp.manager only in onCreate, so changes made to it afterwards do
 * not show until the activity is created again.
 */
public class ProfileActivity extends BaseActivity {


    //region Properties
    public TextView textView_Name,
            textView_Family,
            textView_Mobile,
            textView_TellNumber,
            textView_Code_National;

    public LinearLayout linearLayout_List_Store;
    //endregion

    /***************************************************************************************************
     * Methods Section
     ***************************************************************************************************
     */


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setupToolbar();
        setPageTitle("پروفایل");

        textView_Mobile = findViewById(R.id.textView_Mobile);
        textView_Name = findViewById(R.id.textView_Name);
        textView_Family = findViewById(R.id.textView_Family);
        textView_Code_National = findViewById(R.id.textView_Code_National);
        textView_TellNumber = findViewById(R.id.textView_TellNumber);

        linearLayout_List_Store = findViewById(R.id.linearLayout_List_Store);

        // MyApp.manager must be non-null when this screen is created, or this first access throws
        // NullPointerException.
        textView_Mobile.setText(MyApp.manager.Mobile);
        textView_Name.setText(MyApp.manager.Name);
        textView_Family.setText(MyApp.manager.Family);
        textView_Code_National.setText(MyApp.manager.NationalID);
        textView_TellNumber.setText(MyApp.manager.BirthDate);
        // Stores are added in list order. An empty List_Store adds nothing, while a null one makes
        // the for-each throw NullPointerException.
        for (Manager.Store store : MyApp.manager.List_Store) {
            linearLayout_List_Store.addView(new StoreItemView(this, store, true));
        }



    }
}
