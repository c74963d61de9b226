/*
 * Reports storage and memory sizes in bytes and formats byte counts for display. Storage figures
 * come from StatFs on the data directory or on external storage, computed as available or total
 * blocks times block size. The external figures return ERROR (-1) when external storage is not
 * mounted. Total RAM is parsed from /proc/meminfo, and available RAM comes from
 * ActivityManager.MemoryInfo.
 */
package com.brimedex.minttismct.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileSizeUtil {
    /**
     * Shared formatters: "#0" rounds to a whole number, and "#0.#" keeps at most one decimal
     * digit.
     */
    private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
    private static DecimalFormat fileDecimalFormat = new DecimalFormat("#0.#");

    private final static int ERROR = -1;

    //判断扩展内存是否可用
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取内部存储空间可用容量
     */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();

        long availableBlocks;

        availableBlocks = stat.getAvailableBlocks();

        // Both factors are long, so the product is computed in long arithmetic rather than int.
        return availableBlocks * blockSize;

    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();

        long totalBlocks;

        totalBlocks = stat.getBlockCount();

        return totalBlocks * blockSize;
    }

    //获取扩展存储空间可用容量
    public static long getAvailableExternalMemorySize() {
        // Any state other than mounted returns ERROR (-1) instead of a size, so callers must check
        // for -1 before formatting the result.
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getAbsolutePath());
            long blockSize = stat.getBlockSize();

            long availableBlocks;
            availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    //获取扩展存储空间总容量
    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getAbsolutePath());
            long blockSize = stat.getBlockSize();

            long totalBlocks;

            totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    //获取系统总内存  单位是KB  乘以1024转换为Byte
    public static long getTotalMemorySize(Context context) {
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 2 * 1024);
            firstLine = br.readLine();

            if (firstLine != null) {
                // Cuts the line so it starts at "MemTotal:", then strips every non-digit. For
                // example, "MemTotal:  3809132 kB" gives 3809132 KB, which is returned as 3809132
                // × 1024 bytes.
                firstLine = firstLine.substring(firstLine.indexOf("MemTotal:"));
            }
            br.close();

            totalRam = Integer.parseInt(firstLine.replaceAll("\\D+", ""));  //提取数字

        } catch (IOException e) {
            e.printStackTrace();
            return 0L;
        }
        return totalRam * 1024L;
    }

    /**
     * 获取系统可用运行内存
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    //用于格式化文件大小
    public static String formatFileSize(long fileS, boolean isInteger) {
        DecimalFormat df = isInteger ? fileIntegerFormat : fileDecimalFormat;
        String fileSizeString = "0M";
        // Units step by 1024: 512 gives "512B", and 1536 gives "1.5K" with the decimal format or
        // "2K" with the integer format. A value of 0 fails the first test and falls into the K
        // branch as "0K".
        if (fileS < 1024 && fileS > 0) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;

    }

}
