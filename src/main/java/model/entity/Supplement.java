/*
 * Carries one product record with both weight and capacity fields plus a supplement type, and
 * sorts such records through a ProductComparator built with code 7, which reaches compareByType
 * through its default branch.
 */
package model.entity;

import java.util.Comparator;

public class Supplement extends BaseProduct {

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
    public double Weight;
    public String WeightSymbol;
    public String WeightUnit;
    public String SupplementType;

    /**
     * Capacity fields sit alongside the weight fields; neither group takes part in ordering.
     */
    public double Capacity;
    public String CapacityUnit;
    public String CapacitySymbol;

    public Boolean IsFavorite;

    private Integer TotalFavorite;
    private Integer TotalSeen;
    private Integer TotalSell;

    public static Comparator<Supplement> getComparator(SortType sortType) {
        // Code 7 is not a case in ProductComparator; it lands on the default branch, as would any
        // unmatched code.
        return new ProductComparator<>(sortType,7);
    }

    public static int compareByType(SortType sortType, Supplement o1, Supplement o2) {
        // Availability first, then the selected field; compared fields must be non-null or
        // NullPointerException is thrown.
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
                return o2.Discount.compareTo(o1.Discount);
            default:
                return availableResult;
        }
    }
}
