package model.entity;

import java.util.Comparator;

/**
 * Dispatches to the per-class compareByType; T is unchecked, so category must name the class of
 * the sorted items.
 */
public final class ProductComparator<T> implements Comparator<T> {

    // Selects which product class the compared objects belong to.
    public final int category;
    public final BaseProduct.SortType sortType;

    /**
     * Both arguments are fixed for the comparator's lifetime; a new sort type needs a new
     * instance.
     */
    public ProductComparator(BaseProduct.SortType sortType, int category) {
        this.category = category;
        this.sortType = sortType;
    }

    @Override
    public final int compare(T o1, T o2) {
        // A category that does not match the items' class throws ClassCastException at the first
        // comparison.
        switch (category) {
            case 0: {
                Filter filter1 = (Filter) o1;
                Filter filter2 = (Filter) o2;
                return Filter.compareByType(sortType, filter1, filter2);
            }
            case 1: {
                Grace grace1 = (Grace) o1;
                Grace grace2 = (Grace) o2;
                return Grace.compareByType(sortType, grace1, grace2);
            }
            case 2: {
                OilBrake oilBrake1 = (OilBrake) o1;
                OilBrake oilBrake2 = (OilBrake) o2;
                return OilBrake.compareByType(sortType, oilBrake1, oilBrake2);
            }
            case 3: {
                OilEngine oilEngine1 = (OilEngine) o1;
                OilEngine oilEngine2 = (OilEngine) o2;
                return OilEngine.compareByType(sortType, oilEngine1, oilEngine2);
            }
            case 4: {
                OilGear oilGear1 = (OilGear) o1;
                OilGear oilGear2 = (OilGear) o2;
                return OilGear.compareByType(sortType, oilGear1, oilGear2);
            }
            case 5: {
                OilHydraulic oilHydraulic1 = (OilHydraulic) o1;
                OilHydraulic oilHydraulic2 = (OilHydraulic) o2;
                return OilHydraulic.compareByType(sortType, oilHydraulic1, oilHydraulic2);
            }
            case 6: {
                Promotion promotion1 = (Promotion) o1;
                Promotion promotion2 = (Promotion) o2;
                return Promotion.compareByType(sortType, promotion1, promotion2);
            }default: {
                Supplement supplement1 = (Supplement) o1;
                Supplement supplement2 = (Supplement) o2;
                return Supplement.compareByType(sortType, supplement1, supplement2);
            }
        }
    }

}
