package com.welmerix.driver.utils.file;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /**
     * The one file in app storage that the ID-card camera writes its photo to.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
