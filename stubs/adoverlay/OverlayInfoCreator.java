// Stand-in for the ads SDK's creator of AdOverlayInfoParcel (the ads SDK is a service that is not
// rebuilt): it reads back, with Play services' SafeParcelReader, the fields that
// AdOverlayInfoParcel.writeToParcel writes through SafeParcelWriter, by id; a field that is not
// there keeps its default. The parcelable fields (2, 14, 17) are written without their class, and
// their stand-in types have no creator to read them with: they are skipped and come back null.
package adoverlay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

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
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int id = SafeParcelReader.getFieldId(header);
            String key = "," + id + ",";
            if (id >= v.length || PARCELABLES.contains(key)) {
                SafeParcelReader.skipUnknownField(in, header);
            } else if (INTS.contains(key)) {
                n[id] = SafeParcelReader.readInt(in, header);
            } else if (STRINGS.contains(key)) {
                v[id] = SafeParcelReader.createString(in, header);
            } else {
                v[id] = SafeParcelReader.readIBinder(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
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
