/*
 * Shows the sludge-oil sale page. It prints the unit price from MyApp, then compares
 * MyApp.SludgePriceExpireDate with the current time. When less than an hour remains, or the date
 * cannot be parsed, it hides the countdown, submit button and price rows and shows a red expiry
 * message. Otherwise the countdown runs for the remaining time and the count and store spinners
 * are filled. The submit listener is attached in both cases and receives both spinners, while the
 * count spinner's listener receives the total-price view.
 */
package activity;

import util.TextHelpers;

import app.callbacks.BaseActivity;
import app.callbacks.SpinnerSelectionListener;
import app.callbacks.SubmitClickListener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.Manager;

public class BuySludgeActivity extends BaseActivity {
    public static final int initialCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_sludge);
        setupToolbar();
        setPageTitle("فروش روغن سوخته");


        TextView txtErsalRavan = findViewById(R.id.txtErsalRavan);
        TextView txtTotalPrice = findViewById(R.id.txtTotalPrice);
        Spinner spinItemCount = findViewById(R.id.spinItemCount);
        Spinner spinShop = findViewById(R.id.spinShop);
        Button btnSubmit = findViewById(R.id.btnSell);


        TextHelpers.setFormattedText("%,d", new Object[]{MyApp.SludgePrice}, " تومان", txtErsalRavan);
        // The first total equals one unit's price, matching the count spinner's first entry "1";
        // e.g. a price of 25000 shows as "25,000" followed by the currency word.
        txtTotalPrice.setText(String.format("%,d", MyApp.SludgePrice).concat(" تومان"));


        Date currDate = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Stays 1 if parsing fails, which is below the one-hour threshold and so takes the expired
        // branch.
        long diff = 1;
        try {
            // The pattern has no time part, so the date parses to the midnight that starts that
            // day in the device's default time zone.
            Date date = dateFormat.parse(MyApp.SludgePriceExpireDate);
            diff = date.getTime() - currDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        CountdownView countdownView = findViewById(R.id.timerOrder);

        // 3600000 ms is one hour; a negative diff, meaning the date has already passed, also lands
        // here.
        if (diff < 3600000) {

            countdownView.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);

            TextView txtTimerOrder = findViewById(R.id.txtTimerOrder);
            txtTimerOrder.setTextColor(Color.RED);
            txtTimerOrder.setText("اعتبار قیمت منقضی شده است\nو فعلا سفارشی ثبت نمی\u200cشود.");

            findViewById(R.id.txtHzTotalPrice).setVisibility(View.GONE);
            findViewById(R.id.txtPlusTransportationCost).setVisibility(View.GONE);
            findViewById(R.id.txtPlusPackagingCost).setVisibility(View.GONE);

            txtTotalPrice.setVisibility(View.GONE);
        } else {
            // restart the countdown with the remaining time
            if (diff > 0) {
                countdownView.start(diff);
            }

            // Quantities 1 to 10 as strings, so spinner position 0 stands for a count of 1.
            String[] counts = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

            ArrayAdapter<String> adapterCount = new ArrayAdapter<String>(BuySludgeActivity.this, R.layout.item_spinner, counts);
            spinItemCount.setAdapter(adapterCount);
            spinItemCount.setOnItemSelectedListener(new SpinnerSelectionListener(txtTotalPrice, 0));

            spinShop.setAdapter(new ArrayAdapter<Manager.Store>(this, R.layout.item_spinner, MyApp.manager.List_Store));

        }
        btnSubmit.setOnClickListener(new SubmitClickListener(this, spinShop, spinItemCount, 0));
    }
}
