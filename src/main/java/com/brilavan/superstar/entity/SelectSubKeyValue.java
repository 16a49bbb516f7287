/*
 * Pairs an option's int id and name with a checked flag that starts false, so a new option is
 * unselected until setChecked(true).
 */
package com.brilavan.superstar.entity;

/**
 * 商品规格的一个可选值
 */
public class SelectSubKeyValue {

    private int id;
    private String name;
    /**
     * 是否选中，只在本地使用
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
