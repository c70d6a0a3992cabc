package com.garravio.mallcoo.entity;

/**
 * A shop's latest comment (d, null when there is none) and its comment count (c).
 */
public class CommentInfoApiEntity {
	private int c;
	private CommentBaseInfoEntity d;

	public int getC() {
		return c;
	}

	public CommentBaseInfoEntity getD() {
		return d;
	}

	public static class CommentBaseInfoEntity {
		private String n;
		/** "yyyy-MM-dd HH:mm:ss" */
		private String t;
		private String content;
		private String avatar;
		/** 1 when the shop has replied. */
		private int codeReply;
		private String replyContent;

		public String getN() {
			return n;
		}

		public String getT() {
			return t;
		}

		public String getContent() {
			return content;
		}

		public String getAvatar() {
			return avatar;
		}

		public int getCodeReply() {
			return codeReply;
		}

		public String getReplyContent() {
			return replyContent;
		}
	}
}
