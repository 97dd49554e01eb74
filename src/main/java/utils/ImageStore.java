package utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * Paths of the saved images, shared by the screens that list them.
 */
public class ImageStore {
    /**
     * Static, so each scan appends to the same list, and a path scanned twice is listed twice.
     */
    public static ArrayList<String> images = new ArrayList<>();

    public ImageStore(Context context) {
    }

    // Adds each image file directly in dir; a missing folder adds nothing.
    public static void scanFiles(File dir) {
        // listFiles gives null when dir is not a directory or cannot be read.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower case so ".JPG" and ".Png" match too.
            String name = file.getName().toLowerCase();
            // Folders are skipped, and subfolders are not searched.
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(file.getAbsolutePath());
            }
        }
    }
}
