/*
 * Shows the detail screen for one mall shop. The activity reads a shop id from its launch intent,
 * builds a ShopDeatilPresenter bound to that id and asks it for base info. Results come back
 * through the ShopDeatilView methods this class implements. updateBaseInfo fills the common fields
 * and, depending on the shop type, adds a location row, a take-number button or a movie fragment;
 * it can also request card, promotion and new-product data, which showCardAndPromotions and
 * showNewProducts draw. Like and favourite state is kept in hasLiked, hasFaved and mLikeCount:
 * clicks pass the current flag to the presenter, and the likeShop and favShop callbacks flip it
 * and redraw. Share links, floor and coordinates are stored from the base info for later share,
 * map and navigation launches, so those launches carry default values until the first successful
 * load.
 */
package com.garravio.mallcoo.shop.v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.garravio.mallcoo.LookingForwardActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.comment.CommenListActivity;
import com.garravio.mallcoo.config.MallConfig;
import com.garravio.mallcoo.config.ReleaseConfig;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.entity.CardAndPromotionApiEntity;
import com.garravio.mallcoo.entity.DisclistEntity;
import com.garravio.mallcoo.entity.NewProductApiEntity;
import com.garravio.mallcoo.entity.ShopDeatilApiEntity;
import com.garravio.mallcoo.entity.ShopDeatilEntity;
import com.garravio.mallcoo.entity.ShopDeatilTags;
import com.garravio.mallcoo.food.FoodMenuActivityV2;
import com.garravio.mallcoo.food.FoodScheduledActivity;
import com.garravio.mallcoo.groupon.DetailsActivity_v2;
import com.garravio.mallcoo.groupon.GrouponDetailsActivity;
import com.garravio.mallcoo.map.MapActivity;
import com.garravio.mallcoo.map.MapNavigationActivity;
import com.garravio.mallcoo.map.MapPoint;
import com.garravio.mallcoo.preferential.PreferentialDetailsActivityV2;
import com.garravio.mallcoo.preferential.PreferentialDetailsActivityV3;
import com.garravio.mallcoo.shop.v3.adapter.ShopDetailsPhotoAdapter;
import com.garravio.mallcoo.shop.v3.presenter.ShopDeatilPresenter;
import com.garravio.mallcoo.shop.v3.views.ShopDeatilView;
import com.garravio.mallcoo.sns.SNSFragmentActivity;
import com.garravio.mallcoo.sns.SNSUtil;
import com.garravio.mallcoo.user.action.UserActions.UserActionEnum;
import com.garravio.mallcoo.util.CheckCallback;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.DownImage;
import com.garravio.mallcoo.util.SystemInfoUtil;
import com.garravio.mallcoo.util.app.UserUtil;
import com.garravio.mallcoo.webview.NewWebViewActivity;
import com.garravio.mallcoo.widget.AutoNewlineView;
import com.garravio.mallcoo.widget.LoadingView;
import com.garravio.mallcoo.widget.ViewPagerInScrollView;
import com.garravio.mallcoo.widget.header.Header;
import com.garravio.mallcoo.widget.v2.McImageView;
import com.garravio.mallcoo.widget.v2.McTextView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * One onClick handles every registered view by comparing view ids. The ShopDeatilView overrides
 * are the entry points the attached presenter uses to hand data back to the screen.
 */
public class ShopDetailsActivity extends SNSFragmentActivity implements OnClickListener ,ShopDeatilView {

    public static final int SHOP_DETAILS = 0x05;
    public static final String INTENT_SHOP_ID_KEY = "shopId";
    private static final String INTENT_SHOP_TYPE_KEY = "shoptype";
    public static int RESET_FOLLOW = 0x64;

    private CommentFragment commentFragment;
    private Header header;

    private McTextView mTextViewAddress;
    private LinearLayout shopdetails_telephone_v2_lin;
    private McTextView mTextViewTelephone;
    private LinearLayout shopdetails_description_layout_v2, shopdetails_tag_layout;
    private McTextView shopdetails_description_v2;
    private LinearLayout common_footer_details_comment_layout_v2, mLayoutLike;
    private View mRelativeLayoutCollecte;
    private LinearLayout common_footer_details_forward_v2;
    private LinearLayout shopdetails_discountlist_v2;
    private LinearLayout shopdetailsIconcardLayout;
    private NetworkImageView shopImgBg;
    private McImageView shopdetails_shopicon_v2;
    private McImageView shopdetails_vip_icon;
    private String strShopLogoURL;
    private AutoNewlineView shopdetails_tag_view;
    private LinearLayout shopdetails_shopimg_layout_v2;
    private LinearLayout shopdetails_shopimg_cursor_v2;
    private ViewPagerInScrollView mShopdetailsViewPager;

