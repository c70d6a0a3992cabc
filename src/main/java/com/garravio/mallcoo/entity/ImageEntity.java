package com.garravio.mallcoo.entity;

/**
 * An image of a comment being posted: the local file and, once uploaded, its stored url.
 */
public class ImageEntity {
	private String path;
	private String url;

	public ImageEntity(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
