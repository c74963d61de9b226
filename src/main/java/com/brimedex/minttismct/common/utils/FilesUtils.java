package com.brimedex.minttismct.common.utils;

import com.brimedex.minttismct.common.storage.FileConfig;

import java.io.File;
import java.text.DecimalFormat;

public class FilesUtils {

    /**
     * The whole-record analysis writes these into the record folder; the full ECG view opens
     * each of them read-only.
     */
    private static final String[] ALGO_FILES = {FileConfig.ECG_DATA_NAME_FILT_SUFFIX,
            FileConfig.WAVE_NAME_SUFFIX, FileConfig.BEAT_NAME_SUFFIX, FileConfig.ARR_NAME_SUFFIX};

    /**
     * True when the record uuid already holds every file the analysis writes.
     */
    public static boolean checkAlgoEcgFiles(String uuid) {
        for (String name : ALGO_FILES) {
            if (!new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + "/" + name).isFile()) {
                return false;
            }
        }
        return true;
    }

    public static void createNewFileDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Size in bytes of the file, or of everything under the folder.
     */
    public static long getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /**
     * 1536 gives "1.50KB"; 0 gives "0.00B".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
