/*
 * Exposes a Stop array as a Source, keeping the given array reference.
 */
package app.core;

public final class InterceptorArray implements Source {
    public final Stop[] items;

    public InterceptorArray(Stop[] items) {
        this.items = items;
    }
}
