package app.callbacks;

import java.util.List;

import model.entity.Supplement;

/**
 * Subclassing keeps the List<Supplement> element type available at runtime despite erasure.
 */
class SupplementListToken extends P2.TypeToken<List<Supplement>> {
    public SupplementListToken() { }
}
