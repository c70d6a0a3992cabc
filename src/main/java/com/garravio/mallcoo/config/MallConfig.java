package com.garravio.mallcoo.config;

/**
 * The mall's settings, as the server sends them.
 */
public class MallConfig {
	private String mid;
	private String defaultKeyword;
	private String defaultKeywordDesc;
	private boolean mapWait;
	private boolean showShopScore;
	private boolean showShopComment;

	public String getMid() {
		return mid;
	}

	public String getDefaultKeyword() {
		return defaultKeyword;
	}

	public String getDefaultKeywordDesc() {
		return defaultKeywordDesc;
	}

	/**
	 * True while the mall's map is not ready, so map buttons open the coming-soon screen.
	 */
	public boolean isMapWait() {
		return mapWait;
	}

	public boolean isShowShopScore() {
		return showShopScore;
	}

	public boolean isShowShopComment() {
		return showShopComment;
	}
}
