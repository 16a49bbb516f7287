// Stand-in for the imagepicker library (not served by any registry): only the members this app calls.
package com.lzy.imagepicker.view;

/** Only the crop frame shape is used by the app; the stand-in does not crop. */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
