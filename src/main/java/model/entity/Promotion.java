/*
 * Carries one promotion record with description, gift and packing text, and sorts such records
 * through a ProductComparator built with code 6, which calls compareByType for each pair.
 */
package model.entity;

import java.util.Comparator;

public class Promotion extends BaseProduct {

    public int Id;
    public int Price_Id;
    public String FullName;
    public String Description;
    public String Image;

    public Integer Price;
    public Integer NewPrice;
    public Integer Discount;

    public String Gift;

    public int CountOnPack;
    public Integer AvailableCount;
    public Boolean IsAvailable;

    public String Packing;

    public Boolean IsFavorite;

    /**
     * Private totals used only by compareByType for the Seen, Favorite and Sell orders.
     */
    private Integer TotalFavorite;
    private Integer TotalSeen;
    private Integer TotalSell;

    public static Comparator<Promotion> getComparator(SortType sortType) {
        // Code 6 is the Promotion case in ProductComparator.compare.
        return new ProductComparator<>(sortType, 6);
    }

    public static int compareByType(SortType sortType, Promotion o1, Promotion o2) {
        // Available records precede unavailable ones; a null IsAvailable throws
        // NullPointerException.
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
            // Descending: NewPrice 1200 against 900 puts the 1200 record first.
            case Price_DESC:
                return o2.NewPrice.compareTo(o1.NewPrice);
            case Discount:
                return o2.Discount.compareTo(o1.Discount);
            default:
                return availableResult;
        }
    }
}
