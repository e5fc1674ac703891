// Stand-in for the ads SDK's creator of AdOverlayInfoParcel (the ads SDK is a service that is not
// rebuilt): it reads back the fields that AdOverlayInfoParcel.writeToParcel writes through
// safeparcel.SafeParcelWriter, by id; a field that is not there keeps its default.
package adoverlay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import ads.VideoController;
import metadata.OverlayMetadata;

public class OverlayInfoCreator implements Parcelable.Creator<AdOverlayInfoParcel> {
    private static final String STRINGS = ",7,9,13,16,19,24,25,";
    private static final String PARCELABLES = ",2,14,17,";
    private static final String INTS = ",8,11,12,";

    @Override
    public AdOverlayInfoParcel createFromParcel(Parcel in) {
        Object[] v = new Object[28];
        int[] n = new int[28];
        in.readInt();
        int end = in.readInt() + in.dataPosition();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int id = header & 0xFFFF;
            int size = header >>> 16 == 0xFFFF ? in.readInt() : header >>> 16;
            int start = in.dataPosition();
            String key = "," + id + ",";
            if (size == 0 || id >= v.length) {
                // an empty field is a null; an unknown id is skipped
            } else if (INTS.contains(key)) {
                n[id] = in.readInt();
            } else if (STRINGS.contains(key)) {
                v[id] = in.readString();
            } else if (PARCELABLES.contains(key)) {
                v[id] = in.readParcelable(AdOverlayInfoParcel.class.getClassLoader());
            } else {
                v[id] = in.readStrongBinder();
            }
            in.setDataPosition(start + size);
        }
        in.setDataPosition(end);
        return new AdOverlayInfoParcel((AdLauncher) v[2], (IBinder) v[3], (IBinder) v[4], (IBinder) v[5],
                (IBinder) v[6], (String) v[7], n[8] != 0, (String) v[9], (IBinder) v[10], n[11], n[12],
                (String) v[13], (VideoController) v[14], (String) v[16], (OverlayMetadata) v[17], (IBinder) v[18],
                (String) v[19], (IBinder) v[20], (IBinder) v[21], (IBinder) v[22], (IBinder) v[23],
                (String) v[24], (String) v[25], (IBinder) v[26], (IBinder) v[27]);
    }

    @Override
    public AdOverlayInfoParcel[] newArray(int size) {
        return new AdOverlayInfoParcel[size];
    }
}
