package com.brilavan.superstar.content;

/**
 * Lazily created singleton with no state of its own. The listeners hold it only as a reference.
 */
public class TiketsInfoCache {

	private static String prefsName = "tiketsInfo";
	private static TiketsInfoCache instance;

	private TiketsInfoCache() {
	}

	public static TiketsInfoCache getInstance() {
		if(instance == null) {
			instance = new TiketsInfoCache();
		}
		
		return instance;
	}
	
	
	
}
