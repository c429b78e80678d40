/*
 * Reads and writes a Parcel as a run of fields, each led by an int size that counts its own 8-byte
 * header, then an int id. writeField back-patches the previous field's size, so each size is
 * filled in only when the next writeField call arrives. seekField hops from header to header and
 * leaves the Parcel at the found field's body, which createSubParcel wraps in a nested stream
 * sharing the Parcel and trackers.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;
import tracking.IntTracker;

// Parcel stream whose fields each start with an (int size, int id) header.
public final class ParcelFieldStream extends ParcelStream {

    public final Parcel parcel;
    public final int startPos, endPos;
    public int position;
    public final String indent;

    /**
     * Maps each field id to the Parcel position of its size placeholder; a repeated id overwrites
     * the earlier entry.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    // (read only) id of the field at the current position
    public int nextKey = -1;

    public ParcelFieldStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new IntTracker(0), new IntTracker(0), new IntTracker(0));
    }

    public ParcelFieldStream(Parcel parcel, int start, int end, String indent, IntTracker firstTracker, IntTracker secondTracker, IntTracker thirdTracker) {
        super(firstTracker, secondTracker, thirdTracker);
        this.parcel = parcel;
        startPos = start;
        endPos = end;
        position = start;
        this.indent = indent;
    }

    @Override
    public final ParcelFieldStream createSubParcel() {
        final Parcel parcel = this.parcel;
        int start = parcel.dataPosition();
        // Until a field has been sought, position still equals startPos and the child runs to the
        // parent's end; otherwise it ends where the found field ends.
        int end = position == startPos ? endPos : position;
        return new ParcelFieldStream(parcel, start, end, indent + "  ", firstTracker, secondTracker, thirdTracker);
    }

    @Override
    public final boolean seekField(int id) {
        while (position < endPos) {
            if (nextKey == id) return true;
            // Ids are compared as decimal strings, so seeking 10 stops at key 9 because "9" sorts
            // after "10"; the initial key -1 sorts before any non-negative id.
            if (String.valueOf(nextKey).compareTo(String.valueOf(id)) > 0) return false;
            final Parcel parcel = this.parcel;
            int start = position;
            parcel.setDataPosition(start);
            // The size counts from the header start, so adding it lands on the next header: size
            // 20 read at 100 moves position to 120.
            start   += parcel.readInt();
            nextKey  = parcel.readInt();
            position = start;
        }
        return nextKey == id;
    }

    // (write only) id of the field being written
    public int currentField = -1;

    /** Close current field and start new one with id */
    @Override
    public final void writeField(int id) {
        SparseIntArray offsets = this.offsets;
        int oldField = currentField;
        Parcel parcel = this.parcel;
        // -1 means no field is open, so the first call writes only a header.
        if (oldField >= 0) {
            int offset = offsets.get(oldField), pos = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(pos - offset);
            parcel.setDataPosition(pos);
        }
        currentField = id;
        offsets.put(id, parcel.dataPosition());
        parcel.writeInt(0); // will replace with final size later
        parcel.writeInt(id); // key
    }
}
