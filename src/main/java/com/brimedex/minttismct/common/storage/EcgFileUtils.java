package com.brimedex.minttismct.common.storage;

import com.brimedex.minttismct.common.utils.FilesUtils;

import java.io.File;

/**
 * Removes a recording's files: its folder PROGRAM_DATA_ROOT_PATH/uuid and its archive uuid.zip
 * beside that folder.
 */
public class EcgFileUtils {

    public static void deleteZip(String uuid) {
        new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + ".zip").delete();
    }

    public static void deleteAllFile(String uuid) {
        FilesUtils.deleteFile(new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid));
        deleteZip(uuid);
    }
}
