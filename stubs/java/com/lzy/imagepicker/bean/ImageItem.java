// Stand-in for the imagepicker library (not served by any registry): only the members this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image. */
public class ImageItem implements Serializable {

    /** Absolute path of the image file. */
    public String path;
}
