package com.garravio.mallcoo.comment.model;

/**
 * The data source PostCommentPresenter takes for a movie comment; it posts as PostCommentDataSource does.
 */
public class MovicePostCommentDataSource extends PostCommentDataSource {
}
