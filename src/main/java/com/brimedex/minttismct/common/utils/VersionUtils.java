/*
 * Turns a firmware version string into an integer code built from its last three dotted numbers.
 */
package com.brimedex.minttismct.common.utils;

import android.text.TextUtils;

public class VersionUtils {

    /**
     * @param version V1.1-v1.6.1
     * @return versionCode = 161
     */
    public static int parseFirmwareVersionCode(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0;
        }

        int versionCode = 0;
        //跳过 "-v"，得到 1.6.1
        String codeString = version.substring(version.indexOf("-") + 2);
        if (!TextUtils.isEmpty(codeString)) {
            String[] codeS = codeString.split("\\.");
            // Any number of parts other than three leaves 0; a non-numeric part throws
            // NumberFormatException.
            if (codeS.length == 3) {
                //version code = 1.6.1;
                versionCode = Integer.parseInt(codeS[0]) * 100 + Integer.parseInt(codeS[1]) * 10 + Integer.parseInt(codeS[2]);
            }
        }
        return versionCode;
    }
}
