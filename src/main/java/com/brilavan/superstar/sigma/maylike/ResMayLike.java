package com.brilavan.superstar.sigma.maylike;

import com.brilavan.superstar.entity.star.StarHomeInfo;

/**
 * 猜你喜欢的艺人列表，字段同 StarHomeInfo（艺人和是否已关注）
 */
public class ResMayLike extends StarHomeInfo {
}
