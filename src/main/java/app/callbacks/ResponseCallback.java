/*
 * Serves several OkHttp requests through one class, with kind choosing how the reply is handled
 * and what target holds. Failures are only logged, except for register and verify, which report
 * false through the activity's static post methods. Kinds 0 to 3 hand their data to MyApp.handler
 * through DispatchTask or DispatchRunnable. Register and verify act directly inside the callback
 * and post only their dialog runnables.
 */
package app.callbacks;

import activity.RegisterActivity;
import activity.SearchActivity;
import activity.SplashActivity;
import activity.VerifyActivity;

import android.content.Intent;
import android.util.Log;

import app.core.TokenHolder;

import app.tasks.DispatchRunnable;

import com.amar.library.ui.interfaces.IScrollViewListener;

import ir.carser.app.MyApp;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import model.entity.FavoriteProduct;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseCallback implements Callback, IScrollViewListener {
    /*
     *   0. favorite products
     *   1. search results
     *   4. FCM token registration
     *   6. register
     *   others. verify
     *
     * */
    public final int kind;
    /**
     * Its type follows kind: SearchActivity for 1, the token String for 4, RegisterActivity for 6
     * and VerifyActivity for any unlisted kind. Kinds 0, 2 and 3 never cast it here.
     */
    public final Object target;

    public ResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Kinds 0 to 4 log only, so their screens get no failure signal from here. Any kind not
        // matched, such as 5 or 7, takes the verify path.
        switch (kind) {
            case 0: {
                e.printStackTrace();
                return;
            }
            case 1: {
                e.printStackTrace();
                return;
            }
            case 2: {
                e.printStackTrace();
                return;
            }
            case 3: {
                e.printStackTrace();
                return;
            }
            case 4: {
                e.printStackTrace();
                return;
            }
            case 6: {
                e.printStackTrace();
                RegisterActivity.postRegisterResult((RegisterActivity)target, false);
                return;
            }
            default: {
                e.printStackTrace();
                VerifyActivity.postVerifyResult((VerifyActivity)target, false);
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                // A body that can't be read or parsed is only logged, as a failed request is.
                try {
                    String responseBody = response.body().string();
                    // Gson needs the token's Type because a class literal cannot express
                    // List<FavoriteProduct>. The parsed list becomes the payload of DispatchTask
                    // code 5.
                    List<FavoriteProduct> responseList = MyApp.gson.fromJson(responseBody, new FavoriteProductListToken().getType());
                    MyApp.handler.post(new DispatchTask(5, this, responseList));
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }
            case 1: {
                try {
                    String responseBody = response.body().string();
                    SearchActivity searchActivity = (SearchActivity)target;
                    // The results are assigned onto the activity before DispatchRunnable 6 is
                    // posted; the runnable carries only this callback, not the list.
                    searchActivity.results = MyApp.gson.fromJson(responseBody, new SearchResultListToken().getType());
                    MyApp.handler.post(new DispatchRunnable(6, this));
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }
            case 2: {
                try {
                    String responseBody = response.body().string();
                    // Kinds 2 and 3 differ only in the DispatchTask code, 0 versus 1, and both
                    // pass the body unparsed.
                    MyApp.handler.post(new DispatchTask(0, this, responseBody));
                } catch(IOException e) { e.printStackTrace(); }
                return;
            }
            case 3: {
                try {
                    String responseBody = response.body().string();
                    MyApp.handler.post(new DispatchTask(1, this, responseBody));
                } catch (IOException e){ e.printStackTrace(); }
                return;
            }
            case 4: {
                // The body is never read, so it is closed to release the connection. The token is
                // stored for any reply that arrives, whatever its status code.
                response.close();
                MyApp.manager.FCM_Token = (String)target;
                return;
            }
            case 6: {
                RegisterActivity activity = (RegisterActivity)target;
                try {
                    // A missing "status" makes getString throw JSONException, which reports
                    // failure through the catch.
                    JSONObject responseJson = new JSONObject(response.body().string());
                    String responseStatus = responseJson.getString("status");
                    if (responseStatus.equals("OK")) {
                        // On OK, the typed phone is passed as the "Mobile" extra. Success is then
                        // reported, and the activity finishes so that Back does not return to it.
                        Intent verifyIntent = new Intent(activity , VerifyActivity.class);
                        verifyIntent.putExtra("Mobile", activity.phoneInput.getText().toString());
                        activity.startActivity(verifyIntent);
                        RegisterActivity.postRegisterResult(activity, true);
                        activity.finish();
                    } else if (responseStatus.equals("INVALID")) {
                        // INVALID posts RegisterRunnable code 1 and does not call
                        // postRegisterResult.
                        MyApp.handler.post(new RegisterRunnable(activity , 1));
                    } else {
                        RegisterActivity.postRegisterResult(activity, false);
                        Log.e("Register server Error" , responseStatus);
                    }
                } catch(JSONException | IOException e) {
                    e.printStackTrace();
                    RegisterActivity.postRegisterResult(activity, false);
                }
                return;
            }
            default: {
                VerifyActivity activity = (VerifyActivity)target;
                try {
                    String responseBodyString = response.body().string();
                    JSONObject responseJson = new JSONObject(responseBodyString);
                    String responseStatus = responseJson.getString("status");
                    // fails when an OK reply lacks the key
                    if (responseStatus.equals("OK")) responseJson.getString("AuthenticateKey");
                    // A missing or non-numeric Manager_Id reads as 0, so an INVALID reply lacking
                    // either key still gets the INVALID dialog.
                    int managerId = responseJson.optInt("Manager_Id");

                    // Success needs both OK and a Manager_Id above 0. For example,
                    // {"status":"OK","AuthenticateKey":"k","Manager_Id":7} succeeds, while OK with
                    // id 0 falls through to the logged failure.
                    if (responseStatus.equals("OK") && managerId > 0) {
                        TokenHolder tokenHolder = new TokenHolder( 4 );
                        // The whole body string is saved through TokenHolder kind 4, not just the
                        // key.
                        tokenHolder.saveToken(responseBodyString);
                        VerifyActivity.postVerifyResult(activity, true);
                        activity.startActivity(new Intent(activity, SplashActivity.class));
                        activity.finish();
                    } else if (responseStatus.equals("INVALID")) {
                        // INVALID posts VerifyDialogRunnable code 0 without calling
                        // postVerifyResult.
                        MyApp.handler.post(new VerifyDialogRunnable(activity, 0));
                    } else {
                        VerifyActivity.postVerifyResult(activity, false);
                        Log.e("Register server Error" , responseStatus);
                    }
                } catch(JSONException | IOException e) {
                    e.printStackTrace();
                    VerifyActivity.postVerifyResult(activity, false);
                }
            }
        }
    }
}
