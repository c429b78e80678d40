package app.resources.attrs;

/**
 * Holds a constant array of six attribute resource ids, reached statically.
 */
public abstract class AttrIds {

    public static final int[] attrIds = {
    2130903335 ,
    2130903453,
    2130903751,
    2130903766 ,
    2130904212,
    2130904217};
}
