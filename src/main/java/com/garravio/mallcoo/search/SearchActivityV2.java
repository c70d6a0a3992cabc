/*
 * Collects a search keyword and forwards it to one of several result screens, chosen by the "type"
 * intent extra. onCreate builds the presenter, header views, list and listeners, then pre-fills or
 * hints the search box from the mall config and the intent. While the user types, the text watcher
 * asks the presenter for history (empty box) or tips (non-empty box), and the presenter answers
 * through the SearchView callbacks, which swap the ListView adapter. Keyboard actions, header
 * buttons and list taps all end in startActivity(String), which opens the result screen, records
 * the keyword and finishes. The presenter is stopped in onStop.
 */
package com.garravio.mallcoo.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.config.MallConfig;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.dialog.LoadingDialog;
import com.garravio.mallcoo.entity.SearchHistoryEntity;
import com.garravio.mallcoo.entity.SearchTipShopApiEntity;
import com.garravio.mallcoo.search.adapter.SearchHistoryAdapter;
import com.garravio.mallcoo.search.adapter.SearchTipAdapter;
import com.garravio.mallcoo.search.presenter.SearchPresenter;
import com.garravio.mallcoo.search.view.SearchView;
import com.garravio.mallcoo.util.SystemInfoUtil;
import com.garravio.mallcoo.widget.header.SearchHeaderV2;
import com.garravio.mallcoo.widget.v2.McTextView;

import java.util.List;

