/*
 * Carries one product record with capacity, API, SAE, gearbox type and packing fields, and sorts
 * such records through a ProductComparator built with code 4, which calls compareByType for each
 * pair.
 */
package model.entity;

import java.util.Comparator;

public class OilGear extends BaseProduct {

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
    public String GearboxType;
    public String OilType;
    public String Packing;

    /**
     * Primitive here, so it defaults to false and never holds null, unlike the Boolean
     * IsAvailable.
     */
    public boolean IsFavorite;

    private Integer TotalFavorite;
    private Integer TotalSeen;
    private Integer TotalSell;


    /**
     * Code 4 maps to the OilGear case of ProductComparator.compare.
     */
    public static Comparator<OilGear> getComparator(SortType sortType) {
        return new ProductComparator<>(sortType,4);
    }

    public static int compareByType(SortType sortType, OilGear o1, OilGear o2) {
        // Items with IsAvailable true come before those with false, whatever sort type is chosen.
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
                return o1.NewPrice.compareTo(o2.NewPrice);
            case Price_DESC:
                return o2.NewPrice.compareTo(o1.NewPrice);
            case Discount:
                // Larger Discount first: o1 at 20 and o2 at 5 yields 5.compareTo(20) below zero,
                // so o1 leads.
                return o2.Discount.compareTo(o1.Discount);
            default:
                return availableResult;
        }
    }

}