    private ImageLoader mImageLoader;
    /**
     * Set in initView to the screen width and half of it. They size the header photo's layout and
     * are also the size requested when downloading that photo.
     */
    private int imgBgWidth, imgBgHeight;

    private String sina, shareUrl, weixin, QQUrl;
    private String strShopName;
    private int shopID;
    private LoadingView loadingpage;
    private McTextView shopdetails_name_v2, shopdetails_category_v2;
    private McTextView mTextViewLike;
    private McTextView showText;
    private int mLikeCount;
    /**
     * These mirror the server's like and favourite flags for the current user. updateBaseInfo
     * seeds them, and the likeShop and favShop callbacks toggle them. Clicks pass them to the
     * presenter so it knows which direction to go.
     */
    private boolean hasLiked = false, hasFaved = false;
    private McTextView mTextViewCollecte;
    /**
     * Start empty so that TextUtils.isEmpty treats the floor as absent until updateBaseInfo stores
     * real values.
     */
    private String strFloorID = "", strFloorName = "";

    /**
     * Shop coordinates copied from getDx and getDy, later packed into the MapPoint for navigation.
     * They stay 0 until base info loads.
     */
    private float ptX = 0;
    private float ptY = 0;
    private String strDescription;
    private ShopDeatilPresenter presenter;
    private ShopDetailsPhotoAdapter photoAdapter;
    private View mViewFav;

    /**
     * Launch helper that puts the shop id and shop type into the intent under the two key
     * constants, then starts this activity from the given Activity.
     */
    public static void luachShopActivity(Activity context, int shopId, int shopType) {

        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra(INTENT_SHOP_ID_KEY, shopId);
        intent.putExtra(INTENT_SHOP_TYPE_KEY, shopType);
        context.startActivity(intent);
    }

