/*
 * Plain field holder for one search hit and its product type id.
 */
package model;

public class SearchResult {
    public int Id;
    public int ProductType_Id;
    public String FullName;
    public String Image;
    public boolean IsAvailable;
}
