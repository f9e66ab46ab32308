package com.jalvevex.impress.util;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File sizes, deletion and the app's folder on external storage.
 */
public class FileUtils {
    private static final FileUtils mInst = new FileUtils();

    private FileUtils() {
    }

    public static FileUtils getInst() {
        return mInst;
    }

    /**
     * The app's folder on external storage.
     */
    public String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/impress";
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Total size in bytes of a file or of everything in a folder.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes as text, e.g. 0B, 12.5KB, 3.2MB, 1.01GB.
     */
    public static String getFormatSize(double size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return format.format(size) + "B";
        }
        double kb = size / 1024;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024) + "GB";
    }
}
