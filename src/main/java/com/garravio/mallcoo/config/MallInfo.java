package com.garravio.mallcoo.config;

/**
 * The mall's info, as the server sends it.
 */
public class MallInfo {
	private String movieWebViewUrl;

	/**
	 * The movie-ticket web page, if the mall sells tickets on the web; empty otherwise.
	 */
	public String getMovieWebViewUrl() {
		return movieWebViewUrl;
	}
}
