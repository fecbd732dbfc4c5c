/*
 * Builds the external storage root from Android's Environment, with a trailing separator so file
 * names can be appended directly.
 */
package com.welvilin.newcar.utils;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储路径
 */
public class SDCardUtils {

    /**
     * 外部存储根目录，以分隔符结尾，例如 "/storage/emulated/0/"
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
