/*
 * Plain field holder for one slider item; its two product ids are nullable Integers.
 */
package model;

public class AppSlider {
    public String Image;
    public String Title;
    public String Url;
    public Integer ProductType_Id;
    public Integer Product_Id;
    public int Id;
    public boolean IsActive;
}
