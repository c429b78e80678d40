/*
 * A GridLayoutManager that always reports auto-measure as on, so RecyclerView measures the grid
 * from its children. A wrap_content grid then sizes itself to its items.
 */
package app.callbacks;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class WrapGridLayoutManager extends GridLayoutManager {
    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean isAutoMeasureEnabled() {
        return true;
    }
}
