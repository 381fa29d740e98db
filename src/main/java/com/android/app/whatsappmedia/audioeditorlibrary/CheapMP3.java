/*
 * Scans the file's bytes for MPEG audio Layer III frame headers, after skipping any ID3v2 tag. For
 * each valid frame it records the offset, length and gain in the base class arrays. The first
 * accepted header fixes the version and rate index; later headers that differ are treated as false
 * syncs and passed over one byte at a time. Writing copies the chosen frames with no added header.
 */
package com.android.app.whatsappmedia.audioeditorlibrary;

import java.io.File;
import java.io.IOException;

/**
 * MPEG audio Layer III (MPEG 1, 2 and 2.5). Each frame's gain is the largest global_gain of its
 * granules that hold data; an encoder tag frame ("Xing"/"Info") at the start is left out.
 */
public class CheapMP3 extends CheapSoundFile {

    /**
     * Bitrates for indices 1 to 14; index 0 (free) and 15 have no entry and are rejected.
     */
    private static final int[] KBPS_MPEG1 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] KBPS_MPEG2 = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] RATES = {44100, 48000, 32000};

    @Override
    protected boolean readFrames() throws IOException {
        byte[] data = mData;
        int pos = 0;
        // ID3v2 tag: its size is syncsafe (7 bits a byte), plus a footer when flagged.
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // The tag size is syncsafe. For example, size bytes 00 00 02 01 give (2<<7)|1 = 257,
            // so the scan starts at 267.
            pos = 10 + (((data[6] & 0x7f) << 21) | ((data[7] & 0x7f) << 14) | ((data[8] & 0x7f) << 7) | (data[9] & 0x7f));
            if ((data[5] & 0x10) != 0) {
                pos += 10;
            }
        }
        int version = -1;
        int rateIndex = -1;
        long kbpsSum = 0;
        while (pos + 4 <= data.length) {
            int b1 = data[pos + 1] & 0xff;
            int b2 = data[pos + 2] & 0xff;
            int b3 = data[pos + 3] & 0xff;
            int frameVersion = (b1 >> 3) & 3;
            int bitrateIndex = b2 >> 4;
            int frameRateIndex = (b2 >> 2) & 3;
            // A byte position is accepted only with all 11 sync bits set, a version other than 1,
            // layer bits 01, a bitrate index from 1 to 14 and a rate index other than 3. It must
            // also match any version and rate already fixed. Otherwise the scan moves on one byte.
            if ((data[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || frameVersion == 1 || ((b1 >> 1) & 3) != 1
                    || bitrateIndex < 1 || bitrateIndex > 14 || frameRateIndex == 3
                    || (version >= 0 && (frameVersion != version || frameRateIndex != rateIndex))) {
                pos++;
                continue;
            }
            boolean mpeg1 = frameVersion == 3;
            int kbps = (mpeg1 ? KBPS_MPEG1 : KBPS_MPEG2)[bitrateIndex - 1];
            // MPEG2 halves the base rate and MPEG2.5 (version 0) quarters it, so index 0 gives
            // 44100, 22050 or 11025.
            int rate = RATES[frameRateIndex] >> (mpeg1 ? 0 : (frameVersion == 2 ? 1 : 2));
            // The frame length comes from bitrate and rate plus the padding bit. For MPEG1 at 128
            // kbps and 44100 Hz, 144000*128/44100 = 417, or 418 when padded.
            int length = (mpeg1 ? 144000 : 72000) * kbps / rate + ((b2 >> 1) & 1);
            // A frame that would run past the end of the data ends the scan.
            if (pos + length > data.length) {
                break;
            }
            boolean mono = (b3 >> 6) == 3;
            // Side info follows the 4-byte header, or starts 2 bytes later when the protection bit
            // is 0 and a CRC is present.
            int sideInfo = pos + 4 + ((b1 & 1) == 0 ? 2 : 0);
            int sideInfoLength = mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17);
            boolean first = version < 0;
            version = frameVersion;
            rateIndex = frameRateIndex;
            mSampleRate = rate;
            mChannels = mono ? 1 : 2;
            mSamplesPerFrame = mpeg1 ? 1152 : 576;
            // Only the first accepted frame is checked for an encoder tag. If the tag is found,
            // that frame is skipped without being recorded, but its version and rate stay fixed.
            if (first && sideInfo + sideInfoLength + 4 <= data.length) {
                String tag = new String(data, sideInfo + sideInfoLength, 4, "ISO-8859-1");
                if (tag.equals("Xing") || tag.equals("Info")) {
                    pos += length;
                    continue;
                }
            }

            // Side info: a header of 18/20 bits (MPEG1) or 9/10 (MPEG2), then one block a granule
            // and channel: part2_3_length 12, big_values 9, global_gain 8, ...
            int granules = mpeg1 ? 2 : 1;
            // blockStart is the first bit after the side-info header. blockBits is the size of one
            // granule-and-channel block: 59 bits for MPEG1, 63 for MPEG2.
            int blockStart = mpeg1 ? (mono ? 18 : 20) : (mono ? 9 : 10);
            int blockBits = mpeg1 ? 59 : 63;
            int gain = 0;
            for (int i = 0; i < granules * mChannels; i++) {
                int bit = sideInfo * 8 + blockStart + i * blockBits;
                // global_gain sits 21 bits into a block. Blocks whose part2_3_length is 0 hold no
                // data and are skipped, so a frame with no data keeps gain 0.
                if (readBits(data, bit, 12) != 0) {
                    gain = Math.max(gain, readBits(data, bit + 21, 8));
                }
            }

            // The arrays are grown before the store, because mNumFrames indexes one slot past the
            // last recorded frame.
            ensureCapacity(mNumFrames);
            mFrameOffsets[mNumFrames] = pos;
            mFrameLengths[mNumFrames] = length;
            mFrameGains[mNumFrames] = gain;
            mNumFrames++;
            kbpsSum += kbps;
            pos += length;
            // The listener is asked only every 100th frame; a false reply stops the read, and
            // create then returns null.
            if (!reportProgress(mNumFrames, pos)) {
                return false;
            }
        }
        if (mNumFrames > 0) {
            // A plain mean of the frame bitrates, so frames of 128 and 192 kbps average to 160.
            mAvgBitrateKbps = (int) (kbpsSum / mNumFrames);
        }
        return true;
    }

    /**
     * Reads count bits, most significant bit first, starting at an absolute bit index in data. The
     * caller must keep bit + count within the array.
     */
    private static int readBits(byte[] data, int bit, int count) {
        int value = 0;
        for (int i = bit; i < bit + count; i++) {
            value = (value << 1) | ((data[i >> 3] >> (7 - (i & 7))) & 1);
        }
        return value;
    }

    @Override
    public String getFiletype() {
        return "MP3";
    }

    @Override
    public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
        // MP3 frames stand alone, so the chosen frames' bytes are written out with an empty
        // header.
        writeFrames(outputFile, new byte[0], startFrame, numFrames);
    }
}
