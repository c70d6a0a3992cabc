package com.garravio.mallcoo.comment.view;

import com.garravio.mallcoo.shop.v3.views.View;

/**
 * The post screen as PostCommentPresenter drives it.
 */
public interface PostCommentView extends View {

	/** Called when the comment has been posted. */
	void disMiss();

	/** Called when posting starts. */
	void showLoading();
}
