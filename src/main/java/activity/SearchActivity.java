/*
 * Sets up the search screen. It inflates the layout, adds the toolbar and title, and binds the
 * text input, state switch, search button, result list, loading animation and empty-result text to
 * public fields. Each of these views is given its starting state here. Typing and button taps are
 * passed to listener objects that receive this activity. The adapter and the results list are
 * declared but not filled in this method.
 */
package activity;

import app.callbacks.ActivityClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.InputWatcher;

import adapter.SearchResultAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import ir.carser.app.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    public EditText searchInput;
    public Switch stateSwitch;
    public Button searchButton;
    public RecyclerView resultList;
    public LottieAnimationView loadingView;
    public TextView emptyText;
    public SearchResultAdapter resultAdapter;
    public static final int NO_FILTER = 0;
    /**
     * Raw, untyped list, empty when the activity is created; onCreate does not add to it.
     */
    public List results = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        setupToolbar();
        setPageTitle("جستجو");
        this.searchInput = findViewById(R.id.txtSearch);
        this.stateSwitch = findViewById(R.id.switchStateSearch);
        this.searchButton = findViewById(R.id.btnSearch);
        this.resultList = findViewById(R.id.recycleSearch);
        this.loadingView = findViewById(R.id.loading);
        this.emptyText = findViewById(R.id.emptySearchTxt);
        // Without a layout manager the RecyclerView lays out no rows; this one stacks them
        // vertically.
        this.resultList.setLayoutManager(new LinearLayoutManager(this));
        // INVISIBLE rather than GONE, so the animation and the empty text keep their layout space while
        // hidden.
        this.loadingView.setVisibility(View.INVISIBLE);
        this.emptyText.setVisibility(View.INVISIBLE);
        // The button starts disabled, and nothing in this method enables it.
        this.searchButton.setEnabled(false);
        // The watcher gets this activity and the code 2; the click listener below gets the code 1.
        this.searchInput.addTextChangedListener(new InputWatcher(this, 2));
        this.searchButton.setOnClickListener(new ActivityClickListener(1, this));
    }
}
