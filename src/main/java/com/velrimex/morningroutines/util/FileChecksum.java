/*
 * A static entry point that hands the whole hash to AppUtils.computeMd5, so any change to how the
 * key is formed belongs there. The private constructor keeps the class from being instantiated.
 */
package com.velrimex.morningroutines.util;

import java.io.File;
import java.io.IOException;

import app.alarm.AppUtils;

/**
 * The MD5 of a file's contents as hex, the Picasso cache key of the older image screens. A file
 * that cannot be read throws IOException.
 */
public final class FileChecksum {
    private FileChecksum() {
    }

    public static String calculate(File file) throws IOException {
        return AppUtils.computeMd5(file);
    }
}
