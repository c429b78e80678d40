/*
 * Plain field holder for a product list item whose price fields may be null.
 */
package model;

public class MostProduct {
    public int Id;
    public Integer Price;
    public Integer NewPrice;
    public Integer Discount;
    public boolean IsAvailable;
    public String ShortName;
    public String Image;
    public int ProductType_Id;
}
