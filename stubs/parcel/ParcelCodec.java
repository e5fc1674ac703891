// Stand-in for play-services' parcel helper for binder calls (internal common codec): reads a
// typed parcelable and writes an interface as its binder.
package parcel;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {
    /** A 0 marker means null; otherwise the value follows, as writeTypedObject puts it. */
    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
