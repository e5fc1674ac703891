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

public final class FlacReader extends StreamReader {
    public StreamSeeker seeker;
    public StreamMetadata streamMetadata;

    /**
     * Returns the block size in samples for a frame whose first byte is 0xFF, or -1 for anything
     * else.
     */
    public final long preparePayload(ParsableBytes bytes) {
        byte[] data = bytes.data;
        boolean isFrame = true;
        if ((data[0] & 255) != 255) {
            isFrame = false;
        }
        if (!isFrame) {
            return -1;
        }
        // Codes 6 and 7 skip four bytes and an encoded long before the size is read.
        int blockSizeKey = (data[2] & 255) >> 4;
        if (blockSizeKey == 6) {
            bytes.skip(4);
            bytes.readEncodedLong();
        } else if (blockSizeKey == 7) {
            bytes.skip(4);
            bytes.readEncodedLong();
        }
        int blockSize = audio.FrameHeaders.blockSizeSamples(bytes, blockSizeKey);
        // Rewinds so the caller sees the packet unread.
        bytes.setPosition(0);
        return blockSize;
    }

    public final void reset(boolean headerData) {
        super.reset(headerData);
        // On reset, the metadata and seeker are dropped so the next stream starts with its first
        // header packet again.
        if (headerData) {
            this.streamMetadata = null;
            this.seeker = null;
        }
    }

    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public final boolean readHeaders(ParsableBytes bytes, long position, SetupData setupData) {
        byte[] data;
        data = bytes.data;
        StreamMetadata metadata = this.streamMetadata;
        if (metadata == null) {
            this.streamMetadata = new StreamMetadata(data, 17);

            setupData.format = this.streamMetadata.buildFormat(Arrays.copyOfRange(data, 9, bytes.limit()), null);
            return true;
        } else if ((data[0] & Byte.MAX_VALUE) == 3) {
            SeekTable seekTable = MetadataParser.readSeekTable(bytes);
            StreamMetadata updated = metadata.withSeekTable(seekTable);
            this.streamMetadata = updated;
            this.seeker = new StreamSeeker(updated, seekTable);
            return true;
        } else if (!((data[0] & 255) == 255)) {
            return true;
        } else {
            StreamSeeker seeker = this.seeker;
            if (seeker != null) {
                seeker.firstFrameOffset = position;
                setupData.seeker = seeker;
            }
            Objects.requireNonNull(setupData.format);
            return false;
        }
    }
}
