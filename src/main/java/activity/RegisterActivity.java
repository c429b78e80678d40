/*
 * Builds the phone-number registration screen. onCreate fills a province spinner from a fixed
 * list, queues a RegisterRunnable on MyApp.handler, limits the phone field to 11 characters, and
 * wires the spinner, submit button and text field to listener objects that each receive this
 * activity. Results go back through postRegisterResult onto the same handler.
 */
package activity;

import app.callbacks.ActivityClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.InputWatcher;
import app.callbacks.RegisterResultRunnable;
import app.callbacks.RegisterRunnable;
import app.callbacks.SpinnerSelectionListener;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.network.RegionItem;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.ArrayList;

public class RegisterActivity extends BaseActivity {

    public EditText phoneInput;
    public Button submitButton;
    public TextView errorText;
    public Spinner provinceSpinner;

    /**
     * progressDialog is not created in onCreate; it stays null until something assigns it.
     */
    public SweetAlertDialog progressDialog;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);


        submitButton = findViewById(R.id.button_Register);
        phoneInput = findViewById(R.id.editText_Mobile);
        errorText = findViewById(R.id.textView_Error);
        provinceSpinner = findViewById(R.id.spinner);
        // Provinces carry explicit ids, and 9 and 23 are skipped, so a list position does not
        // equal its id; for example, position 8 holds id 10.
        ArrayList<RegionItem> provinceList = new ArrayList<>();
        provinceList.add(new RegionItem(1, "آذربایجان شرقی", "azarbayjan-e."));
        provinceList.add(new RegionItem(2, "آذربایجان غربی", "azarbayjan-w."));
        provinceList.add(new RegionItem(3, "اردبیل", "ardebil."));
        provinceList.add(new RegionItem(4, "اصفهان", "isfahan."));
        provinceList.add(new RegionItem(5, "البرز", "alborz."));
        provinceList.add(new RegionItem(6, "ایلام", "ilam."));
        provinceList.add(new RegionItem(7, "بوشهر", "bushehr."));
        provinceList.add(new RegionItem(8, "تهران", "tehran."));
        provinceList.add(new RegionItem(10, "خراسان جنوبی", "khorasan-j."));
        provinceList.add(new RegionItem(11, "خراسان رضوی", "khorasan-r."));
        provinceList.add(new RegionItem(12, "خراسان شمالی", "khorasan-s."));
        provinceList.add(new RegionItem(13, "خوزستان", "khuzestan."));
        provinceList.add(new RegionItem(14, "زنجان", "zanjan."));
        provinceList.add(new RegionItem(15, "سمنان", "semnan."));
        provinceList.add(new RegionItem(16, "سیستان و بلوچستان", "sistan."));
        provinceList.add(new RegionItem(17, "فارس", "fars."));
        provinceList.add(new RegionItem(18, "قزوین", "qazvin."));
        provinceList.add(new RegionItem(19, "قم", "qom."));
        provinceList.add(new RegionItem(20, "کردستان", "Kurdestan."));
        provinceList.add(new RegionItem(21, "کرمان", "kerman."));
        provinceList.add(new RegionItem(22, "کرمانشاه", "kermanshah."));
        provinceList.add(new RegionItem(24, "گلستان", "golestan."));
        provinceList.add(new RegionItem(25, "گیلان", "gilan."));
        provinceList.add(new RegionItem(26, "لرستان", "lorestan."));
        provinceList.add(new RegionItem(27, "مازندران", "mazandaran."));
        provinceList.add(new RegionItem(28, "مرکزی", "markazi."));
        provinceList.add(new RegionItem(29, "هرمزگان", "hormozgan."));
        provinceList.add(new RegionItem(30, "همدان", "hamedan."));
        provinceList.add(new RegionItem(31, "یزد", "yazd."));
        // ArrayAdapter shows each RegionItem through its toString() in the black_spinner_item
        // layout.
        ArrayAdapter<RegionItem> adapter = new ArrayAdapter<RegionItem>(this,
                R.layout.black_spinner_item, provinceList);
        provinceSpinner.setAdapter(adapter);
        // Android calls onItemSelected for the initial selection once the spinner is laid out, so
        // the listener also fires for the first province without any user input.
        provinceSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));


        // The runnable is posted rather than run inline, so it runs when MyApp.handler reaches it,
        // after this call has returned.
        MyApp.handler.post(new RegisterRunnable(this, 0));

        // Limit the input to 11 characters
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Submit starts disabled, and the error text starts INVISIBLE, which keeps its space so
        // the layout does not shift when it appears. Nothing in onCreate enables the button again,
        // so that is left to the listeners given this activity.
        submitButton.setEnabled(false);

        errorText.setVisibility(View.INVISIBLE);

        submitButton.setOnClickListener(new ActivityClickListener(0, this));

        phoneInput.addTextChangedListener(new InputWatcher(this, 1));
    }

    /**
     * The register result is posted to MyApp.handler instead of touching views directly, so it takes
     * effect later, when the handler runs it.
     */
    public static void postRegisterResult(RegisterActivity activity, boolean success) {
        // The runnable keeps a reference to activity until it runs, and success keeps the value it
        // had when posted.
        MyApp.handler.post(new RegisterResultRunnable(activity, success, 0));
    }

}
