/*
 * Carries one product record with capacity value, symbol and unit, and orders such records via a
 * ProductComparator built with code 2 that calls compareByType for each pair.
 */
package model.entity;

import java.util.Comparator;

public class OilBrake extends BaseProduct {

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

    public Boolean IsFavorite;

    private Integer TotalFavorite;
    private Integer TotalSeen;
    private Integer TotalSell;

    /**
     * ProductComparator casts both elements to OilBrake for code 2, so this comparator suits only
     * lists of OilBrake.
     */
    public static Comparator<OilBrake> getComparator(SortType sortType) {
        return new ProductComparator<>(sortType,2);
    }

    public static int compareByType(SortType sortType, OilBrake o1, OilBrake o2) {
        // A negative result here means o1 is available and o2 is not, so o1 sorts first.
        int availableResult = o2.IsAvailable.compareTo(o1.IsAvailable);
        if (availableResult != 0)
            return availableResult;
        // Example with Sell: TotalSell 40 against 15 gives 15.compareTo(40) below zero, placing
        // the 40 item first.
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
                return availableResult;
        }
    }


}
