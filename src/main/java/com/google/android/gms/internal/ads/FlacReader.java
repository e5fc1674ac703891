/*
 * Reads a stream one packet at a time during setup and then measures its audio frames. c takes the
 * first packet as the stream header and builds StreamMetadata and setupData.format from it. Later
 * seek-table packets replace the metadata and build a StreamSeeker. The first packet that starts
 * with 0xFF ends setup and hands the seeker on. b gives the block size of those frames, and
 * a(true) clears both fields so the next stream goes through this sequence again.
 */
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

import p4.MetadataParser;
import p4.ParsableBytes;
import p4.SeekTable;
import p4.SetupData;
import p4.StreamMetadata;
import p4.StreamSeeker;
import p4.TrackFormat;

public final class FlacReader extends v3_2 {
    /**
     * Null until a seek-table packet is read; c hands it to setupData only when the first 0xFF
     * packet arrives.
     */
    public StreamSeeker o;
    public StreamMetadata n_3;

    /**
     * Returns the block size in samples for a frame whose first byte is 0xFF, or -1 for anything
     * else.
     */
    public final long b(ParsableBytes bytes) {
        byte[] bArr = bytes.data;
        // Masking with 255 turns the signed byte into 0..255, so 0xFF, which is stored as -1,
        // compares equal to 255.
        boolean z = true;
        if ((bArr[0] & 255) != 255) {
            z = false;
        }
        if (!z) {
            return -1;
        }
        // Codes 6 and 7 skip four bytes and an encoded long before the size is read.
        int i = (bArr[2] & 255) >> 4;
        if (i == 6) {
            bytes.skip(4);
            bytes.readEncodedLong();
        } else if (i == 7) {
            bytes.skip(4);
            bytes.readEncodedLong();
        }
        int f = audio.FrameHeaders.blockSizeSamples(bytes, i);
        // Rewinds so the caller sees the packet unread.
        bytes.setPosition(0);
        return (long) f;
    }

    public final void a(boolean z) {
        super.a(z);
        // On reset, the metadata and seeker are dropped so the next stream starts with its first
        // header packet again.
        if (z) {
            this.n_3 = null;
            this.o = null;
        }
    }

    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public final boolean c(ParsableBytes bytes, long j, SetupData setupData) {
        byte[] bArr;
        bArr = bytes.data;
        StreamMetadata metadata = this.n_3;
        // Only the first packet after construction or a reset reaches this branch, and it is what
        // sets the format checked later.
        if (metadata == null) {
            this.n_3 = new StreamMetadata(bArr, 17);

            setupData.format = this.n_3.buildFormat(Arrays.copyOfRange(bArr, 9, bytes.limit()), null);
            return true;
        } else if ((bArr[0] & Byte.MAX_VALUE) == 3) {
            SeekTable seekTable = MetadataParser.readSeekTable(bytes);
            StreamMetadata updated = metadata.withSeekTable(seekTable);
            this.n_3 = updated;
            this.o = new StreamSeeker(updated, seekTable);
            return true;
        } else if (!((bArr[0] & 255) == 255)) {
            return true;
        } else {
            StreamSeeker seeker = this.o;
            if (seeker != null) {
                // j is the position the caller passes with this packet, kept as the point where
                // frames begin.
                seeker.firstFrameOffset = j;
                setupData.seeker = seeker;
            }
            Objects.requireNonNull((TrackFormat) setupData.format);
            return false;
        }
    }
}
