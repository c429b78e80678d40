package pathtext;

// Attribute ids read by PathTextView, indexed in this order
public abstract class AttrIds {
    /**
     * readAttributes reads these by array index, so never reorder them.
     */
    public static final int[] attrs = {
            2130903106, 2130903375, 2130903838, 2130903839, 2130903849, 2130903850, 2130903915,
            2130903957, 2130903959, 2130903960, 2130904092, 2130904125, 2130904133
    };
}
