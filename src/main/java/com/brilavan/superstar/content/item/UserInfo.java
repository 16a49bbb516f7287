/*
 * Carries a user's account and profile data, with each field bound by Jackson to the JSON key of
 * the same name. Any field the JSON leaves out keeps the default set here.
 */
package com.brilavan.superstar.content.item;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserInfo extends ContentBase {

	@JsonProperty("user_id")
	public long	user_id	= -1;

	@JsonProperty("user_phone")
	public String	user_phone	= null;

	@JsonProperty("user_pwd")
	public String	user_pwd	= null; 

	@JsonProperty("third_party_type")
	public int	third_party_type	= 0;
	
	@JsonProperty("third_party_id")
	public String	third_party_id	= null;

	@JsonProperty("nickname")
	public String	nickname	= null;

	/**
	 * Starts at 2 when the JSON gives no sex value.
	 */
	@JsonProperty("sex")
	public int	sex	= 2;

	@JsonProperty("age")
	public String	age	= null;
	
	@JsonProperty("horoscope")
	public String	horoscope	= null;
	
	@JsonProperty("location")
	public String	location	= null;
	
	@JsonProperty("sign")
	public String	sign	= null;

	@JsonProperty("pic_url")
	public String	pic_url	= null;
	
	@JsonProperty("ticket_count")
	public int ticket_count = 0;
	
	@JsonProperty("gift_count")
	public int gift_count;
	
	@JsonProperty("vip_validity")
	public String vip_validity = null;
	
	@JsonProperty("is_vip")
	public boolean is_vip = false;
	
	/**
	 * Unlike the other fields it has no JsonProperty annotation, but Jackson still binds it by its
	 * own name because it is public.
	 */
	public boolean outdated = false;
}
