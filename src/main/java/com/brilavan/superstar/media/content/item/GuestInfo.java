/*
 * Jackson-mapped holder for the guest_list of GuestItem entries and a gift_count value, both read
 * from the same JSON object.
 */
package com.brilavan.superstar.media.content.item;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.superstar.content.item.ContentBase;

import java.util.List;

public class GuestInfo extends ContentBase {
    @JsonProperty(value = "guest_list")
    public List<GuestItem> guest_list;

    @JsonProperty(value = "gift_count")
    public long gift_count;
}
