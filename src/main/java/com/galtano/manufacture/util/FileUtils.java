/*
 * Creates a file together with its parent folders, and builds a local timestamp string that sorts
 * and suits file names.
 */
package com.galtano.manufacture.util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    public static File createFile(String path) {
        File file = new File(path);
        // The path needs a parent directory, because a bare name gives a null parent here. An
        // existing file is left as it is. An IOException is only printed, so the returned File may
        // not exist.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getTimeString() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }
}