public class SearchActivityV2 extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener,
        TextView.OnEditorActionListener, AdapterView.OnItemClickListener, SearchView {

    private EditText edit;
    public SearchHeaderV2 mHeader;
    private TextView text;
    private ImageView cancel;
    public static final int SEARCH_RESULT_CODE = 1;
    public final int SUGGEST = 3;
    public final int SHOPSUGGEST = 4;
    /**
     * Selects the result screen in startActivity(String): 1 (the default) is the food search, 2
     * shops, 3 the map and 5 promotions.
     */
    public int type = 1;
    private TextView search;
    private LinearLayout back;
    private ListView mListView;
    private SearchHistoryAdapter mAdapter;

    private SearchPresenter presenter;

    private Button mButtonClearn;
    private View mLinearLayoutHistory;
    private McTextView mTextViewMsg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        type = getIntent().getIntExtra("type", 1);
        // The presenter must exist before initListeners and the getHistory call below, because the
        // text-watcher callbacks call into it.
        initializePresenter();
        initHeader();
        initViews();
        initListeners();
        presenter.getHistory();

        MallConfig mallConfig = new MallConfigDB(this).getMallConfig();




        String keywords = getIntent().getStringExtra("keywords");
        // The literal text "null" counts as absent, just like null or empty, and the resource
        // string is used instead.
        if (keywords == null || TextUtils.isEmpty(keywords) || keywords.equals("null")) {
            keywords = this.getResources().getString(R.string.search_activity_search_shop_name);
        }

        String hint = getIntent().getStringExtra("hint");

        String defaultKeyword = mallConfig.getDefaultKeyword();
        String defaultKeywordDesc = mallConfig.getDefaultKeywordDesc();
        boolean defaultKeywordBool = false;
        boolean defaultKeywordDescBool = false;
        if(defaultKeyword != null && !TextUtils.isEmpty(defaultKeyword) && !defaultKeyword.equals("null")) {
            defaultKeywordBool = true;
        }
        if(defaultKeywordDesc != null && !TextUtils.isEmpty(defaultKeywordDesc) && !defaultKeywordDesc.equals("null")) {
            defaultKeywordDescBool = true;
        }
        // The description goes into the box as real text only when both the default keyword and
        // its description are usable, so submitting without typing searches for it; otherwise the
        // box stays empty and only shows the keywords hint. Because the listeners are already
        // attached, setText here fires onTextChanged, which requests tips for the description.
        if(defaultKeywordBool && defaultKeywordDescBool) {
            edit.setText(defaultKeywordDesc);
            mHeader.setSearchText(defaultKeywordDesc);
        } else {
            edit.setHint(keywords);
        }

        // A "hint" extra replaces the hint set above.
        if (hint != null) {
            edit.setHint(hint);
        }

        // Puts the cursor after any pre-filled text; for a 4-character description, the selection
        // ends up at 4.
        if (edit.getText().length() > 0) {
            edit.setSelection(edit.getText().length());
        }
    }
	

	
	private void initializePresenter() {
        presenter = new SearchPresenter(this);
        presenter.attachView(this);
    }

	private void initHeader() {
        mHeader = (SearchHeaderV2) findViewById(R.id.search_header);
        mHeader.findViewById(R.id.search_right).setVisibility(View.GONE);

    }



    private void initViews() {
        mLinearLayoutHistory = findViewById(R.id.linearLayout_history);
        mTextViewMsg = (McTextView)findViewById(R.id.textView_msg);
        edit = (EditText) mHeader.findViewById(R.id.new_edit);
        edit.setVisibility(View.VISIBLE);
        text = (TextView) mHeader.findViewById(R.id.new_text);
        text.setVisibility(View.GONE);
        cancel = (ImageView) mHeader.findViewById(R.id.new_clean);
        search = (TextView) mHeader.findViewById(R.id.search_right_text);
        back = (LinearLayout) mHeader.findViewById(R.id.new_back);
            mListView = (ListView) findViewById(R.id.search_list);
            mListView.setOnItemClickListener(this);

        // The clear-history button lives in a list footer. Adding the footer before any setAdapter
        // call makes the ListView wrap every adapter set later in a HeaderViewListAdapter, and
        // onItemClick relies on that.
        View view = getLayoutInflater().inflate(R.layout.item_view_foot_view, null, false);
        mButtonClearn = (Button)view.findViewById(R.id.button_clearn);
        mListView.addFooterView(view);

    }

	/**
	 * All view clicks go to onClick and keyboard actions go to onEditorAction; the header's search
	 * callback submits the box text directly.
	 */
	private void initListeners() {
        mHeader.setLeftClickListener(this);
        mHeader.setRightClickListener(this);
        mHeader.setSearchClickListener(new SearchHeaderV2.SearchClickLinstener() {
            @Override
            public void callback() {
                startActivity();
            }
        });
        cancel.setOnClickListener(this);
        search.setOnClickListener(this);
        back.setOnClickListener(this);
        edit.addTextChangedListener(this);
        edit.setOnEditorActionListener(this);
        mButtonClearn.setOnClickListener(this);

	}


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        text.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // An empty box shows the history again and hides the clear icon. Any other text shows the
        // clear icon and fetches tips for the whole current text; typing "ab", for example,
        // requests tips for "ab".
        if (s.toString().length() == 0) {
            presenter.getHistory();

            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            presenter.getTip(s.toString());
        }
    }


    /**
     * Tips replace the list content with a fresh adapter and hide the history header and clear
     * button; mAdapter keeps pointing at the last history adapter.
     */
    @Override
    public void showTip(List<SearchTipShopApiEntity.SearchTipShopEntity> dataLists) {
        mButtonClearn.setVisibility(View.GONE);
        mLinearLayoutHistory.setVisibility(View.GONE);
        SearchTipAdapter adapter = new SearchTipAdapter(this);
        adapter.addAll(dataLists);
        mListView.setAdapter(adapter);
    }

    /**
     * Empties the history adapter that an earlier showHistory stored in mAdapter, then shows the
     * message that there is no search history.
     */
    @Override
    public void clear() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();

        mTextViewMsg.setText("无历史搜索记录");
    }

    /**
     * Builds a new history adapter on each call and shows the history header and the clear-history
     * button.
     */
    @Override
    public void showHistory(List<SearchHistoryEntity> dataLists) {
        mButtonClearn.setVisibility(View.VISIBLE);
        mLinearLayoutHistory.setVisibility(View.VISIBLE);
        mAdapter = new SearchHistoryAdapter(this);
        mAdapter.addAll(dataLists);
        mListView.setAdapter(mAdapter);
    }




    /**
     * Asks for confirmation first; only a callback value of 1 clears the history through the
     * presenter.
     */
    private void showDialog(){
        LoadingDialog dialog = new LoadingDialog();
        dialog.alertDialogCallback(this, "确认清除全部历史搜索记录？", "", "确认", "取消", new LoadingDialog.CallbackListener() {
            @Override
            public void callback(int type) {
                if (type == 1) {
                    presenter.clearHistory();
                }
            }
        });

    }
    @Override
    public void onClick(View v) {

        // Emptying the box here also brings back the history list, through onTextChanged.
        if (v.getId() == R.id.new_clean) {
            edit.setText("");
            cancel.setVisibility(View.GONE);
        } else if (v.getId() == R.id.search_right_text) {
            startActivity();
        } else if (v.getId() == R.id.new_back) {
            SystemInfoUtil.closeBoard(this);
            finish();
        } else if (v.getId()==R.id.button_clearn) {
            showDialog();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {


        return false;
    }

    /**
     * Search and unspecified IME actions submit the box text and consume the event; any other
     * action returns false, so default handling runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = true;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_UNSPECIFIED:
                startActivity();
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SystemInfoUtil.closeBoard(this);
        // The cast holds because of the footer added in initViews; the wrapped adapter tells
        // whether the row is a tip or a history entry.
        HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) mListView.getAdapter();
        ListAdapter adapter = headerViewListAdapter.getWrappedAdapter();
        String tagString = "";
        if (adapter instanceof SearchTipAdapter) {
            SearchTipShopApiEntity.SearchTipShopEntity obj = ((SearchTipAdapter) adapter).getItem(position);
            tagString = obj.getN();
        } else if (adapter instanceof SearchHistoryAdapter) {
            SearchHistoryEntity obj = ((SearchHistoryAdapter) adapter).getItem(position);
            tagString = obj.getHistory();
        }

        // If the row belongs to neither adapter, or its value is empty, tagString stays empty and
        // startActivity shows the input prompt toast.
        startActivity(tagString);
    }

    public void startActivity() {
        startActivity(edit.getText().toString());
    }

    /**
     * Empty input only shows a toast, and the screen stays open. Otherwise the keyword is sent
     * under "keywords" to the screen chosen by type, saved as a search record, the keyboard is
     * closed and this activity finishes. For a type other than 1, 2, 3 or 5, no screen opens, but
     * the record is still saved and the activity still finishes.
     */
    private void startActivity(String searchTag) {
        if (TextUtils.isEmpty(searchTag)) {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.search_activity_input),
                    Toast.LENGTH_LONG).show();
        } else {
            if (type == 3) {
                // 搜索地图
                Intent intent = new Intent(SearchActivityV2.this, MapSearchResultActivity.class);
                intent.putExtra("keywords", searchTag);
                startActivity(intent);// 打开地图搜索
            } else if (type == 1) {
                // 搜索美食
                Intent intent = new Intent(this, FoodListSearchActivity.class);
                intent.putExtra("keywords", searchTag);
                intent.putExtra("isFromSearch", true);
                startActivity(intent);// 打开美食搜索
                finish();

            } else if (type == 2) {
                // 搜索商家
                Intent intent = new Intent(this, ShopListSearchActivity.class);
                intent.putExtra("keywords", searchTag);
                startActivity(intent);// 打开商家搜索
                finish();
            } else if (type == 5) {
                // 搜索活动。
                Intent intent = new Intent(this, PromotionListSearchActivity.class);
                intent.putExtra("keywords", searchTag);
                startActivity(intent);
            }
            // 保存搜索记录
            presenter.addRecord(searchTag, "北楼1F  201");
            SystemInfoUtil.closeBoard(this);
            finish();
        }
    }

    /**
     * Forwards onStop to the presenter so that its lifecycle follows this activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }


}
