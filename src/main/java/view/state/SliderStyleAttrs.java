/*
 * Holds one shared array of ten int values named ATTRIBUTES.
 */
package view.state;

public abstract class SliderStyleAttrs {
    public static final int[] ATTRIBUTES = new int[]{
            2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708
    };
}
