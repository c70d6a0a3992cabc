package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * One page of a shop's comments, newest first.
 */
public class CommentApiEntity {
	private int m;
	private List<CommentEntity> d;

	public int getM() {
		return m;
	}

	public List<CommentEntity> getD() {
		return d;
	}

	public static class CommentEntity {
		private String n;
		/** "yyyy-MM-dd HH:mm:ss" */
		private String t;
		private String c;
		/** 1 when the shop has replied (r). */
		private int ir;
		/** Image urls joined by ",". */
		private String p;
		private String r;
		private String avatar;

		public String getN() {
			return n;
		}

		public String getT() {
			return t;
		}

		public String getC() {
			return c;
		}

		public int getIr() {
			return ir;
		}

		public String getP() {
			return p;
		}

		public String getR() {
			return r;
		}

		public String getAvatar() {
			return avatar;
		}
	}
}