    /**
     * The presenter is built with shopID, so this must run after onCreate has read the id from the
     * intent. The view is attached before any request is issued.
     */
    private void initializePresenter() {
        presenter = new ShopDeatilPresenter(shopID);
        presenter.attachView(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_shopdetails_new);
        // A missing extra yields 0, and the presenter is then built for shop id 0.
        shopID = getIntent().getIntExtra(INTENT_SHOP_ID_KEY, 0);
        initializePresenter();
        Common.println("shopID == " + shopID);
        mImageLoader = DownImage.getInstance().getImageLoader();
        // initView must run before the base-info request, because the loading view, header and
        // text fields it looks up are what the result callbacks write into.
        initView();
        presenter.getShopBaseInfo();

        // The comment fragment is added only if the mall config enables shop scores or shop
        // comments. Otherwise the footer's comment entry is hidden, so the comment-list branch in
        // onClick cannot be reached.
        if (new MallConfigDB(this).getMallConfig().isShowShopScore() || new MallConfigDB(this).getMallConfig().isShowShopComment()) {
            getCommentFragment();
        } else {
            common_footer_details_comment_layout_v2.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Closes the soft keyboard when the user returns to this screen.
        SystemInfoUtil.closeBoard(this);
    }

    /** 初始化界面 */
    private void initView() {
        header = (Header) findViewById(R.id.header);
        // When checkMall returns 97 the header uses the brand-detail title; any other value gives
        // the shop-detail title.
        if (Common.checkMall(this)==97) {
            header.setHeaderText(R.string.shop_shopdetails_v5_header_text_brand_detail);
        } else {
            header.setHeaderText(R.string.shop_shopdetails_v5_header_text_shop_detail);
        }
        header.setRightText(getResources().getString(R.string.shop_shopdetails_v5_map));
        // For mid "63" the right header text is replaced by the go-there label, matching onClick,
        // which sends that mall to navigation instead of the map.
        if (Common.getMid(this).equals("63")) {
            header.setRightText(getResources().getString(R.string.shop_shopdetails_v5_go_there));
        }

        shopdetails_name_v2 = (McTextView) findViewById(R.id.shopdetails_name_v2);
        shopdetails_category_v2 = (McTextView) findViewById(R.id.shopdetails_category_v2);
        shopdetails_shopicon_v2 = (McImageView) findViewById(R.id.shopdetails_shopicon_v2);
        shopImgBg = (NetworkImageView) findViewById(R.id.shop_img_bg);
        shopdetails_vip_icon = (McImageView) findViewById(R.id.shopdetails_vip_icon);
        shopdetails_telephone_v2_lin = (LinearLayout) findViewById(R.id.shopdetails_telephone_v2_lin);
        mTextViewTelephone = (McTextView) findViewById(R.id.shopdetails_telephone_v2);
        mTextViewAddress = (McTextView) findViewById(R.id.shopdetails_address_v2);
        shopdetails_discountlist_v2 = (LinearLayout) findViewById(R.id.shopdetails_discountlist_v2);
        shopdetails_description_layout_v2 = (LinearLayout) findViewById(R.id.shopdetails_description_layout_v2);
        shopdetails_shopimg_layout_v2 = (LinearLayout) findViewById(R.id.shopdetails_shopimg_layout_v2);
        shopdetails_description_v2 = (McTextView) findViewById(R.id.shopdetails_description_v2);
        common_footer_details_comment_layout_v2 = (LinearLayout) findViewById(R.id.common_footer_details_comment_layout_v2);
        mLayoutLike = (LinearLayout) findViewById(R.id.linearLayout_like);
        mRelativeLayoutCollecte = findViewById(R.id.relativeLayout_collecte);
        mTextViewLike = (McTextView) findViewById(R.id.textView_like);
        common_footer_details_forward_v2 = (LinearLayout) findViewById(R.id.common_footer_details_forward_v2);
        shopdetails_tag_layout = (LinearLayout) findViewById(R.id.shopdetails_tag_layout);
        shopdetails_tag_view = (AutoNewlineView) findViewById(R.id.shopdetails_tag_view);
        shopdetails_shopimg_cursor_v2 = (LinearLayout) findViewById(R.id.shopdetails_shopimg_cursor_v2);
        shopdetailsIconcardLayout = (LinearLayout) findViewById(R.id.shopdetails_iconcard_layout);
        mShopdetailsViewPager = (ViewPagerInScrollView) findViewById(R.id.shopdetails_shopimg_viewpager_v2);
        showText = (McTextView) findViewById(R.id.goods_show_text);
        mTextViewCollecte = (McTextView) findViewById(R.id.textView_collecte);
        
        mViewFav = findViewById(R.id.view_fav);

        loadingpage = (LoadingView) findViewById(R.id.loadingpage);
        // Tapping the failed-load view repeats the same base-info request.
        loadingpage.setOnLoadFailClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getShopBaseInfo();
            }
        });
        loadingpage.setShowLoading(true);
        // The header photo spans the screen width at a 2:1 ratio; for example, a width of 1080
        // gives a height of 540, and CENTER_CROP fills that box.
        imgBgWidth = Common.getWidth(this);
        imgBgHeight = imgBgWidth/2;
        LayoutParams lp = new LayoutParams(imgBgWidth, imgBgHeight);
        shopImgBg.setLayoutParams(lp);
        shopImgBg.setScaleType(ScaleType.CENTER_CROP);

        // Header and footer clicks all reach the id checks in onClick.
        header.setRightClickListener(this);
        header.setLeftClickListener(this);
        common_footer_details_comment_layout_v2.setOnClickListener(this);
        mLayoutLike.setOnClickListener(this);
        mRelativeLayoutCollecte.setOnClickListener(this);
        common_footer_details_forward_v2.setOnClickListener(this);

        
    }

    @Override
    public void onClick(View v) {

        // The comment, like and favourite branches act only when UserUtil.isLogin returns true.
        if (v.getId() == R.id.common_footer_details_comment_layout_v2) {
            if (UserUtil.isLogin(this)) {
                CommenListActivity.luachShopCommentList(this, shopID);
            }
        } else if (v.getId() == R.id.linearLayout_like) {
            if (UserUtil.isLogin(this)) {
              // The local flags are not changed here. They flip only when the presenter calls back
              // likeShop or favShop.
              presenter.likeShop(hasLiked);
            }
        } else if (v.getId() == R.id.relativeLayout_collecte) {
            if (UserUtil.isLogin(this)) {
                presenter.favShop(hasFaved);
            }
        } else if (v.getId() == R.id.common_footer_details_forward_v2) {
            // The share action is recorded before the share dialog opens. The share fields are
            // whatever initShareData last stored, and null before the first successful load.
            Common.uploadBehavior(getApplicationContext(), UserActionEnum.ShopDetailShared, this.getLocalClassName());
            this.share(sina, weixin, shareUrl, QQUrl, SNSUtil.SHOP, "" + shopID, strShopName, UserActionEnum.ShopDetailShared);
        } else if (v.getId() == R.id.new_back) {
            finish();
        } else if (v.getId() == R.id.new_share) {
            // Same mid check as in initView: mall "63" opens floor navigation and every other mall
            // opens the map.
            if (Common.getMid(this).equals("63")){
                startGotoActivity();
            } else {
                startMapActivity();
            }
        } else if (v.getId() == R.id.shopdetails_btnbook_txt) {
            // Both food screens receive the shop id under "sid" and the shop name under
            // "shopName".
            Intent intent = new Intent(this, FoodScheduledActivity.class);
            intent.putExtra("sid", shopID);
            intent.putExtra("shopName", strShopName);
            startActivity(intent);
        } else if (v.getId() == R.id.shopdetails_ordering_txt) {
            Intent intent = new Intent(this, FoodMenuActivityV2.class);
            intent.putExtra("sid", shopID);
            intent.putExtra("shopName", strShopName);
            startActivity(intent);
        }
    }

    /**
     * 显示打折列表
     *
     * @param disclis
     */
    private void showDisclist(List<DisclistEntity> disclis) {
        // For a null or empty list the method returns before the icon card layout is made visible.
        if (disclis == null || disclis.isEmpty()) {
            return;
        }
        shopdetailsIconcardLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < disclis.size(); i++) {
            DisclistEntity disclistEntity = disclis.get(i);

            // Only the first two entries become labels; for example, five entries produce two.
            // Because i is then 0 or 1, i % 2 simply gives the first label the bg_ee3535 colour
            // and the second the bg_fab900 colour.
            if (i < 2) {
                View item = getViewByLayoutId(R.layout.shopdetails_disclist_text);
                TextView tv = (TextView) item.findViewById(R.id.disclist_text);
                // The label is the entry's getCn followed by getD and the discount suffix string,
                // with no separator.
                tv.setText(disclistEntity.getCn() + disclistEntity.getD() + getResources().getString(R.string.shop_shopdetails_v5_discount));
                Common.println("shopdetailsIconcardLayout  i " + i);
                if (i % 2 == 0) {
                    tv.setBackgroundColor(getResources().getColor(R.color.bg_ee3535));
                } else {
                    tv.setBackgroundColor(getResources().getColor(R.color.bg_fab900));
                }
                shopdetailsIconcardLayout.addView(item);
            }
        }
    }

    /**
     * 显示标签列表
     *
     * @param tagList
     */
    private void showTags(List<ShopDeatilTags> tagList) {
        // With no tags the whole tag section is hidden and nothing is added to the tag view.
        if (tagList == null || tagList.isEmpty()) {
            this.shopdetails_tag_layout.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < tagList.size(); i++) {
            // Each tag is inflated on its own and added to the AutoNewlineView, which lays the
            // tags out.
            View view = LayoutInflater.from(this).inflate(R.layout.shop_tag_text_bg, null);
            McTextView tv = (McTextView) view.findViewById(R.id.tag_text);
            tv.setText(tagList.get(i).getN());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            shopdetails_tag_view.addView(view);
        }
    }

    /**
     * 初始化分享数据
     *
     * @param data
     */
    private void initShareData(ShopDeatilEntity data) {
//		公用
        sina = data.getSr();
        shareUrl = data.getWu();
        weixin = data.getWr();
        QQUrl = data.getAu();
//		单独
        strShopName = data.getN();
    }

    private void showLocation(ShopDeatilEntity shopDeatilEntity) {
        // Joins getBn, the floor name and getDn with single spaces; for example, "A", "F2" and
        // "101" give "A F2 101". The map button is wired only when a floor name is known. With no
        // floor name, the address is written only if getDn is non-empty.
        this.findViewById(R.id.linearLayout_location).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(strFloorName)) {
            if (!TextUtils.isEmpty(shopDeatilEntity.getDn())) {
                mTextViewAddress.setText(shopDeatilEntity.getBn() + " " + strFloorName + " " + shopDeatilEntity.getDn());
            } else {
                mTextViewAddress.setText(shopDeatilEntity.getBn() + " " + strFloorName);
            }
            this.findViewById(R.id.button_look).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailsActivity.this.startMapActivity();
                }
            });
        } else if (!TextUtils.isEmpty(shopDeatilEntity.getDn())) {
            mTextViewAddress.setText(shopDeatilEntity.getBn() + " " + shopDeatilEntity.getDn());
        }
    }

    private void showTakeNumber() {
        // The line-up page URL is APP_LAPP_URL followed by "Food/LineUp?shopid=" and the id; for
        // shop 12 it ends in "Food/LineUp?shopid=12". The page opens in NewWebViewActivity.
        this.findViewById(R.id.linearLayout_take_number).setVisibility(View.VISIBLE);
        this.findViewById(R.id.button_take_number).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopDetailsActivity.this, NewWebViewActivity.class);
                String url = Constant.APP_LAPP_URL + "Food/LineUp?shopid=" + shopID;
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    private void bindMovie() {
        // The container is made visible, then its contents are replaced with a HotMovieFragment
        // for this shop.
        this.findViewById(R.id.linearLayout_movie_container).setVisibility(View.VISIBLE);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.linearLayout_movie_container, HotMovieFragment.newInstance(shopID));
        transaction.commit();
    }

    @Override
    public void updateBaseInfo(ShopDeatilApiEntity shopDeatilApiEntity) {
        // The loading view is removed first. A response code of 1 means success; any other code is
        // turned into a message by CheckCallback and none of the fields below are filled.
        loadingpage.setVisibility(View.GONE);
        if (shopDeatilApiEntity.getM()!=1){
            loadingpage.setMessage(CheckCallback.getMessage(shopDeatilApiEntity.getM()));
        } else {
            ShopDeatilEntity shopDeatilEntity = shopDeatilApiEntity.getD();
           int type = shopDeatilEntity.getT();
            // 根据shop的类型（Type）加载对应视图
            switch (type) {
                case 1:
                    //普通商店
                    showLocation(shopDeatilEntity);
                    presenter.getCardAndPromotions();
                    presenter.getNewProducts();
                    break;
                case 2:
                    //排号
                    showTakeNumber();
                    presenter.getCardAndPromotions();
                    break;
                case 3:
                    //电影
                    bindMovie();
                    break;
            }
            ptX = (float) shopDeatilEntity.getDx();
            ptY = (float) shopDeatilEntity.getDy();
            showTags(shopDeatilEntity.getTags());
            showDisclist(shopDeatilEntity.getDisclist());
            initShareData(shopDeatilEntity);
            // A getSt of 1 hides the VIP icon; any other value shows it.
            if (shopDeatilEntity.getSt() == 1) {
//              非商场会员
                shopdetails_vip_icon.setVisibility(View.GONE);
            } else {
//              商场会员
                shopdetails_vip_icon.setVisibility(View.VISIBLE);
            }

            // strFloorID and strFloorName are set only after the type switch above has run. The
            // address that showLocation writes for type 1 is rewritten by the address block below
            // with these new values. The map and navigation launches read both fields, so they
            // hold data only after this point.
            strFloorID = shopDeatilEntity.getFid()+"";
            strFloorName = shopDeatilEntity.getF();
            shopdetails_name_v2.setText(strShopName);
            shopdetails_category_v2.setText(shopDeatilEntity.getCn());
            // Falling back to "" keeps a null getBn from appearing as the text "null" in the
            // address below.
            String bn = "";
            if (!TextUtils.isEmpty(shopDeatilEntity.getBn())) {
                bn = shopDeatilEntity.getBn();
            }
            // The caption over the product pager is set only for types 1 and 2.
            if (shopDeatilEntity.getT()==1) {
                showText.setText(R.string.shop_shopdetails_v5_new_products_show);
            } else if (shopDeatilEntity.getT()==2){
                showText.setText(R.string.shop_shopdetails_v5_top_selling);
            }
            final String  strTelphoto =  shopDeatilEntity.getTel();
            // A null, empty or literal "null" phone hides the whole phone row. The value is final
            // so that the call button's listener can capture it.
            if (strTelphoto == null || "".equals(strTelphoto) || "null".equals(strTelphoto)) {
                shopdetails_telephone_v2_lin.setVisibility(View.GONE);
                
            } else {
                mTextViewTelephone.setText(strTelphoto);
                this.findViewById(R.id.button_call).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Common.callPhone(strTelphoto, ShopDetailsActivity.this);
                    }
                });
            }
            // Rebuilds the address from the cleaned building name, the floor name stored above and
            // getDn, using the same three cases as showLocation.
            if (!TextUtils.isEmpty(strFloorName)) {
                if (!TextUtils.isEmpty(shopDeatilEntity.getDn())) {
                    mTextViewAddress.setText(bn + " " + strFloorName + " " + shopDeatilEntity.getDn());
                } else {
                    mTextViewAddress.setText(bn + " " + strFloorName);
                }
                this.findViewById(R.id.button_look).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailsActivity.this.startMapActivity();
                    }
                });
            } else if (!TextUtils.isEmpty(shopDeatilEntity.getDn())) {
                mTextViewAddress.setText(bn + " " + shopDeatilEntity.getDn());
            }
            strDescription = shopDeatilEntity.getDesc();
            // The description section follows the same null, empty or "null" rule as the phone.
            if (strDescription == null || "".equals(strDescription) || "null".equals(strDescription)) {
                shopdetails_description_layout_v2.setVisibility(View.GONE);
            } else {
                shopdetails_description_layout_v2.setVisibility(View.VISIBLE);
                shopdetails_description_v2.setText(strDescription);
            }

            strShopLogoURL = shopDeatilEntity.getLogo();
            // Without a logo URL the default head drawable is shown. Otherwise the URL is passed
            // through getURLpng2jpg and a 200 by 200 image is requested.
            if (strShopLogoURL == null || "".equals(strShopLogoURL) || "null".equals(strShopLogoURL)) {
                shopdetails_shopicon_v2.setImageDrawable(getResources().getDrawable(R.drawable.ic_mallcoo_head));
            } else {
//					原始图片URL没有提供，需要转换URL
                strShopLogoURL = DownImage.getInstance().getURLpng2jpg(strShopLogoURL);
                DownImage.getInstance().singleDownloadImg(strShopLogoURL, 200, 200, new ImageListener() {

                    // A failed download leaves whatever drawable the icon already shows.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // Volley's ImageLoader can call back immediately with a null bitmap while
                        // the request is still pending, so only a non-null bitmap is applied.
                        if (response.getBitmap() != null) {
                            shopdetails_shopicon_v2.setImageBitmap(response.getBitmap());
                        }
                    }
                });
            }


            String photo = shopDeatilEntity.getPhoto();
            // The header photo uses the same null, empty or "null" test. It is fetched through the
            // shared ImageLoader at the imgBgWidth by imgBgHeight size set in initView.
            if (photo != null && !"".equals(photo) && !"null".equals(photo)) {
//					原始图片URL没有提供，需要转换URL
                photo = DownImage.getInstance().getURLpng2jpg(photo);
                DownImage.getInstance().batchDownloadImg(mImageLoader, shopImgBg, photo, imgBgWidth, imgBgHeight);
            }

            // Like count and both flags come from the outer API entity, not from the shop entity,
            // and are drawn right after.
            mLikeCount = shopDeatilApiEntity.getLc();
            hasLiked = shopDeatilApiEntity.getL()==1;
            hasFaved = shopDeatilApiEntity.getF()==1;

            updateLikeCount();
            updateFav();
        }

    }

    @Override
    public void showNewProducts(NewProductApiEntity api) {

        // An empty or null list hides the section, but an adapter is still built and set, and the
        // page listener is replaced on every call.
        List<NewProductApiEntity.NewProductEntity> newProductLists = api.getD();

        if (newProductLists == null || newProductLists.isEmpty()) {
            this.shopdetails_shopimg_layout_v2.setVisibility(View.GONE);
        } else {
            this.shopdetails_shopimg_layout_v2.setVisibility(View.VISIBLE);
        }
        photoAdapter = new ShopDetailsPhotoAdapter(getSupportFragmentManager(), newProductLists, this);
        // The page count is captured as final so the listener below loops over the same number of
        // indicator views that are created further down.
        final int iCount = photoAdapter.getCount();
        mShopdetailsViewPager.setAdapter(photoAdapter);
        mShopdetailsViewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Indicators are found by their Integer tag, which equals their page index.
                // Selecting page 2 of 4 marks the third image selected and the other three
                // unselected.
                for (int i = 0; i < iCount; i++) {
                    ImageView imageView = (ImageView) shopdetails_shopimg_cursor_v2.findViewWithTag(i);
                    if (imageView != null) {
                        if (i == position) {
                            imageView.setImageResource(R.drawable.ic_imagecursor_selected);
                        } else {
                            imageView.setImageResource(R.drawable.ic_imagecursor_unselect);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Indicators are drawn only for two or more pages. They are removed first, so repeated
        // calls do not stack them, and each has a 5-pixel right margin.
        if (iCount > 1) {
            shopdetails_shopimg_cursor_v2.removeAllViews();
            shopdetails_shopimg_cursor_v2.setVisibility(View.VISIBLE);
            for (int i = 0; i < iCount; i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 5, 0);
                imageView.setTag(i);
                if (i == 0) {
                    imageView.setImageResource(R.drawable.ic_imagecursor_selected);
                } else {
                    imageView.setImageResource(R.drawable.ic_imagecursor_unselect);
                }
                shopdetails_shopimg_cursor_v2.addView(imageView, lp);
            }
        } else {
            shopdetails_shopimg_cursor_v2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCardAndPromotions(CardAndPromotionApiEntity api) {
        // The list is shown and emptied before anything else, so a response with a code other than
        // 1 leaves it visible but empty.
        shopdetails_discountlist_v2.setVisibility(View.VISIBLE);
        shopdetails_discountlist_v2.removeAllViews();
        if (api.getM() == 1) {
            // Group-buy cards are added before promotion cards, so they appear first in the list.
            List<CardAndPromotionApiEntity.GrouponEntity> grouponLists = api.getG();
            if (grouponLists != null) {
                for (int i = 0; i < grouponLists.size(); i++) {
                    final CardAndPromotionApiEntity.GrouponEntity entity = grouponLists.get(i);
                    String strGroup = entity.getN();
                    String op = entity.getOp();
                    String gp = entity.getGp();

                    View cardView = LinearLayout.inflate(this, R.layout.item_view_shopdetails_tuan, null);
                    McTextView content = (McTextView) cardView.findViewById(R.id.shopdetails_discountcontent);
                    content.setText(strGroup);

                    McTextView mTextViewDate = (McTextView) cardView.findViewById(R.id.textView_date);
                    mTextViewDate.setText("现价：" + gp + "  团购价" + op);
                    // The card's tag holds the group-buy id. The click handler reads the id from
                    // the captured entity, not from the tag.
                    cardView.setTag(entity.getId());
                    cardView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            // ReleaseConfig chooses between the older and the newer group-buy
                            // detail screen; either one receives the id under "gid".
                            if (ReleaseConfig.isOldGroupon(ShopDetailsActivity.this)) {
                                intent = new Intent(ShopDetailsActivity.this, DetailsActivity_v2.class);
                            } else {
                                intent = new Intent(ShopDetailsActivity.this, GrouponDetailsActivity.class);
                            }
                            intent.putExtra("gid", entity.getId());
                            startActivity(intent);
                        }
                    });
                    LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    shopdetails_discountlist_v2.addView(cardView, lp_View);
                }
            }


            List<CardAndPromotionApiEntity.PromotionEntity> promotionLists = api.getP();
            if(promotionLists!=null) {
                for (int i = 0; i < promotionLists.size(); i++) {
                    final CardAndPromotionApiEntity.PromotionEntity promotionEntity = promotionLists.get(i);
                    String et = promotionEntity.getEt();

                    View cardView = LinearLayout.inflate(this, R.layout.item_view_shopdetails_zhe, null);
                    McTextView content = (McTextView) cardView.findViewById(R.id.shopdetails_discountcontent);
                    content.setText(promotionEntity.getN());

                    McTextView mTextViewDate = (McTextView) cardView.findViewById(R.id.textView_date);
                    // The end time is reformatted with the pattern "yyyy.MM.dd" by
                    // Common.formatDateTime.
                    mTextViewDate.setText("结束时间：" + Common.formatDateTime(et, "yyyy.MM.dd"));
                    cardView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            // Same old-or-new switch for promotions; the promotion id is passed
                            // under "pid".
                            if (ReleaseConfig.isOldPreferential(ShopDetailsActivity.this)) {
                                intent = new Intent(ShopDetailsActivity.this, PreferentialDetailsActivityV2.class);
                            } else {
                                intent = new Intent(ShopDetailsActivity.this, PreferentialDetailsActivityV3.class);
                            }
                            intent.putExtra("pid", promotionEntity.getId());
                            startActivity(intent);
                        }
                    });
                    LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    shopdetails_discountlist_v2.addView(cardView, lp_View);
                }
            }
        }
    }

    /**
     * Zero likes shows no number, counts above 999 show "999+", and others show the plain number;
     * for example, 1000 shows "999+" and 42 shows "42". The like layout's selected state follows
     * hasLiked.
     */
    private void updateLikeCount() {
        String likeCountString;
        if (mLikeCount == 0) {
            likeCountString = "";
        } else if (mLikeCount > 999) {
            likeCountString = "999+";
        } else {
            likeCountString = "" + mLikeCount;
        }
        mTextViewLike.setText(likeCountString);
        if (hasLiked) {
            mLayoutLike.setSelected(true);
        } else {
            mLayoutLike.setSelected(false);
        }
    }

    @Override
    public void likeShop() {
        hasLiked = !hasLiked;
        if (hasLiked) {
            mLikeCount++;
        } else {
            mLikeCount--;
        }
        updateLikeCount();

    }

    /**
     * When the shop is favourited, mViewFav is hidden, the label switches to its favourited text
     * and the layout is marked selected; the other branch reverses all three.
     */
    private void updateFav() {
        if (hasFaved) {
            mViewFav.setVisibility(View.GONE);
            mTextViewCollecte.setText("已收藏");
            mRelativeLayoutCollecte.setSelected(true);
        } else {
            mViewFav.setVisibility(View.VISIBLE);
            mTextViewCollecte.setText("收藏");
            mRelativeLayoutCollecte.setSelected(false);
        }
    }

    @Override
    public void favShop() {
       hasFaved = !hasFaved;
        updateFav();
    }

    /**
     * An existing fragment instance is reused; otherwise one is built from the current shopID and
     * strShopName. It is placed in the comment container under the tag "comment".
     */
    private void getCommentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (commentFragment == null) {
            commentFragment = CommentFragment.newInstanceForShop(shopID, strShopName);
        }
        ft.replace(R.id.shopdetails_comment_v2, commentFragment, "comment");
        ft.commit();
    }

    private void startGotoActivity() {
        // Builds a MapPoint from the stored floor, floor name, coordinates and shop name, with
        // industry and address set to the "unknown" string. It is sent serialized by asSaveString,
        // with request_type 2 and request code 1003.
        Intent intent = new Intent(this, MapNavigationActivity.class);
        MapPoint mapPoint = new MapPoint();
        mapPoint.setFid(strFloorID);
        mapPoint.setIndustry(getResources().getString(R.string.shop_shopdetails_v5_unknown));
        mapPoint.setFloorName(strFloorName);
        mapPoint.setX(ptX);
        mapPoint.setY(ptY);
        mapPoint.setName(strShopName);
        mapPoint.setAddr(getResources().getString(R.string.shop_shopdetails_v5_unknown));
        intent.putExtra("request_type", 2);
        intent.putExtra("map_choosed_point", mapPoint.asSaveString());
        startActivityForResult(intent, 1003);
    }

    /**
     * Each call opens a new MallConfigDB and reads the config again.
     */
    private MallConfig getMallConfig() {
        return new MallConfigDB(this).getMallConfig();
    }

    private void startMapActivity() {
        // When isMapWait is set, the LookingForwardActivity screen opens instead of the map.
        if (getMallConfig().isMapWait()) {
            Intent intent = new Intent(this, LookingForwardActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MapActivity.class);
            // CLEAR_TOP finishes any activities stacked above an existing MapActivity in its task,
            // so that instance comes to the front instead of a second copy being added.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("sid", shopID);
            intent.putExtra("floor", strFloorID);
            intent.putExtra("strShopName", strShopName);
            intent.putExtra("floorname", strFloorName);
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        // Lets the presenter react to the activity stopping.
        super.onStop();
        presenter.onStop();
    }
}
