/*
 * Reads the startup status reply and hands the result to the splash screen's listener as four
 * flags. A reply with status "OK" also loads the manager record, the sludge price and its expiry,
 * the tax percent, the online-payment switch and the contact details into MyApp and shared
 * preferences. Every failure path, whether from the network, the JSON or a missing key, reports
 * the same flags as maintenance, so the splash screen always gets an answer.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import download.StatusCheckRequest;

import ir.carser.app.MyApp;

import java.io.IOException;

import model.Manager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reply of the status check posted by DispatchRunnable branch 1. Kind 6 is the only kind: target
 * is the StatusCheckRequest whose listener is the splash screen's SplashDialogClickListener.
 */
public final class StatusCheckCallback implements Callback {
    public final int kind;
    public final Object target;

    /**
     * Kind is stored but not read in this class. The target must be a StatusCheckRequest whose
     * listener is a SplashDialogClickListener, or the casts below throw.
     */
    public StatusCheckCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // Connectivity was confirmed just before the call, so a failure is the server's: the
        // maintenance dialog, which offers a retry.
        ((SplashDialogClickListener) ((StatusCheckRequest) target).listener).handleUpdateCheck(true, false, false, false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The listener is cast outside the try, so a wrong listener type escapes this method
        // instead of reaching the catch below.
        SplashDialogClickListener listener = (SplashDialogClickListener) ((StatusCheckRequest) target).listener;
        try {
            JSONObject reply = new JSONObject(response.body().string());
            // These three keys are read for every status, so even a non-OK reply must carry
            // Maintenance and VersionCode. A missing key throws JSONException into the catch
            // below.
            String status = reply.getString("status");
            boolean maintenance = reply.getBoolean("Maintenance");
            int versionCode = reply.getInt("VersionCode");
            // Only a registered manager gets the manager data and the server settings.
            if (status.equals("OK")) {
                // The manager is replaced wholesale, cart list included, by the one in the reply.
                MyApp.manager = MyApp.gson.fromJson(reply.getJSONObject("Manager").toString(), Manager.class);
                MyApp.SludgePrice = reply.getInt("SludgePrice");
                MyApp.SludgePriceExpireDate = reply.getString("SludgePriceExpireDate");
                MyApp.TaxPercent = reply.getInt("TaxPercent");
                MyApp.OnlinePaymentEnabled = reply.getBoolean("OnlinePaymentEnabled");
                // ContactUsActivity reads these two keys.
                SharedPreferences.Editor prefs = MyApp.appContext.getSharedPreferences("CONTACT_US", Context.MODE_PRIVATE).edit();
                prefs.putString("ContactUs_Tel", reply.getString("ContactUs_Tel"));
                prefs.putString("ContactUs_Address", reply.getString("ContactUs_Address"));
                prefs.apply();
            }
            // The installed app's versionCode, used for the version comparison below.
            int appVersionCode = MyApp.appContext.getPackageManager().getPackageInfo(MyApp.appContext.getPackageName(), 0).versionCode;
            // A server version above the app's asks for the update.
            listener.handleUpdateCheck(true, !maintenance, versionCode <= appVersionCode, status.equals("OK"));
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or lookup failure gives the same flags as a network failure.
            listener.handleUpdateCheck(true, false, false, false);
        }
    }
}
