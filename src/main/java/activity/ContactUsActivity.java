/*
 * Contact form: it shows the phone number cached in the CONTACT_US preferences and wires a title
 * and details form whose send button starts disabled. The InputWatcher on the details field is
 * given the button, and a SubmitClickListener in mode 1 receives both fields.
 */
package activity;

import app.callbacks.BaseActivity;
import app.callbacks.InputWatcher;
import app.callbacks.SubmitClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ir.carser.app.R;

public class ContactUsActivity extends BaseActivity {

    public static final int initialCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setupToolbar();
        setPageTitle("تماس با ما");

        SharedPreferences prefs = getSharedPreferences("CONTACT_US", MODE_PRIVATE);
        // An absent key yields an empty string, so the phone view is blank rather than failing.
        final String ContactUsTel = prefs.getString("ContactUs_Tel", "");
        final String ContactUsAddress = prefs.getString("ContactUs_Address", "");

        TextView txtContactUsTel = findViewById(R.id.txtContactUsTel);
        final Button btnSubmit = findViewById(R.id.btnSend);
        EditText txtTitle = findViewById(R.id.txtTitle);
        final EditText txtDetails = findViewById(R.id.txtDetails);

        txtContactUsTel.setText(ContactUsTel);

        // Disabled before any watcher is attached, so the form starts unsendable; only the
        // InputWatcher is handed the button afterwards.
        btnSubmit.setEnabled(false);

        txtDetails.addTextChangedListener(new InputWatcher(btnSubmit, 0));
        btnSubmit.setOnClickListener(new SubmitClickListener(this, txtTitle, txtDetails, 1));
    }
}
