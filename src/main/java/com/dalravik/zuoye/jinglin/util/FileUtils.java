/*
 * Makes file names from the current time plus a process-wide counter, and deletes a file by path,
 * doing nothing for a null or empty path.
 */
package com.dalravik.zuoye.jinglin.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class FileUtils {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    // The counter keeps names made within the same millisecond apart.
    public static String createFileName() {
        // Gives 17 digits of time, an underscore and the count, with no extension.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + "_" + COUNTER.incrementAndGet();
    }

    public static void delete(String path) {
        if (path != null && !path.isEmpty()) {
            new File(path).delete();
        }
    }
}
