/*
 * One invoice line giving product and type ids, display data, packing, pack size, count and new
 * price.
 */
package model.entity;

public class InvoiceDetails {
    public int Product_Id;
    public int ProductType_Id;
    public String Image;
    public String Name;
    public String Packing;
    public int CountOnPack;
    public int Count;
    public int NewPrice;
}
