package pathtext;

/**
 * Pen state of the spray painter: the current and the previous pen point, and whether the next
 * point is the first of a stroke.
 */
public final class TextState {
    public float x, y, lastX, lastY;
    public boolean first;
}
