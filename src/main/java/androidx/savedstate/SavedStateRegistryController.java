package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.i_2;
import androidx.lifecycle.o_2;

import java.util.Map;

import collection.IterableMap;
import collection.MapIterator;

/**
 * Attaches a saved state registry to its owner and restores or saves the registry's state.
 */
public final class SavedStateRegistryController {
    public final e_2 a;
    public final c_2 b;

    /**
     * Each controller creates its own registry and sets up its map before storing it in b.
     */
    public SavedStateRegistryController(e_2 a) {
        this.a = a;
        c_2 registry = new c_2();
        registry.a = new IterableMap();
        registry.e = true;
        b = registry;
    }

    /**
     * Attaches the registry to its owner and restores previously saved state.
     * <p>
     * Must be called while the owner's lifecycle is still in its initial state.
     *
     * @param savedState previously saved state or {@code null} if there was no
     * saved state
     */
    public final void performRestore(Bundle savedState) {
        e_2 owner = this.a;
        o_2 lifecycle = owner.e();
        // Observers are added to the lifecycle below, so this call must happen before the owner
        // leaves INITIALIZED; any later state throws.
        if (lifecycle.b != i_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's "
                    + "initialization stage");
        }
        lifecycle.a(new Recreator(owner));
        c_2 registry = this.b;
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            // This key must match the one performSave writes, or the restored state is never
            // found.
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        // The flag is set only after the observers are added, so a second call throws here unless
        // the lifecycle check fails first.
        registry.c = true;
    }

    /**
     * Writes the saved state of the attached owner into the provided bundle.
     *
     * @param outBundle bundle to save the state into
     */
    public final void performSave(Bundle outBundle) {
        c_2 registry = this.b;
        Bundle components = new Bundle();
        // Keep restored state that has not been consumed yet
        Bundle restored = registry.b;
        // Restored entries are copied first, so a provider saving under the same key replaces
        // them. Keys that no provider claims are carried into the next save.
        if (restored != null) {
            components.putAll(restored);
        }
        IterableMap map = registry.a;
        MapIterator iterator = new MapIterator(map);
        map.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((b_2) entry.getValue()).a());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
