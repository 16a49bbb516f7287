/*
 * A serializable data holder for one "may like" entry: an image URL, a name and a fan count, each
 * read and replaced through its own getter and setter. No other logic or checks are applied.
 */
package com.brilavan.superstar.sigma.maylike;

import java.io.Serializable;

public class MayLikeBean implements Serializable {

    /**
     * imgurl : https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1484233911677&di=48766f2189d2ac603ff818d092c8ca82&imgtype=0&src=http%3A%2F%2Fwww.qqzhi.com%2Fuploadpic%2F2014-10-05%2F023043245.jpg
     * name : 胡歌
     * numOffans : 12908
     */

    private String imgurl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1484233911677&di=48766f2189d2ac603ff818d092c8ca82&imgtype=0&src=http%3A%2F%2Fwww.qqzhi.com%2Fuploadpic%2F2014-10-05%2F023043245.jpg";
    /**
     * The fields start with preset values, so a bean made with the no-argument constructor already
     * carries a URL, a name and a fan count of 12908 before any setter runs.
     */
    private String name = "胡歌";
    private long numOffans = 12908;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNumOffans() {
        return numOffans;
    }

    public void setNumOffans(long numOffans) {
        this.numOffans = numOffans;
    }
}
