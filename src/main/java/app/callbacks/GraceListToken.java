package app.callbacks;

import java.util.List;

import model.entity.Grace;

/**
 * Subclassing keeps the List<Grace> element type available at runtime despite erasure.
 */
class GraceListToken extends P2.TypeToken<List<Grace>> {
    public GraceListToken() { }
}
