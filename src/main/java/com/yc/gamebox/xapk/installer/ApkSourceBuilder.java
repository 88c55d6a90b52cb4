/*
 * Turns a zip file into an ApkSource that hands out one APK per nextApk call. The builder only
 * records settings, and build() passes the file, the reader choice and, when extraction is on, the
 * cache directory to ZipApkSource. That source opens the zip on the first nextApk and skips
 * entries until it finds an APK. It wraps each one in a ZipApk that streams either from the zip or
 * from a temporary copy. A caller must finish one ZipApk before asking for the next, and must
 * close the source to release the zip.
 */
package com.yc.gamebox.xapk.installer;

import android.content.Context;

import com.yc.gamebox.xapk.installerx.resolver.meta.ApkSourceFile;
import com.yc.gamebox.xapk.model.apksource.ApkSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import okio.Okio;

/**
 * Builds the ApkSource of an XAPK: the *.apk entries of its zip, read through ZipFile or a ZipInputStream. With zip
 * extraction each APK is first copied to the cache, so its length is known and the copy is deleted once written.
 */
public class ApkSourceBuilder {

    private final Context mContext;
    /**
     * Read only when nextApk first runs, so fromZipFile must be called before the source is read;
     * build() does not look at it.
     */
    private File mZipFile;
    /**
     * When false, the length reported is the zip entry's own size, which a ZipInputStream entry
     * may give as -1 (unknown).
     */
    private boolean mZipExtraction;
    /**
     * ZipFile reads the zip's central directory and can open any entry; the ZipInputStream
     * alternative walks the file forward once through a single shared stream.
     */
    private boolean mReadZipViaZipFile;
    private boolean mSigning;

    public ApkSourceBuilder(Context context) {
        mContext = context;
    }

    public ApkSourceBuilder fromZipFile(File zipFile) {
        mZipFile = zipFile;
        return this;
    }

    public ApkSourceBuilder setZipExtractionEnabled(boolean enabled) {
        mZipExtraction = enabled;
        return this;
    }

    public ApkSourceBuilder setReadZipViaZipFileEnabled(boolean enabled) {
        mReadZipViaZipFile = enabled;
        return this;
    }

    /** Re-signing the APKs is not available here: build() refuses it. */
    public ApkSourceBuilder setSigningEnabled(boolean enabled) {
        mSigning = enabled;
        return this;
    }

    public ApkSource build() {
        if (mSigning) {
            throw new UnsupportedOperationException("APK signing is not supported");
        }
        return new ZipApkSource(mZipFile, mReadZipViaZipFile, mZipExtraction ? mContext.getCacheDir() : null);
    }

    private static class ZipApkSource implements ApkSource {
        private final File mFile;
        private final boolean mViaZipFile;
        private final File mExtractDir;
        private ZipFile mZip;
        private Enumeration<? extends ZipEntry> mEntries;
        private ZipInputStream mStream;

        ZipApkSource(File file, boolean viaZipFile, File extractDir) {
            mFile = file;
            mViaZipFile = viaZipFile;
            mExtractDir = extractDir;
        }

        @Override
        public ApkSourceFile nextApk() throws IOException {
            // Opened on the first call and then reused, so each call continues from the entry
            // where the previous one stopped.
            if (mViaZipFile && mZip == null) {
                mZip = new ZipFile(mFile);
                mEntries = mZip.entries();
            } else if (!mViaZipFile && mStream == null) {
                mStream = new ZipInputStream(new FileInputStream(mFile));
            }
            ZipEntry entry;
            // Loops until an .apk entry or the end of the zip. The suffix test ignores case, so
            // base.APK counts, but a directory named x.apk/ does not.
            do {
                entry = !mViaZipFile ? mStream.getNextEntry() : mEntries.hasMoreElements() ? mEntries.nextElement() : null;
            } while (entry != null && (entry.isDirectory() || !entry.getName().toLowerCase(Locale.ROOT).endsWith(".apk")));
            if (entry == null) {
                return null;
            }
            // Keeps only the last path part, e.g. splits/base.apk becomes base.apk.
            String name = new File(entry.getName()).getName();
            // A ZipInputStream entry is read from the shared stream, which must stay open.
            InputStream in = mViaZipFile ? mZip.getInputStream(entry) : mStream;
            // When streaming from a ZipInputStream, the ZipApk does not own the stream, so closing
            // it leaves the zip open for the next entry. The next getNextEntry call skips whatever
            // of this entry was left unread.
            if (mExtractDir == null) {
                return new ZipApk(name, entry.getSize(), in, mViaZipFile, null);
            }
            // The copy is deleted if copying fails; otherwise ZipApk.close deletes it.
            File copy = File.createTempFile("xapk", ".apk", mExtractDir);
            try (OutputStream out = new FileOutputStream(copy)) {
                // The Okio source is not closed, because closing it would close the shared
                // ZipInputStream. A ZipFile entry stream is closed in finally instead.
                Okio.buffer(Okio.source(in)).readAll(Okio.sink(out));
            } catch (IOException | RuntimeException e) {
                copy.delete();
                throw e;
            } finally {
                if (mViaZipFile) {
                    in.close();
                }
            }
            // The copy's stream is owned by the ZipApk, and its length is the real size on disk
            // rather than the entry header's value.
            return new ZipApk(name, copy.length(), new FileInputStream(copy), true, copy);
        }

        @Override
        public void close() throws IOException {
            // Either field is still null if nextApk was never called.
            if (mZip != null) {
                mZip.close();
            }
            if (mStream != null) {
                mStream.close();
            }
        }
    }

    private static class ZipApk implements ApkSourceFile {
        private final String mName;
        private final long mLength;
        private final InputStream mIn;
        /**
         * False only for the shared ZipInputStream, which ZipApkSource.close releases instead.
         */
        private final boolean mOwnsStream;
        private final File mCopy;

        ZipApk(String name, long length, InputStream in, boolean ownsStream, File copy) {
            mName = name;
            mLength = length;
            mIn = in;
            mOwnsStream = ownsStream;
            mCopy = copy;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public long getLength() {
            return mLength;
        }

        @Override
        public InputStream getInputStream() {
            return mIn;
        }

        @Override
        public void close() throws IOException {
            if (mOwnsStream) {
                mIn.close();
            }
            if (mCopy != null) {
                mCopy.delete();
            }
        }
    }
}
