/*
 * Inflates view_key_value into this RelativeLayout and finds the key and value TextViews. The key
 * is filled from the tag's android:text attribute. After construction, the value TextView is
 * reached only through getValue and setValue.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavan.superstar.R;

/**
 * 设置项/个人信息的一行：左边项名，右边值。
 * 项名取布局里的android:text，值由代码setValue设置。
 */
public class KeyValueView extends RelativeLayout {

    private final TextView tvKey;
    private final TextView tvValue;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_key_value, this, true);
        tvKey = (TextView) findViewById(R.id.tv_key);
        tvValue = (TextView) findViewById(R.id.tv_value);
        // A one-entry attribute array, so index 0 below is android:text. When the attribute is
        // absent, getText returns null and the key shows nothing.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvKey.setText(a.getText(0));
        // recycle hands the TypedArray back for reuse, so it must not be read after this.
        a.recycle();
    }

    public String getValue() {
        // TextView.getText is not null by default, so an unset value reads as "".
        return tvValue.getText().toString();
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }
}
