// Stand-in for the text-path library's spray painter: at each pen point it adds a few short sparks
// to the painter's path, fanned within +/- angle around the way back to the previous pen point
// (random ways for the first point), each at most a fifth of radius long.
package pathpaint;

import android.graphics.Path;

import java.util.Random;

import pathtext.TextState;

public class SprayPathPainter {
    public static final int SPARKS = 3;
    public TextState state;
    public Random random;
    public float radius;
    public double angle;

    public void onStartAnimation() {
        state.first = true;
    }

    public void onDrawPaintPath(float x, float y, Path path) {
        TextState s = state;
        if (s.first) {
            s.lastX = x;
            s.lastY = y;
            s.first = false;
        } else {
            s.lastX = s.x;
            s.lastY = s.y;
        }
        s.x = x;
        s.y = y;
        boolean still = s.lastX == x && s.lastY == y;
        double back = Math.atan2(s.lastY - y, s.lastX - x);
        for (int i = 0; i < SPARKS; i++) {
            double a = still ? random.nextDouble() * 2 * Math.PI : back + (random.nextDouble() * 2 - 1) * angle;
            float length = random.nextFloat() * radius / 5;
            path.moveTo(x, y);
            path.lineTo(x + (float) (Math.cos(a) * length), y + (float) (Math.sin(a) * length));
        }
    }
}
