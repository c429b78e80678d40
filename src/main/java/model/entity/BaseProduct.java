/*
 * Sends favorite and seen-product updates for one product to the server, and for favorites mirrors
 * the result into the per-type product caches in MyApp. Each call builds its own OkHttp client and
 * posts a form with the category's numeric id and the product id. It adds the session token and
 * manager id as headers, then enqueues the call so it runs asynchronously. Every callback reads
 * and drops the response body. Only the favorite callbacks then set IsFavorite on the matching
 * cached item. ProductType maps each category to the numeric id sent in requests.
 */
package model.entity;

import util.TextHelpers;

import okhttp3.Request;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class BaseProduct {


    /**
     * Plain constants with no values attached; only their names and ordinals tell them apart.
     */
    public enum SortType {
        Price_ASC, Price_DESC, Discount, Favorite, Sell, Seen
    }

    /**
     * Each category carries a fixed id that is posted as ProductType_Id. Filters use 71 to 74 and
     * the rest use 1 to 6 and 8, so the ids are not contiguous and ordinal() cannot stand in for
     * them.
     */
    public enum ProductType {
        OilEngine(1),
        OilHydraulic(2),
        OilGear(3),
        OilBrake(4),
        Grace(5),
        Supplement(6),
        FilterOil(71),
        FilterAir(72),
        FilterCabin(73),
        FilterGas(74),
        Promotion(8);


        private final int Value;

        ProductType(int value) {
            this.Value = value;
        }

        public int getValue() {
            return Value;
        }

        /**
         * Searches values() in order for a matching id. An id with no category, such as 7, returns
         * null instead of throwing, so callers must check. For example, fromId(72) returns
         * FilterAir.
         */
        public static ProductType fromId(int id) {
            for (ProductType type : ProductType.values()) {
                if (type.getValue() == id) {
                    return type;
                }
            }
            return null;
        }

    }

    /**
     * Asks the server to unfavorite a product and returns at once. When a response arrives, it
     * clears IsFavorite on the cached copy. productType must not be null, because getValue runs
     * before the request is built.
     */
    public void removeFavorite(ProductType productType, int id) {
        // A new client with 10-second connect, read and write timeouts is built on every call, so
        // no client is shared between requests.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = builder.writeTimeout(10L, TimeUnit.SECONDS).build();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Both values go out as decimal strings. For example, FilterCabin with id 15 posts
        // ProductType_Id=73 and Product_Id=15.
        formBuilder.add("ProductType_Id", productType.getValue() + "");
        formBuilder.add("Product_Id", id + "");
        FormBody body = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        // The endpoint path is passed to TextHelpers.setUrl along with the request builder, which
        // the following lines keep filling in.
        TextHelpers.setUrl(new StringBuilder(), "/api_v1/Product/RemoveFavorite", requestBuilder);
        // The token and manager id are read from MyApp.session when the request is built, not when
        // it is sent.
        requestBuilder.addHeader("token", (String) MyApp.session.token);
        // Concatenating onto an empty string turns the manager id into header text.
        requestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
        requestBuilder.method("POST", body);
        // Enqueued through the Firebase Performance wrapper so the request is timed. The callback
        // runs on an OkHttp worker thread, not on the caller's thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reading the body into a string consumes and closes it, which frees the
                    // connection. The text itself is not used.
                    response.body().string();
                    boolean fav = false;
                    // Picks the MyApp cache list for the category. The four filter categories
                    // share the Filter type, but each has its own list.
                    switch (productType) {
                        case OilEngine:
                            // Only the first cached item with a matching Id is changed. The inner
                            // break leaves just the for loop, and the break after the loop leaves
                            // the switch.
                            for (OilEngine oilEngine :
                                    MyApp.oilEngines) {
                                if (oilEngine.Id == id) {
                                    oilEngine.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case OilHydraulic:
                            for (OilHydraulic oilHydraulic :
                                    MyApp.oilHydraulics) {
                                if (oilHydraulic.Id == id) {
                                    oilHydraulic.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case OilGear:
                            for (OilGear oilGear :
                                    MyApp.oilGears) {
                                if (oilGear.Id == id) {
                                    oilGear.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case OilBrake:
                            for (OilBrake oilBrake :
                                    MyApp.oilBrakes) {
                                if (oilBrake.Id == id) {
                                    oilBrake.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case Grace:
                            for (Grace grace :
                                    MyApp.graces) {
                                if (grace.Id == id) {
                                    grace.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case Supplement:
                            for (Supplement supplement :
                                    MyApp.supplements) {
                                if (supplement.Id == id) {
                                    supplement.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case FilterGas:
                            for (Filter filter :
                                    MyApp.gasFilters) {
                                if (filter.Id == id) {
                                    filter.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case FilterCabin:
                            for (Filter filter :
                                    MyApp.cabinFilters) {
                                if (filter.Id == id) {
                                    filter.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case FilterAir:
                            for (Filter filter :
                                    MyApp.airFilters) {
                                if (filter.Id == id) {
                                    filter.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case FilterOil:
                            for (Filter filter :
                                    MyApp.oilFilters) {
                                if (filter.Id == id) {
                                    filter.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        // Promotion has no cached list here, so only the server side changes.
                        case Promotion:
                            break;
                        // Reached only for categories not listed above; every current constant has
                        // its own case.
                        default:
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request flow as removeFavorite, sent to the AddFavorite endpoint. The callback sets
     * IsFavorite to true on the first cached item with this id.
     */
    public void addFavorite(ProductType productType, int id) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = builder.writeTimeout(10L, TimeUnit.SECONDS).build();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ProductType_Id", productType.getValue() + "");
        formBuilder.add("Product_Id", id + "");
        FormBody body = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        TextHelpers.setUrl(new StringBuilder(), "/api_v1/Product/AddFavorite", requestBuilder);
        requestBuilder.addHeader("token", (String) MyApp.session.token);
        requestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
        requestBuilder.method("POST", body);
        // The item keeps its old flag until the server answers, and the change is then made on the
        // OkHttp callback thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    response.body().string();
                    boolean fav = true;
                    switch (productType) {
                        case OilEngine:
                            // Covers the same lists as removeFavorite, so a new category needs a
                            // case in both methods.
                            for (OilEngine oilEngine :
                                    MyApp.oilEngines) {
                                if (oilEngine.Id == id) {
                                    oilEngine.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case OilHydraulic:
                            for (OilHydraulic oilHydraulic :
                                    MyApp.oilHydraulics) {
                                if (oilHydraulic.Id == id) {
                                    oilHydraulic.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case OilGear:
                            for (OilGear oilGear :
                                    MyApp.oilGears) {
                                if (oilGear.Id == id) {
                                    oilGear.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case OilBrake:
                            for (OilBrake oilBrake :
                                    MyApp.oilBrakes) {
                                if (oilBrake.Id == id) {
                                    oilBrake.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case Grace:
                            for (Grace grace :
                                    MyApp.graces) {
                                if (grace.Id == id) {
                                    grace.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case Supplement:
                            for (Supplement supplement :
                                    MyApp.supplements) {
                                if (supplement.Id == id) {
                                    supplement.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case FilterGas:
                            for (Filter filter :
                                    MyApp.gasFilters) {
                                if (filter.Id == id) {
                                    filter.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case FilterCabin:
                            for (Filter filter :
                                    MyApp.cabinFilters) {
                                if (filter.Id == id) {
                                    filter.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case FilterAir:
                            for (Filter filter :
                                    MyApp.airFilters) {
                                if (filter.Id == id) {
                                    filter.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        case FilterOil:
                            for (Filter filter :
                                    MyApp.oilFilters) {
                                if (filter.Id == id) {
                                    filter.IsFavorite = fav;
                                    break;
                                }
                            }
                            break;
                        // Promotion again leaves every cached list unchanged.
                        case Promotion:
                            break;
                        default:
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records that a product was viewed. It posts the same two form fields to AddToProductSeen,
     * changes no local state and only prints errors.
     */
    public void addToProductSeen(ProductType productType, int id) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = builder.writeTimeout(10L, TimeUnit.SECONDS).build();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ProductType_Id", productType.getValue() + "");
        formBuilder.add("Product_Id", id + "");
        FormBody body = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        TextHelpers.setUrl(new StringBuilder(), "/api_v1/Product/AddToProductSeen", requestBuilder);
        requestBuilder.addHeader("token", (String) MyApp.session.token);
        requestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
        requestBuilder.method("POST", body);
        FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read only to consume it; nothing from the reply is kept.
                    response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
