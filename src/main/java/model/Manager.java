/*
 * Plain field holder for a manager profile. It owns a list of stores and a list of shopping-cart
 * lines, and both lists start out empty.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    public String Mobile;
    public String Family;
    public String Name;
    public String NationalID;
    public String BirthDate;
    public String FCM_Token;
    public List<Store> List_Store = new ArrayList<>();
    public List<ShoppingCart> List_ShoppingCart = new ArrayList<>();

    /**
     * This is an inner, non-static class, so each instance needs an enclosing Manager to be
     * created.
     */
    public class ShoppingCart {
        public int Id;
        public int ProductType_Id;
        public int Product_Id;
        public int Price_Id;
        public int Price;
        public int NewPrice;
        public String FullName;
        public String Packing;
        public int Count;
        public int CountOnPack;
        public String Image;
        public boolean IsAvailable;
        public int AvailableCount;
        public int Discount;
    }

    public class Store {
        public int Id;
        public String StoreName;
        public String Address;
        public String Phone;
        public String Image;
        public int TransportationCost;
        public String City;
        public String State;
        public double Latitude;
        public double Longitude;

        /**
         * Turning a Store into a string gives just its name, or "null" if StoreName is unset.
         */
        @Override
        public String toString() {
            return StoreName;
        }

        /**
         * Two stores are equal only when both Id and StoreName match. A null or non-Store argument
         * returns false.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Store) {
                Store store = (Store) o;
                if (store.StoreName.equals(StoreName) && store.Id == Id) {
                    return true;
                }
            }
            return false;
        }
    }
}
