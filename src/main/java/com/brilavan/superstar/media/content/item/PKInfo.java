/*
 * Holds two PKInfoItem entries, the current PK and the one before it.
 */
package com.brilavan.superstar.media.content.item;

import com.brilavan.superstar.content.item.ContentBase;

/**
 *
 * PK内容或列表
 */
public class PKInfo extends ContentBase {
  public PKInfoItem current_pk_info;

  public PKInfoItem front_pk_info;
}
