package app.network;

import requests.RequestBuilder;

import http.FormBody;
import http.HeadersBuilder;
import http.ImageRequest;
import http.UrlEncoder;

import bodies.BodyFactory;

import helpers.ApiClient;

import ir.carser.app.MyApp;

import java.util.ArrayList;

import model.entity.BaseProduct;

public abstract class ApiRequests
{
    public static ImageRequest getProductRequest(final BaseProduct.ProductType productType, final Integer id)
    {
        BodyFactory body = BodyFactory.create(new byte[0]);
        if (id != null)
        {
            ArrayList names = new ArrayList<>();
            ArrayList values = new ArrayList<>();
            String value = "" + id;
            if (value == null)
            {
                throw new NullPointerException("value == null");
            }
            // form-encoded field "Id"
            names.add(UrlEncoder.encode("Id", 0, 2, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
            values.add(UrlEncoder.encode(value, 0, value.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
            body = new FormBody(names, values);
        }
        final RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(MyApp.getBaseUrl() + "/api_v1/Product/" + productType.name());
        String token = (String) MyApp.session.token;
        String managerId = ApiClient.concat(ApiClient.withHeader((HeadersBuilder) requestBuilder.headers, "token", token), MyApp.session.managerId, "");
        ((HeadersBuilder) requestBuilder.headers).add("Manager_Id", managerId);
        requestBuilder.method("POST", body);
        return requestBuilder.build();
    }
    
    public static ImageRequest updateFcmRequest(final String fcmToken)
    {
	    ArrayList names = new ArrayList<>();
	    ArrayList values = new ArrayList<>();
	    if (fcmToken == null)
	    {
	        throw new NullPointerException("value == null");
	    }
	    // form-encoded field "fcm"
	    names.add(UrlEncoder.encode("fcm", 0, 3, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
	    values.add(UrlEncoder.encode(fcmToken, 0, fcmToken.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
	    FormBody formBody = new FormBody(names, values);
	    final RequestBuilder requestBuilder = new RequestBuilder();
	    ApiClient.appendUrl(new StringBuilder(), "/api_v1/status/UpdateFCM", requestBuilder);
	    String token = (String) MyApp.session.token;
	    String managerId = ApiClient.concat(ApiClient.withHeader((HeadersBuilder) requestBuilder.headers, "token", token), MyApp.session.managerId, "");
	    ((HeadersBuilder) requestBuilder.headers).add("Manager_Id", managerId);
	    requestBuilder.method("POST", formBody);
    	return requestBuilder.build();
    }
}
