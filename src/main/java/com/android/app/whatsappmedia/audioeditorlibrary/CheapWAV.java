/*
 * Walks the RIFF chunks to find a 16-bit PCM "fmt " chunk and the "data" chunk. It then cuts the
 * data into frames of 1024 samples per channel, recording each frame's offset, length and peak
 * sample magnitude. A file that is not RIFF/WAVE, or lacks a data chunk or channel count, yields
 * no frames, which create turns into null. Writing builds a new 44-byte header sized to the chosen
 * frames.
 */
package com.android.app.whatsappmedia.audioeditorlibrary;

import java.io.File;
import java.io.IOException;

/**
 * 16-bit PCM WAV. A frame is 1024 samples a channel; its gain is the largest sample magnitude.
 */
public class CheapWAV extends CheapSoundFile {

    private static final int SAMPLES_PER_FRAME = 1024;

    @Override
    protected boolean readFrames() throws IOException {
        byte[] data = mData;
        if (data.length < 12 || !new String(data, 0, 4, "ISO-8859-1").equals("RIFF")
                || !new String(data, 8, 4, "ISO-8859-1").equals("WAVE")) {
            // Returns with no frames recorded; create treats zero frames as a failure and returns
            // null.
            return true;
        }
        int dataOffset = -1;
        int dataLength = 0;
        int pos = 12;
        while (pos + 8 <= data.length) {
            String id = new String(data, pos, 4, "ISO-8859-1");
            int size = readInt(data, pos + 4, 4);
            if (id.equals("fmt ")) {
                // The format code at chunk offset 8 must be 1 (PCM) and the bits per sample at
                // offset 22 must be 16. Anything else throws an error instead of returning null.
                if (readInt(data, pos + 8, 2) != 1 || readInt(data, pos + 22, 2) != 16) {
                    throw new IOException("Only 16-bit PCM WAV is supported");
                }
                mChannels = readInt(data, pos + 10, 2);
                mSampleRate = readInt(data, pos + 12, 4);
            } else if (id.equals("data")) {
                dataOffset = pos + 8;
                // A size that reads as negative (top bit set) or runs past the end of the file is
                // cut down to the bytes actually present.
                dataLength = size < 0 ? data.length - dataOffset : Math.min(size, data.length - dataOffset);
                break;
            }
            // Chunks are padded to an even size, so a 25-byte chunk is skipped as 8 + 25 + 1 = 34
            // bytes.
            pos += 8 + size + (size & 1);
        }
        // A fmt chunk placed after the data chunk is never read, because the loop stops at data,
        // so mChannels stays 0 and the file ends here.
        if (dataOffset < 0 || mChannels == 0) {
            return true;
        }
        mSamplesPerFrame = SAMPLES_PER_FRAME;
        // For example, 44100 Hz stereo gives 44100*2*16/1000 = 1411 kbps.
        mAvgBitrateKbps = mSampleRate * mChannels * 16 / 1000;
        // Stereo frames are 1024*2*2 = 4096 bytes; the last frame may be shorter.
        int frameBytes = SAMPLES_PER_FRAME * mChannels * 2;
        for (int start = 0; start < dataLength; start += frameBytes) {
            // Trimmed to an even byte count so every 16-bit sample is whole; a 5-byte tail becomes
            // 4.
            int length = Math.min(frameBytes, dataLength - start) & ~1;
            int gain = 0;
            for (int i = dataOffset + start; i < dataOffset + start + length; i += 2) {
                // Samples are little-endian and signed. Bytes 00 80 give -32768, which counts as
                // magnitude 32768.
                gain = Math.max(gain, Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8))));
            }
            ensureCapacity(mNumFrames);
            mFrameOffsets[mNumFrames] = dataOffset + start;
            mFrameLengths[mNumFrames] = length;
            mFrameGains[mNumFrames] = gain;
            mNumFrames++;
            if (!reportProgress(mNumFrames, dataOffset + start + length)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads little-endian, so bytes 10 00 00 00 give 16. A 4-byte value with its top bit set comes
     * out negative.
     */
    private static int readInt(byte[] data, int pos, int bytes) {
        int value = 0;
        for (int i = bytes - 1; i >= 0; i--) {
            value = (value << 8) | (data[pos + i] & 0xff);
        }
        return value;
    }

    private static void writeInt(byte[] data, int pos, int bytes, int value) {
        for (int i = 0; i < bytes; i++) {
            data[pos + i] = (byte) (value >> (8 * i));
        }
    }

    @Override
    public String getFiletype() {
        return "WAV";
    }

    @Override
    public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
        int length = 0;
        // Uses the same clamped range as writeFrames, so the sizes in the header match the bytes
        // actually written.
        for (int i = clampFrame(startFrame); i < clampFrame(startFrame + numFrames); i++) {
            length += mFrameLengths[i];
        }
        byte[] header = new byte[44];
        System.arraycopy("RIFF".getBytes("ISO-8859-1"), 0, header, 0, 4);
        // The RIFF size counts everything after its first 8 bytes: 36 more header bytes plus the
        // data.
        writeInt(header, 4, 4, 36 + length);
        System.arraycopy("WAVEfmt ".getBytes("ISO-8859-1"), 0, header, 8, 8);
        writeInt(header, 16, 4, 16);
        writeInt(header, 20, 2, 1);
        writeInt(header, 22, 2, mChannels);
        writeInt(header, 24, 4, mSampleRate);
        // Byte rate and block align assume 16-bit samples: for stereo at 44100 Hz, that is 176400
        // bytes a second and 4 bytes per sample frame.
        writeInt(header, 28, 4, mSampleRate * mChannels * 2);
        writeInt(header, 32, 2, mChannels * 2);
        writeInt(header, 34, 2, 16);
        System.arraycopy("data".getBytes("ISO-8859-1"), 0, header, 36, 4);
        writeInt(header, 40, 4, length);
        writeFrames(outputFile, header, startFrame, numFrames);
    }
}
