/*
 * Carries one product record with weight value, symbol and unit, and sorts such records through a
 * ProductComparator built with code 1 that delegates back to compareByType.
 */
package model.entity;

import java.util.Comparator;

public class Grace extends BaseProduct {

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

    public Boolean IsFavorite;

    /**
     * Private, yet readable in compareByType because that static method is declared in this class.
     */
    private Integer TotalFavorite;
    private Integer TotalSeen;
    private Integer TotalSell;

    public static Comparator<Grace> getComparator(SortType sortType) {
        // The code 1 selects the Grace branch of ProductComparator.compare.
        return new ProductComparator<>(sortType,1);
    }

    public static int compareByType(SortType sortType, Grace o1, Grace o2) {
        // Available items come first, because Boolean.TRUE compares greater and the operands are
        // reversed.
        int availableResult = o2.IsAvailable.compareTo(o1.IsAvailable);
        if (availableResult != 0)
            return availableResult;
        // A null value in the compared field of either object throws NullPointerException; a sort
        // type with no case here returns 0.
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
