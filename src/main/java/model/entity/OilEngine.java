/*
 * Carries one product record with capacity, API, SAE, vehicle type, packing and construction
 * fields, and sorts such records through a ProductComparator built with code 3, which hands each
 * pair to compareByType.
 */
package model.entity;

import java.util.Comparator;

public class OilEngine extends BaseProduct {

    public int Id;
    public int Price_Id;
    public String FullName;
    public String Brand;
    public String Image;

    public Integer Price;
    public Integer NewPrice;
    public Integer Discount;

    public int CountOnPack;
    public Integer AvailableCount;
    public Boolean IsAvailable;

    public String ProductModel;
    public double Capacity;
    public String CapacitySymbol;
    public String CapacityUnit;
    public String API;
    public String SAE;
    public String VehicleType;
    public String Packing;
    public String OilType;
    public String ConstructionMethod;


    public Boolean IsFavorite;

    /**
     * These private totals drive the Seen, Favorite and Sell orders in compareByType.
     */
    private Integer TotalFavorite;
    private Integer TotalSeen;
    private Integer TotalSell;


    /**
     * The returned comparator holds only the sort type and the code, so one instance can be reused
     * across sorts.
     */
    public static Comparator<OilEngine> getComparator(SortType sortType) {
        return new ProductComparator<>(sortType,3);
    }

    public static int compareByType(SortType sortType, OilEngine o1, OilEngine o2) {
        // Availability always outranks the chosen sort type; both IsAvailable values must be
        // non-null.
        int availableResult = o2.IsAvailable.compareTo(o1.IsAvailable);
        if (availableResult != 0)
            return availableResult;
        switch (sortType) {
            case Seen:
                return o2.TotalSeen.compareTo(o1.TotalSeen);
            case Favorite:
                return o2.TotalFavorite.compareTo(o1.TotalFavorite);
            case Sell:
                return o2.TotalSell.compareTo(o1.TotalSell);
            case Price_ASC:
                // Ascending: NewPrice 500 against 750 gives a negative result, so the cheaper item
                // leads.
                return o1.NewPrice.compareTo(o2.NewPrice);
            case Price_DESC:
                return o2.NewPrice.compareTo(o1.NewPrice);
            case Discount:
                return o2.Discount.compareTo(o1.Discount);
            default:
                return availableResult;
        }
    }
}
