/*
 * Shows one comment card for a shop. The shop id comes in through the arguments. onActivityCreated
 * hides the view, binds the widgets and the more-comments button, then asks CommentDataSource for
 * data. The card is shown only when the response holds a comment and a non-zero count. It then
 * fills in the name, time, text, the avatar (fetched separately through DownImage) and an optional
 * reply block.
 */
package com.garravio.mallcoo.shop.v3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.comment.CommenListActivity;
import com.garravio.mallcoo.entity.CommentInfoApiEntity;
import com.garravio.mallcoo.shop.v3.model.CommentDataSource;
import com.garravio.mallcoo.util.DownImage;
import com.garravio.mallcoo.util.date.DateUtils;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.widget.v2.McButton;
import com.garravio.mallcoo.widget.v2.McImageView;
import com.garravio.mallcoo.widget.v2.McTextView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class CommentFragment extends Fragment {
    public static final String INTENT_KEY_ID = "id";
    private McTextView mTextViewMoreCommentCount;
    private McButton mButtonMoreCommentCount;
    private McImageView mImageViewAvatar;
    private McTextView mUserName;
    private McTextView mTextviewTime;
    private McTextView mTextViewContent;
    private McTextView mTextViewReplyContent;

    /**
     * Only the shop id is put into the arguments, under INTENT_KEY_ID, and onCreate reads it back
     * from there.
     */
    public static CommentFragment newInstanceForShop(int iShopID, String shopName) {
        CommentFragment f = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_ID, iShopID);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance built without arguments, so the fragment must be
        // created through the factory or given an int under "id".
        sid = getArguments().getInt(INTENT_KEY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_shop_comment, container, false);
    }

    private void initViews() {
        // getView() is non-null here because initViews runs from onActivityCreated, after
        // onCreateView has returned the layout.
        mTextViewMoreCommentCount = (McTextView) getView().findViewById(R.id.textView_more_comment_count);
        mButtonMoreCommentCount = (McButton) getView().findViewById(R.id.button_more_comment_count);
        mImageViewAvatar = (McImageView) getView().findViewById(R.id.imageView_avatar);
        mUserName = (McTextView) getView().findViewById(R.id.user_name);
        mTextviewTime = (McTextView) getView().findViewById(R.id.textview_time);
        mTextViewContent = (McTextView) getView().findViewById(R.id.textView_content);
        mTextViewReplyContent = (McTextView) getView().findViewById(R.id.textView_reply_content);
    }

    private void initListeners() {
        mButtonMoreCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button opens the full comment list for the id read in onCreate.
                CommenListActivity.luachShopCommentList(getActivity(), sid);
            }
        });


    }

    private int sid;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The card stays hidden until a response shows there is a comment, so a shop with no
        // comments never shows an empty card.
        getView().setVisibility(View.GONE);
        initViews();
        initListeners();
        CommentDataSource dataSource = new CommentDataSource();
        dataSource.getData(sid, new ResponseHandler<CommentInfoApiEntity>() {
            @Override
            public void onResponse(CommentInfoApiEntity response) {
                // Both a comment object and a non-zero count are needed, and the view must still
                // be there. The count goes into the text, e.g. C = 5 gives "还有5条评论".
                if (response.getD() != null && response.getC() != 0 && getView() != null) {
                    getView().setVisibility(View.VISIBLE);
                    CommentInfoApiEntity.CommentBaseInfoEntity entity = response.getD();
                    mTextViewMoreCommentCount.setText("还有" + response.getC() + "条评论");
                    mUserName.setText(entity.getN());
                    mTextviewTime.setText(DateUtils.getDifference(entity.getT()));
                    mTextViewContent.setText(entity.getContent());
                    // A null or empty avatar URL skips the download, and the image view keeps
                    // whatever the layout gives it.
                    if (!TextUtils.isEmpty(entity.getAvatar())) {
                        loadImage(entity.getAvatar());
                    }
                    // Only a CodeReply of exactly 1 shows the reply block. Any other value hides
                    // it, even if reply text is present.
                    if (entity.getCodeReply() == 1) {
                        getView().findViewById(R.id.container_reply).setVisibility(View.VISIBLE);
                        mTextViewReplyContent.setText(entity.getReplyContent());
                    } else {
                        getView().findViewById(R.id.container_reply).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void loadImage(String urlString) {
        DownImage.getInstance(getActivity()).singleDownloadImgFull(urlString, new ImageLoader.ImageListener() {

            // Download errors are ignored, and the avatar keeps its current image.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley may call this first with isImmediate true and a null bitmap while the
                // download is pending, then again with the loaded bitmap.
                if (response != null) {
                    mImageViewAvatar.setImageBitmap(response.getBitmap());
                }
            }
        });
    }


}
