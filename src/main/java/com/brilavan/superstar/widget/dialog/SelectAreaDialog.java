/*
 * Builds a bottom-aligned dialog with two NumberPickers fed from AREAS. The province picker shows
 * the first entry of each row, and changing it reloads the city picker with the rest of that row.
 * OK passes the joined province and city to the listener and then dismisses; cancel only
 * dismisses. The pickers exist only after onCreate, so showCities and onClick depend on the dialog
 * having been shown.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.brilavan.superstar.R;

/**
 * 地区选择：从底部弹出，省、市两级滚轮，确定后把"省市"连在一起（不含空格，如"广东省广州市"）回调给调用者。
 * 收货地址把它和详细地址用空格拼成一条地址，再按第一个空格拆开，所以结果里不能有空格。
 */
public class SelectAreaDialog extends Dialog implements View.OnClickListener {

    /**
     * 省份和其下的城市（直辖市下为区）
     */
    private static final String[][] AREAS = {
            {"北京市", "东城区", "西城区", "朝阳区", "海淀区"},
            {"上海市", "黄浦区", "徐汇区", "静安区", "浦东新区"},
            {"广东省", "广州市", "深圳市", "珠海市", "东莞市"},
            {"浙江省", "杭州市", "宁波市", "温州市"},
            {"江苏省", "南京市", "苏州市", "无锡市"},
            {"四川省", "成都市", "绵阳市"},
    };

    /**
     * Called only on OK, and without a null check, so it must be non-null.
     */
    private final SelectListener selectListener;
    private NumberPicker npProvince;
    private NumberPicker npCity;

    public SelectAreaDialog(Context context, SelectListener selectListener) {
        super(context);
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_area);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after the content so the dialog spans the screen width at the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        npProvince = (NumberPicker) findViewById(R.id.np_province);
        npCity = (NumberPicker) findViewById(R.id.np_city);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        String[] provinces = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            provinces[i] = AREAS[i][0];
        }
        npProvince.setDisplayedValues(provinces);
        npProvince.setMinValue(0);
        npProvince.setMaxValue(provinces.length - 1);
        // No wrapping, so the wheel stops at the first and last province.
        npProvince.setWrapSelectorWheel(false);
        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
        npCity.setMinValue(0);
        npCity.setWrapSelectorWheel(false);
        // Fills the city picker for province 0, matching the province picker's starting value.
        showCities(0);
    }

    private void showCities(int province) {
        String[] row = AREAS[province];
        // Row example: {"四川省","成都市","绵阳市"} gives two cities, so the max value set below is 1.
        String[] cities = new String[row.length - 1];
        System.arraycopy(row, 1, cities, 0, cities.length);
        // 先清掉旧的显示值，否则新的最大值超出旧数组时会越界
        npCity.setDisplayedValues(null);
        // The value is reset to 0 before the max changes, so a city index from a longer province
        // never stays past the new range.
        npCity.setValue(0);
        npCity.setMaxValue(cities.length - 1);
        npCity.setDisplayedValues(cities);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                String[] row = AREAS[npProvince.getValue()];
                // The +1 skips the province in column 0. Province 2 with city 1 gives row[0] +
                // row[2] = "广东省深圳市".
                selectListener.onSelect(row[0] + row[npCity.getValue() + 1]);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface SelectListener {
        /**
         * @param content 选中的地区，如"广东省广州市"
         */
        void onSelect(String content);
    }
}
