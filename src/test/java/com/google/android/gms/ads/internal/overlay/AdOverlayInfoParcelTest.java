/*
 * Builds one overlay description, writes it into a Parcel, reads it back through CREATOR and
 * checks every field of the copy.
 */
package com.google.android.gms.ads.internal.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.AdClickListener;
import ads.AudioHandler;
import adoverlay.OverlayHost;
import adoverlay.OverlayListener;

/** An overlay description crosses a Parcel and comes back whole. */
@RunWith(RobolectricTestRunner.class)
public class AdOverlayInfoParcelTest {
    /**
     * Empty anonymous implementations give each listener its own identity, so assertSame can tell
     * them apart after the round trip.
     */
    private final AdClickListener click = new AdClickListener() {};
    private final OverlayListener listener = new OverlayListener() {};
    private final OverlayHost host = new OverlayHost() {};
    private final AudioHandler audio = new AudioHandler() {};

    private AdOverlayInfoParcel info() {
        // 6 and true come back as requestedOrientation and useCustomClose, "label" as overlayLabel
        // and the address as url, while the null arguments stay null.
        return new AdOverlayInfoParcel(click, listener, null, null, host, null, true, 6, "label", "https://ads.test/x", null, audio);
    }

    private static <T> T throughParcel(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; without rewinding to 0 the read would start past
        // the data.
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        // The parcel goes back to the pool only after the object has been read from it.
        parcel.recycle();
        return back;
    }

    private void assertKept(AdOverlayInfoParcel back) {
        // 3 is never passed in; the constructor picks this mode for this set of arguments.
        assertEquals(3, back.overlayMode);
        assertEquals("https://ads.test/x", back.url);
        assertEquals("label", back.overlayLabel);
        assertNull(back.htmlContent);
        assertTrue(back.useCustomClose);
        assertEquals(6, back.requestedOrientation);
        // The test expects the same instances back, not copies.
        assertSame(click, back.adClickListener);
        assertSame(listener, back.overlayListener);
        assertSame(host, back.overlayHost);
        assertSame(audio, back.audioHandler);
        assertNull(back.adEventHandler);
        assertNull(back.videoController);
    }

    @Test
    public void writtenAndReadThroughItsCreatorKeepsItsValues() {
        assertKept(throughParcel(info(), AdOverlayInfoParcel.CREATOR));
    }
}
