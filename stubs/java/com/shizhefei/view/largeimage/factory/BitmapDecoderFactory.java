// Stand-in for the LargeImageView library (not served by any registry): only the members this app calls.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

/** Source of the image shown by LargeImageView. */
public interface BitmapDecoderFactory {

    /** Width and height of the image, read without decoding its pixels. */
    int[] getImageSize();

    /** Decodes the image, keeping every inSampleSize-th pixel; null if it cannot be decoded. */
    Bitmap decode(int inSampleSize);
}
