/*
 * Holds the app-wide state that screens and download listeners share: a main-thread Handler, one
 * Gson, the cached product lists, price settings and the names of images being downloaded.
 * onCreate fills the context, folder and session fields before any activity starts. The image URL
 * prefixes are derived from subDomain, so they keep the old host until updateImageUrls runs again.
 * Apart from downloadingImages, these statics are plain fields with no locking.
 */
package ir.carser.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import app.core.TokenHolder;

import com.google.gson.Gson;

import model.Manager;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyApp extends Application {
    /**
     * Bound to the main looper, so a runnable posted from any download thread runs on the UI
     * thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Gson gson = new Gson();
    public static TokenHolder session;
    public static Manager manager = new Manager();
    public static Activity activityContext;
    public static Context appContext;
    public static LayoutInflater inflater;
    public static File dataDir;
    public static String imageDir;
    /**
     * Synchronized because download listeners remove names from their own threads.
     */
    public static final Set<String> downloadingImages = Collections.synchronizedSet(new HashSet<>());
    /**
     * Empty gives the base host with no region prefix.
     */
    public static String subDomain = "";
    public static String oilEngineImageUrl, oilHydraulicImageUrl, oilGearImageUrl, oilBrakeImageUrl, graceImageUrl,
            supplementImageUrl, promotionImageUrl, filterImageUrl, sliderImagesUrl, cartImagesUrl;
    public static List<OilEngine> oilEngines = new ArrayList<>();
    public static List<OilHydraulic> oilHydraulics = new ArrayList<>();
    public static List<OilGear> oilGears = new ArrayList<>();
    public static List<OilBrake> oilBrakes = new ArrayList<>();
    public static List<Grace> graces = new ArrayList<>();
    public static List<Supplement> supplements = new ArrayList<>();
    public static List<Filter> gasFilters = new ArrayList<>(), cabinFilters = new ArrayList<>(),
            airFilters = new ArrayList<>(), oilFilters = new ArrayList<>();
    public static List<Promotion> promotions = new ArrayList<>();
    public static int SludgePrice = 0;
    public static String SludgePriceExpireDate = "";
    public static int TaxPercent = 0;
    public static boolean OnlinePaymentEnabled = false;
    public static final String[] productTitles = {"روغن موتور", "روغن هیدرولیک", "روغن دنده", "روغن ترمز", "گریس",
            "مکمل و شوینده", "فیلتر روغن", "فیلتر هوا", "فیلتر کابین", "فیلتر سوخت"};

    public static String getBaseUrl() {
        return "http://" + subDomain + "autoparts.example";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        dataDir = getFilesDir();
        imageDir = getFilesDir() + "/images/";
        inflater = LayoutInflater.from(this);
        session = new TokenHolder(4);
        updateImageUrls();
    }

    /** The image prefixes follow the base URL; SplashActivity calls this after it sets subDomain. */
    public static void updateImageUrls() {
        String images = getBaseUrl() + "/img/";
        // All ten prefixes get the same folder under the current base URL through the chained
        // assignment.
        oilEngineImageUrl = oilHydraulicImageUrl = oilGearImageUrl = oilBrakeImageUrl = graceImageUrl = images;
        supplementImageUrl = promotionImageUrl = filterImageUrl = sliderImagesUrl = cartImagesUrl = images;
    }
}
