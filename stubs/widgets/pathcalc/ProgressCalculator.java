// Stand-in for the text-path library's progress calculator: turns the animation progress p (0..1)
// into the part [start, end] of each outline to draw (every kind: from the start up to p).
package pathcalc;

public class ProgressCalculator {
    public float start, end;

    public ProgressCalculator(int kind) {
    }

    public void calculate(float p) {
        start = 0;
        end = p;
    }
}
