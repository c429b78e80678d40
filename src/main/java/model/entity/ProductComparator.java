/*
 * Routes a comparison to the compareByType method of one product class, picked by an integer
 * category code fixed at construction; each class's getComparator supplies its own code, and
 * compare casts both arguments to that class.
 */
package model.entity;

import java.util.Comparator;

public final class ProductComparator<T> implements Comparator<T> {

    // Selects which product class the compared objects belong to.
    public final int category;
    /**
     * Passed unchanged to compareByType, which decides the field and direction.
     */
    public final BaseProduct.SortType sortType;

    public ProductComparator(BaseProduct.SortType sortType, int category) {
        this.category = category;
        this.sortType = sortType;
    }

    @Override
    public final int compare(T o1, T o2) {
        // Codes 0 to 6 name classes; any other value falls to Supplement, which uses 7. Objects
        // whose class does not match the code throw ClassCastException.
        switch (category) {
            case 0: {
                return Filter.compareByType(sortType, (Filter) o1, (Filter) o2);
            }
            case 1: {
                return Grace.compareByType(sortType, (Grace) o1, (Grace) o2);
            }
            case 2: {
                return OilBrake.compareByType(sortType, (OilBrake) o1, (OilBrake) o2);
            }
            case 3: {
                return OilEngine.compareByType(sortType, (OilEngine) o1, (OilEngine) o2);
            }
            case 4: {
                return OilGear.compareByType(sortType, (OilGear) o1, (OilGear) o2);
            }
            case 5: {
                return OilHydraulic.compareByType(sortType, (OilHydraulic) o1, (OilHydraulic) o2);
            }
            case 6: {
                return Promotion.compareByType(sortType, (Promotion) o1, (Promotion) o2);
            }default: {
                return Supplement.compareByType(sortType, (Supplement) o1, (Supplement) o2);
            }
        }
    }

}
