/*
 * Carries one product record with capacity, packing and oil type fields, and sorts such records
 * through a ProductComparator built with code 5, which passes each pair to compareByType.
 */
package model.entity;

import java.util.Comparator;

public class OilHydraulic extends BaseProduct {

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
    public String Packing;
    public String OilType;

    public Boolean IsFavorite;

    /**
     * Private, read only inside compareByType below.
     */
    private Integer TotalFavorite;
    private Integer TotalSeen;
    private Integer TotalSell;


    /**
     * Code 5 selects this class in ProductComparator; elements of any other class cause a
     * ClassCastException.
     */
    public static Comparator<OilHydraulic> getComparator(SortType sortType) {
        return new ProductComparator<>(sortType,5);
    }

    public static int compareByType(SortType sortType, OilHydraulic o1, OilHydraulic o2) {
        // Reversed operands make available items precede unavailable ones.
        int availableResult = o2.IsAvailable.compareTo(o1.IsAvailable);
        if (availableResult != 0)
            return availableResult;
        // Seen, Favorite and Sell put higher totals first; equal totals return 0.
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
                return o2.Discount.compareTo(o1.Discount);
            default:
                // Only reached when availability is equal, so this returns 0.
                return availableResult;
        }
    }

}
