package pathtext;

/**
 * Plain holder for four edge coordinates and a clipped flag.
 */
public final class TextState {
    public float x, y, lastX, lastY;
    public boolean first;
}
