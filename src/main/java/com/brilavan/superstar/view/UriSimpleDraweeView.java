package com.brilavan.superstar.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 记得自己显示的图片地址的 SimpleDraweeView
 */
public class UriSimpleDraweeView extends SimpleDraweeView {

    private String imagePath = "";

    public UriSimpleDraweeView(Context context) {
        super(context);
    }

    public UriSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(String uriString) {
        imagePath = uriString == null ? "" : uriString;
        super.setImageURI(uriString);
    }

    /**
     * Records the picture shown; with load false a controller set just before (setController)
     * already loads it, so none is built here.
     */
    public void setImageURI(String uriString, boolean load) {
        if (load) {
            setImageURI(uriString);
        } else {
            imagePath = uriString == null ? "" : uriString;
        }
    }

    /** The address of the picture shown, "" before one is set. */
    public String getImagPath() {
        return imagePath;
    }
}
