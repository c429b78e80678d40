/*
 * Collects the distinct choices for each engine-oil attribute, then filters MyApp.oilEngines by
 * the spinner positions chosen from those lists. A position is an index into the matching options
 * list, so filter needs positions taken from lists built by this same instance. If
 * MyApp.oilEngines changes in between, a position can point to a different value. Capacity is
 * compared by its display text rather than its number, so both the option lists and filter go
 * through capacityText.
 */
package filter;

import ir.carser.app.MyApp;

import java.util.ArrayList;
import java.util.List;

import model.entity.OilEngine;

/**
 * Options of the engine-oil filter dialog, gathered from MyApp.oilEngines. Position 0 of every
 * list is "all", so a spinner left at 0 does not filter.
 */
public final class FilterOptions {
    public final ArrayList<String> vehicleTypes = new ArrayList<>();
    public final ArrayList<String> saeTypes = new ArrayList<>();
    public final ArrayList<String> apiTypes = new ArrayList<>();
    public final ArrayList<String> oilTypes = new ArrayList<>();
    public final ArrayList<String> brands = new ArrayList<>();
    public final ArrayList<String> constructionMethods = new ArrayList<>();
    public final ArrayList<String> capacities = new ArrayList<>();

    public FilterOptions() {
        vehicleTypes.add("همه");
        saeTypes.add("همه");
        apiTypes.add("همه");
        oilTypes.add("همه");
        brands.add("همه");
        constructionMethods.add("همه");
        capacities.add("همه");
        // Options keep their first-seen order, one entry per distinct value after the leading
        // "all".
        for (OilEngine oilEngine : MyApp.oilEngines) {
            addOption(vehicleTypes, oilEngine.VehicleType);
            addOption(saeTypes, oilEngine.SAE);
            addOption(apiTypes, oilEngine.API);
            addOption(oilTypes, oilEngine.OilType);
            addOption(brands, oilEngine.Brand);
            addOption(constructionMethods, oilEngine.ConstructionMethod);
            addOption(capacities, capacityText(oilEngine));
        }
    }

    public final List filter(boolean availableOnly, int vehicle, int sae, int api, int oilType, int construction, int brand, int capacity) {
        ArrayList<OilEngine> result = new ArrayList<>();
        for (OilEngine oilEngine : MyApp.oilEngines) {
            // Every condition must hold. With availableOnly false, unavailable items are kept too.
            // The returned raw List holds OilEngine objects.
            if ((!availableOnly || oilEngine.IsAvailable)
                    && matches(vehicleTypes, vehicle, oilEngine.VehicleType)
                    && matches(saeTypes, sae, oilEngine.SAE)
                    && matches(apiTypes, api, oilEngine.API)
                    && matches(oilTypes, oilType, oilEngine.OilType)
                    && matches(constructionMethods, construction, oilEngine.ConstructionMethod)
                    && matches(brands, brand, oilEngine.Brand)
                    && matches(capacities, capacity, capacityText(oilEngine))) {
                result.add(oilEngine);
            }
        }
        return result;
    }

    private static void addOption(ArrayList<String> options, String value) {
        // Null values never become choices, and a value already present is not added again.
        if (value != null && !options.contains(value)) {
            options.add(value);
        }
    }

    private static boolean matches(ArrayList<String> options, int position, String value) {
        // A position of 0 or below matches everything. Any other position needs the option text to
        // equal the value exactly, so an item with a null field never matches a chosen option. A
        // position past the end of the list throws IndexOutOfBoundsException.
        return position <= 0 || options.get(position).equals(value);
    }

    // Shown as on the detail screen: 4.0 as "4", 2.5 as "2.5", then a space and the unit.
    private static String capacityText(OilEngine oilEngine) {
        double capacity = oilEngine.Capacity;
        return ((capacity - (int) capacity > 0.0) ? (capacity + "") : ((int) capacity + "")) + " " + oilEngine.CapacityUnit;
    }
}
