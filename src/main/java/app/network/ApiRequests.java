/*
 * Builds authenticated POST requests for the API. Both requests carry the session token and
 * manager id headers and differ only in path and form body.
 */
package app.network;

import okhttp3.Request;

import okhttp3.FormBody;

import okhttp3.RequestBody;

import util.TextHelpers;

import ir.carser.app.MyApp;

import model.entity.BaseProduct;

public abstract class ApiRequests
{
    public static Request getProductRequest(final BaseProduct.ProductType productType, final Integer id)
    {
        // With a null id the POST carries an empty body; otherwise it carries a single Id field,
        // e.g. OilGear with id 7 posts Id=7 to the base URL plus /api_v1/Product/OilGear.
        RequestBody body = RequestBody.create(new byte[0]);
        if (id != null)
        {
            // form-encoded field "Id"
            body = new FormBody.Builder().add("Id", "" + id).build();
        }
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(MyApp.getBaseUrl() + "/api_v1/Product/" + productType.name());
        requestBuilder.addHeader("token", (String) MyApp.session.token);
        requestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
        requestBuilder.method("POST", body);
        return requestBuilder.build();
    }
    
    public static Request updateFcmRequest(final String fcmToken)
    {
	    // Rejects null before the form is built, with the message value == null.
	    if (fcmToken == null)
	    {
	        throw new NullPointerException("value == null");
	    }
	    // form-encoded field "fcm"
	    FormBody formBody = new FormBody.Builder().add("fcm", fcmToken).build();
	    final Request.Builder requestBuilder = new Request.Builder();
	    TextHelpers.setUrl(new StringBuilder(), "/api_v1/status/UpdateFCM", requestBuilder);
	    requestBuilder.addHeader("token", (String) MyApp.session.token);
	    requestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
	    requestBuilder.method("POST", formBody);
    	return requestBuilder.build();
    }
}
