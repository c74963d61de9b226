/*
 * Packs a set of files and folders into one archive and unpacks an archive into a folder. zipFiles
 * walks each input through the recursive zipFile, which builds each entry name by joining the
 * folder names above it. Folders with no listed children get a trailing-slash entry so they come
 * back on unzip. upZipFile checks every entry against the target's canonical path before writing
 * anything for it. Both directions move bytes through the shared copy loop.
 */
package com.brimedex.minttismct.common.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zips files and folders with entry names relative to each one's parent, so a record folder uuid/
 * becomes entries "uuid/raw_data.ecg", ..., and unzipping into PROGRAM_DATA_ROOT_PATH restores it.
 */
public class ZipUtils {

    public static void zipFiles(Collection<File> files, File zipFile, String comment) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            for (File file : files) {
                zipFile(file, out, "");
            }
            // The archive comment is written with the central directory when the stream closes, so
            // it has to be set before the close in the finally block.
            out.setComment(comment);
        } finally {
            out.close();
        }
    }

    private static void zipFile(File file, ZipOutputStream out, String root) throws IOException {
        String name = root + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the folder cannot be listed, so an unreadable folder is
            // stored the same way as an empty one: a bare "name/" entry.
            if (children == null || children.length == 0) {
                out.putNextEntry(new ZipEntry(name + "/"));
                out.closeEntry();
                return;
            }
            for (File child : children) {
                zipFile(child, out, name + "/");
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        String base = folder.getCanonicalPath();
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                String path = target.getCanonicalPath();
                // Canonical paths resolve "..", so with base /data/x the entry "../y" becomes
                // /data/y and is rejected. Adding the separator keeps a sibling such as /data/xy
                // from passing the prefix test.
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry lies outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // The archive need not hold a directory entry for every parent, so the parent
                // folders are created here before the file is opened.
                target.getParentFile().mkdirs();
                InputStream in = zf.getInputStream(entry);
                FileOutputStream out = new FileOutputStream(target);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                    in.close();
                }
            }
        } finally {
            zf.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // read returns -1 only at end of stream; a read of 0 bytes just loops again.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
