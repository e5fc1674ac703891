// Stand-in for the Play services safe-parcel writer (not rebuilt). Every field is a header int,
// (size << 16) | id, then its value; a size of 0xFFFF means the real size follows as an int.
// An object is written the same way: its id, then the size of all its fields.
package safeparcel;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelWriter {
    private SafeParcelWriter() {}

    /** Starts a field whose size is filled in by finishHeader; returns where its value starts. */
    public static int beginHeader(Parcel dest, int id) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    public static void finishHeader(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(dest, id, writeNull);
            return;
        }
        int start = beginHeader(dest, id);
        dest.writeParcelable(value, flags);
        finishHeader(dest, start);
    }

    public static void writeBinder(Parcel dest, int id, IInterface value, boolean writeNull) {
        if (value == null) {
            writeNull(dest, id, writeNull);
            return;
        }
        int start = beginHeader(dest, id);
        dest.writeStrongBinder(value.asBinder());
        finishHeader(dest, start);
    }

    public static void writeString(Parcel dest, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(dest, id, writeNull);
            return;
        }
        int start = beginHeader(dest, id);
        dest.writeString(value);
        finishHeader(dest, start);
    }

    /** A null is either left out, so the reader keeps its default, or written as an empty field. */
    private static void writeNull(Parcel dest, int id, boolean writeNull) {
        if (writeNull) {
            dest.writeInt(id);
        }
    }
}
