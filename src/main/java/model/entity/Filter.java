/*
 * Carries one filter product's catalog, stock, price and popularity fields; getComparator wraps a
 * sort choice in a ProductComparator with code 0, which calls compareByType for each pair.
 */
package model.entity;

import java.util.Comparator;

public class Filter extends BaseProduct {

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

    public String CarModel;

    public String OilType;
    public String FilterType;
    public String Code;
    public String FilterMaterial;
    public String FilterOption;

    public Boolean IsFavorite;

    private Integer TotalFavorite;
    private Integer TotalSeen;
    private Integer TotalSell;

    /**
     * Code 0 must match ProductComparator's Filter case, or the elements are cast to the wrong
     * class.
     */
    public static Comparator<Filter> getComparator(SortType sortType) {
        return new ProductComparator<>(sortType,0);
    }

    public static int compareByType(SortType sortType, Filter o1, Filter o2) {
        // Swapping the operands puts available (true) items first; a null IsAvailable on either
        // side throws NullPointerException.
        int availableResult = o2.IsAvailable.compareTo(o1.IsAvailable);
        if (availableResult != 0)
            return availableResult;
        // Counters and Discount sort descending; with Price_ASC, NewPrice 900 precedes 1200 since
        // 1200.compareTo(900) is positive.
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
            // availableResult is zero here, so unlisted sort types leave the pair tied.
            default:
                return availableResult;
        }
    }

}
