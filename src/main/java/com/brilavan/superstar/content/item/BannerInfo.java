/*
 * Holds one banner record that Jackson fills from snake_case JSON keys. If the JSON has no
 * banner_id key, banner_id stays at -1.
 */
package com.brilavan.superstar.content.item;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BannerInfo extends ContentBase {

	@JsonProperty("banner_id")
	public long	banner_id	= -1;
	
	@JsonProperty("category")
	public int category;
	
	@JsonProperty("title")
	public String	title;
	
	@JsonProperty("image_url")
	public String	image_url;
	
	@JsonProperty("url")
	public String	url;
	
	@JsonProperty("is_link")
	public int	is_link;
	
	@JsonProperty("content")
	public String	content;
	
	@JsonProperty("rewards")
	public String	rewards;
}
