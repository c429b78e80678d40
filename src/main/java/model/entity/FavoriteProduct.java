package model.entity;

public class FavoriteProduct
{
    public int Product_Id;
    public int ProductType_Id;
    public String ShortName;
    /**
     * Price, Discount and NewPrice are primitive ints here, so they can never be null.
     */
    public int Price;
    public int Discount;
    public int NewPrice;
    public String Image;
    public boolean IsAvailable;
}
