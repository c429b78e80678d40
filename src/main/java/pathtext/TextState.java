package pathtext;

/**
 * Plain holder for four edge coordinates and a clipped flag.
 */
public final class TextState {
    public float left, right, top, bottom;
    public boolean clipped;
}
