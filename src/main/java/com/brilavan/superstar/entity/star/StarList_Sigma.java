package com.brilavan.superstar.entity.star;

/**
 * 我关注的艺人列表，字段同 StarAttentionList
 */
public class StarList_Sigma extends StarAttentionList {
}
