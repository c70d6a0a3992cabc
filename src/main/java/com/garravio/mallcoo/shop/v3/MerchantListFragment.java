/*
 * Lists merchants through BaseListFragment's paging. A MerchantPresenter does the fetching and
 * calls back into the show methods and addHeaderView. onFragmentCreate sets the adapter, requests
 * the list configuration and starts the first refresh. The filter fields are sent with every
 * refresh and load-more. changeFilter replaces the floor, category and sequence filters and then
 * refreshes.
 */
package com.garravio.mallcoo.shop.v3;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.MerchantEntity;
import com.garravio.mallcoo.entity.ShopListConfigDataApiEntity;
import com.garravio.mallcoo.shop.v3.adapter.MerchantAdapter;
import com.garravio.mallcoo.shop.v3.adapter.ViewPagerAdapter;
import com.garravio.mallcoo.shop.v3.presenter.MerchantPresenter;
import com.garravio.mallcoo.shop.v3.views.MerchantListView;
import com.garravio.mallcoo.widget.v2.CircleIndicator;
import com.garravio.mallcoo.widget.v2.FlowLayout;
import com.garravio.mallcoo.widget.v2.McTextView;
import com.garravio.mallcoo.widget.v2.TagAdapter;
import com.garravio.mallcoo.widget.v2.TagFlowLayout;

import java.util.List;

/**
 * 商家列表
 */
public class MerchantListFragment extends BaseListFragment<MerchantEntity> implements AdapterView.OnItemClickListener, MerchantListView {
    /**
     * This is the same object passed to setAdapter, kept with its concrete type so items come back
     * as MerchantEntity.
     */
    private MerchantAdapter adapter;
    private MerchantPresenter presenter;

    /**
     * These public fields are read at each request, so values set before a refresh or load-more
     * are sent with it.
     */
    public int isIndoor = 0;
    public double indoorX = 0.0;
    public double indoorY = 0.0;
    public String indoorcf = "";

    private void initializePresenter() {
        presenter = new MerchantPresenter();
        presenter.attachView(this);
    }

    private int blockId = 0;

    private String searchTag = "";
    private String floorTag = "";
    private String categoryTag = "";
    private String sequenceTag = "";

    @Override
    protected void onFragmentCreate() {
        initializePresenter();
        adapter = new MerchantAdapter();
        // The adapter is set before the first refresh so that showRefreshData has something to
        // clear and fill.
        setAdapter(adapter);
        presenter.getConfig();
        onRefreshs();

        getListView().setOnItemClickListener(this);
    }

    //下拉刷新数据
    @Override
    protected void onRefreshs() {
        presenter.refreshData(blockId, isIndoor, indoorX, indoorY, indoorcf, sequenceTag, floorTag, categoryTag, searchTag);
    }

    //上拉加载更多
    @Override
    protected void onLoadMore() {
        // getCurrentPage is the next page to fetch. showRefreshData sets it to firstPager + 1 and
        // each showMoreData adds one.
        presenter.loadMore(getCurrentPage(), blockId, isIndoor, indoorX, indoorY, indoorcf, sequenceTag, floorTag, categoryTag, searchTag);
    }

    /**
     * 调用此方法改变筛选条件重新加载数据
     *
     * @param floorTag
     * @param categoryTag
     * @param sequenceTag
     */
    public void changeFilter(String floorTag, String categoryTag, String sequenceTag) {
        this.categoryTag = categoryTag;
        // floorTag must be non-null, since equals is called on it. "-999" is sent as an empty
        // floor filter, so changeFilter("-999", "a", "b") stores floorTag "". Any other value is
        // kept as given.
        if (floorTag.equals("-999")) {
            this.floorTag = "";
        } else {
            this.floorTag = floorTag;
        }
        this.sequenceTag = sequenceTag;
        onRefreshs();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's headers come first and its footer last; a tap on either opens nothing.
        int index = position - getListView().getHeaderViewsCount();
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }
        MerchantEntity entity = adapter.getItem(index);
        ShopDetailsActivity.luachShopActivity(getActivity(), entity.getId(), entity.getT());
    }

    //初始化标签
    private void initTagViews(View headerView, List<ShopListConfigDataApiEntity.Kl> kl) {
        View mLinearLayoutKl = headerView.findViewById(R.id.linearLayout_kl);
        // A null or empty tag list hides the whole tag section instead of showing an empty flow
        // layout.
        if (kl == null || kl.isEmpty()) {
            mLinearLayoutKl.setVisibility(View.GONE);
        } else {
            mLinearLayoutKl.setVisibility(View.VISIBLE);
            TagFlowLayout flowLayout = (TagFlowLayout) headerView.findViewById(R.id.flowLayout_tags);
            flowLayout.setAdapter(new TagAdapter<ShopListConfigDataApiEntity.Kl>(kl) {
                @Override
                public View getView(FlowLayout parent, int position, ShopListConfigDataApiEntity.Kl t) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    McTextView tv = (McTextView) inflater.inflate(R.layout.item_view_tag_item, null);
                    tv.setText(t.getName());
                    return tv;
                }
            });
        }

    }

    //初始化商家顶部样式
    private void initTypeViews(View headerView, List<ShopListConfigDataApiEntity.Tl> tl) {
        View mLinearLayoutTl = headerView.findViewById(R.id.linearLayout_tl);
        if (tl == null || tl.isEmpty()) {
            mLinearLayoutTl.setVisibility(View.GONE);
        } else {
            mLinearLayoutTl.setVisibility(View.VISIBLE);
            ViewPager viewpager = (ViewPager) headerView.findViewById(R.id.viewpager);
            // The pages are fragments nested in this one, so they are managed by the child
            // fragment manager.
            viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), tl));
            CircleIndicator indicator = (CircleIndicator) headerView.findViewById(R.id.indicator);
            indicator.setViewPager(viewpager);
        }
    }

    @Override
    public void addHeaderView(List<ShopListConfigDataApiEntity.Tl> tl, List<ShopListConfigDataApiEntity.Kl> kl) {
        // Each call inflates and adds one more header, and a section with no data stays hidden
        // inside it.
        ListView listView = getListView();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View headerView = inflater.inflate(R.layout.view_header_shop_deatil, null);
        initTypeViews(headerView, tl);
        initTagViews(headerView, kl);
        listView.addHeaderView(headerView);
    }
}
