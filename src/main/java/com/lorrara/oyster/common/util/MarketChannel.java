/*
 * Reads a market channel name stored at the end of the installed APK file and caches it for the
 * process. getChannel goes through a synchronized cache check, loadChannel finds the APK path by
 * reflection, and ApkCommentReader parses the trailer. Any failure yields the default channel
 * passed by getChannel, with the exception held in MarketInfo.
 */
package com.lorrara.oyster.common.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MarketChannel {

    private static final String TAG = MarketChannel.class.getSimpleName();
    /**
     * cached channel info in memory
     */
    private static String cachedChannel;

    /**
     * get channel by given context
     *
     * @param context go see {@link android.content.Context}
     */
    public static String getChannel(Object context) {
        return readChannel(context, "");
    }

    /**
     * The first call loads and caches whatever comes back, including the fallback after a failure,
     * so later calls return it without touching the file; synchronized keeps concurrent first
     * calls from loading twice.
     */
    private static synchronized String readChannel(Object context, String defaultChannel) {
        if (cachedChannel == null) {
            MarketInfo marketInfo = loadChannel(context, defaultChannel);
            cachedChannel = marketInfo.channel;
        }
        return cachedChannel;
    }

    /**
     * Looks up the APK path by reflection, trying publicSourceDir, then sourceDir, then
     * getPackageCodePath. An argument that is not a Context makes invoke throw, which lands in the
     * catch.
     */
    private static MarketInfo loadChannel(Object context, String defaultChannel) {
        final String channel;
        Exception exception = null;
        try {
            String sourceDir;
            Class<?> contextClass = Class.forName("android.content.Context");
            Class<?> applicationInfoClass = Class.forName("android.content.pm.ApplicationInfo");
            Method getApplicationInfo = contextClass.getMethod("getApplicationInfo");
            Object applicationInfo = getApplicationInfo.invoke(context);
            Field publicSourceDir = applicationInfoClass.getField("publicSourceDir");
            sourceDir = (String) publicSourceDir.get(applicationInfo);
            if (sourceDir == null) {
                Field sourceDirField = applicationInfoClass.getField("sourceDir");
                sourceDir = (String) sourceDirField.get(applicationInfo);
            }
            if (sourceDir == null) {
                Method getPackageCodePath = contextClass.getMethod("getPackageCodePath");
                sourceDir = (String) getPackageCodePath.invoke(context);
            }

            File apkFile = new File(sourceDir);
            channel = ApkCommentReader.readComment(apkFile);
        } catch (Exception e) {
            exception = e;
            return new MarketInfo(defaultChannel, exception);
        }

        String marketName;
        if (channel != null) marketName = channel;
        else marketName = defaultChannel;
        return new MarketInfo(marketName, null);
    }

    public static final class MarketInfo {

        @SuppressWarnings("unused")
        public final String channel;

        @SuppressWarnings("unused")
        public final Exception error;

        public MarketInfo(String channel, Exception error) {
            this.channel = channel;
            this.error = error;
        }

        @Override
        public final String toString() {
            return "MarketInfo{"
                    + "market=" + "'" + channel + "'"
                    + ", error=" + error + '}';
        }
    }

    public static final class ApkCommentReader {

        /**
         * Fixed five-byte marker that must be the last bytes of the file.
         */
        static final byte[] MAGIC = new byte[]{0x21, 0x5a, 0x58, 0x4b, 0x21};

        public static String readComment(File zipFile) throws IOException {
            return readZipComment(zipFile);
        }

        private static boolean hasMagic(byte[] buf) {
            if (buf.length != MAGIC.length) {
                return false;
            }
            for (int i = 0; i < MAGIC.length; i++) {
                if (buf[i] != MAGIC[i]) {
                    return false;
                }
            }
            return true;
        }

        // The file ends with: comment bytes, 2-byte little-endian comment length, MAGIC.
        private static String readZipComment(File zipFile) throws IOException {
            RandomAccessFile raf = null;

            try {
                raf = new RandomAccessFile(zipFile, "r");
                long fileSize = raf.length();

                byte[] magicBuf = new byte[MAGIC.length];

                // A file shorter than the marker gives a negative offset, and seek then throws
                // IOException.
                long searchEndOffset = fileSize - MAGIC.length;

                raf.seek(searchEndOffset);
                raf.readFully(magicBuf);
                if (!hasMagic(magicBuf)) {
                    throw new IOException("zip comment magic bytes not found");
                }

                // Example: a 1000-byte file has the marker at 995 to 999 and the length at 993 and
                // 994, and a length of 20 places the comment at 973 to 992.
                raf.seek(searchEndOffset - 2);
                byte[] bb = new byte[2];
                raf.readFully(bb);
                // The length is read as a signed short, so values above 32767 come out negative
                // and are rejected along with zero below.
                short commentLength = ByteBuffer.wrap(bb).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
                if (commentLength <= 0) {
                    throw new IOException("zip comment content not found");
                }

                raf.seek(searchEndOffset - 2 - commentLength);

                byte[] comment = new byte[commentLength];
                raf.readFully(comment);

                return new String(comment, "UTF-8");
            } finally {
                if (raf != null) {
                    raf.close();
                }
            }
        }
    }
}
