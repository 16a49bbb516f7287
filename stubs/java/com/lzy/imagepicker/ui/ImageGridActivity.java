// Stand-in for the imagepicker library (not served by any registry): only the members this app calls.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one image file of this machine without showing a grid: the file named by the intent
 * extra or the system property "imagepicker.file" if it exists, else the newest jpg/png in the
 * app's external pictures directory or the external storage root. Returns it with
 * ImagePicker.RESULT_CODE_ITEMS, or RESULT_CANCELED when there is no image.
 */
public class ImageGridActivity extends Activity {

    public static final String EXTRA_FILE = "imagepicker.file";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File image = pickImage();
        if (image == null) {
            setResult(RESULT_CANCELED);
        } else {
            ImageItem item = new ImageItem();
            item.path = image.getAbsolutePath();
            ArrayList<ImageItem> items = new ArrayList<ImageItem>();
            items.add(item);
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }

    private File pickImage() {
        String named = getIntent().getStringExtra(EXTRA_FILE);
        if (named == null) {
            named = System.getProperty(EXTRA_FILE);
        }
        if (named != null) {
            File file = new File(named);
            return file.isFile() ? file : null;
        }
        List<File> dirs = new ArrayList<File>();
        dirs.add(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        dirs.add(Environment.getExternalStorageDirectory());
        File newest = null;
        for (File dir : dirs) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile() && isImage(file.getName())
                        && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }
}
