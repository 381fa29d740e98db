package com.android.app.whatsappmedia.audioeditorlibrary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * A sound file read once into frames, each with a gain, for the waveform and for cutting. The
 * parser is chosen by the file's extension: "mp3" (CheapMP3) or "wav" (CheapWAV). Any other kind,
 * a missing file, a file with no frame or a cancelled read gives null.
 */
public abstract class CheapSoundFile {

    public interface ProgressListener {
        /**
         * Returns false to stop reading.
         */
        boolean reportProgress(double fractionComplete);
    }

    protected ProgressListener mProgressListener;
    protected byte[] mData;
    protected int mNumFrames;
    protected int[] mFrameGains;
    protected int[] mFrameOffsets;
    protected int[] mFrameLengths;
    protected int mSampleRate;
    protected int mChannels;
    protected int mSamplesPerFrame;
    protected int mAvgBitrateKbps;

    public static CheapSoundFile create(String fileName, ProgressListener progressListener) throws IOException {
        if (fileName == null || !new File(fileName).isFile()) {
            return null;
        }
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        CheapSoundFile soundFile;
        if (extension.equals("mp3")) {
            soundFile = new CheapMP3();
        } else if (extension.equals("wav")) {
            soundFile = new CheapWAV();
        } else {
            return null;
        }
        soundFile.mProgressListener = progressListener;
        FileInputStream in = new FileInputStream(fileName);
        try {
            soundFile.mData = new byte[(int) new File(fileName).length()];
            int read = 0;
            while (read < soundFile.mData.length) {
                int n = in.read(soundFile.mData, read, soundFile.mData.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        if (!soundFile.readFrames() || soundFile.mNumFrames == 0) {
            return null;
        }
        return soundFile;
    }

    /**
     * Fills the frame arrays from mData. Returns false when the listener cancels.
     */
    protected abstract boolean readFrames() throws IOException;

    public abstract String getFiletype();

    /**
     * Writes a playable file of the given frames, clamped to the file's frames.
     */
    public abstract void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException;

    protected boolean reportProgress(int frame, int position) {
        if (frame % 100 != 0 || mProgressListener == null) {
            return true;
        }
        return mProgressListener.reportProgress((double) position / mData.length);
    }

    /**
     * Grows the frame arrays, which start small, so frame i can be stored.
     */
    protected void ensureCapacity(int i) {
        if (mFrameGains == null) {
            mFrameGains = new int[1024];
            mFrameOffsets = new int[1024];
            mFrameLengths = new int[1024];
        } else if (i >= mFrameGains.length) {
            mFrameGains = java.util.Arrays.copyOf(mFrameGains, i * 2);
            mFrameOffsets = java.util.Arrays.copyOf(mFrameOffsets, i * 2);
            mFrameLengths = java.util.Arrays.copyOf(mFrameLengths, i * 2);
        }
    }

    protected int clampFrame(int frame) {
        return Math.max(0, Math.min(frame, mNumFrames));
    }

    /**
     * Writes the header (may be empty) and then the stored frames' bytes in order.
     */
    protected void writeFrames(File outputFile, byte[] header, int startFrame, int numFrames) throws IOException {
        int first = clampFrame(startFrame);
        int last = clampFrame(startFrame + numFrames);
        int length = 0;
        for (int i = first; i < last; i++) {
            length += mFrameLengths[i];
        }
        byte[] out = new byte[header.length + length];
        System.arraycopy(header, 0, out, 0, header.length);
        int pos = header.length;
        for (int i = first; i < last; i++) {
            System.arraycopy(mData, mFrameOffsets[i], out, pos, mFrameLengths[i]);
            pos += mFrameLengths[i];
        }
        FileOutputStream fileOutput = new FileOutputStream(outputFile);
        try {
            fileOutput.write(out);
        } finally {
            fileOutput.close();
        }
    }

    public int getSeekableFrameOffset(int frame) {
        if (frame < 0 || frame >= mNumFrames) {
            return -1;
        }
        return mFrameOffsets[frame];
    }

    public int getNumFrames() {
        return mNumFrames;
    }

    public int getSamplesPerFrame() {
        return mSamplesPerFrame;
    }

    public int[] getFrameGains() {
        return mFrameGains;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getAvgBitrateKbps() {
        return mAvgBitrateKbps;
    }
}
