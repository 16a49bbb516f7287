package com.brilavan.superstar.giraffeplayer;

import android.widget.ImageView;

/**
 * A image call back
 *
 */
public interface OnShowThumbnailListener {
    /**
     * show thumbnail in the given iv
     *
     * @param iv the container
     */
    void onShowThumbnail(ImageView iv);
}
