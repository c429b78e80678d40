/*
 * Slider view state saved into a Parcel. The base state is written first and the slider fields
 * follow it, and instances come from a shared SavedStateCreator.
 */
package view.state;

import parcel.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SliderSavedState
extends View.BaseSavedState {
    public static final Parcelable.Creator<SliderSavedState> CREATOR;
    public float valueFrom;
    public float valueTo;
    public boolean hasFocus;
    public float touchPosition;
    public int focusedIndex;
    public int hoveredIndex;
    public int trackWidth;
    public int trackHeight;
    public int tickCount;
    public boolean isTracking;
    public boolean isHovered;

    static {
        CREATOR = new SavedStateCreator(27);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The fields follow the base state in a fixed order, so any reader must take them in
        // exactly this order. Each boolean is stored as one byte, 1 for true and 0 for false.
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.valueFrom);
        parcel.writeFloat(this.valueTo);
        parcel.writeByte((byte)(this.hasFocus ? 1 : 0));
        parcel.writeFloat(this.touchPosition);
        parcel.writeInt(this.focusedIndex);
        parcel.writeInt(this.hoveredIndex);
        parcel.writeInt(this.trackWidth);
        parcel.writeInt(this.trackHeight);
        parcel.writeInt(this.tickCount);
        parcel.writeByte((byte)(this.isTracking ? 1 : 0));
        parcel.writeByte((byte)(this.isHovered ? 1 : 0));
    }

    public SliderSavedState(Parcel parcel) {
        super(parcel);
    }

    public SliderSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
