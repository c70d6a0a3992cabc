/*
 * Holds the server address and every endpoint address built from it. SERVER is not a compile-time
 * constant, so all the addresses are computed once when the class is initialised and are not
 * inlined into callers; setting mall.server after that has no effect.
 */
package com.garravio.mallcoo.util;

/**
 * Addresses on the mall server. The server is a setting: the system property "mall.server".
 */
public class Constant {
	/**
	 * Without the property the local default is used. Each path is appended directly, so a
	 * configured value has to end with a slash or the path joins the host part.
	 */
	public static final String SERVER = System.getProperty("mall.server", "http://localhost:18089/");

	public static final String MALL_CONFIG = SERVER + "Mall/Config";
	public static final String MALL_INFO = SERVER + "Mall/Info";
	public static final String CINEMA_LIST = SERVER + "Movie/CinemaList";
	public static final String SHOPSUGGEST = SERVER + "Shop/Suggest";
	public static final String SEARCH_SHOPLIST = SERVER + "Shop/Search";
	public static final String MERCHANT_LIST = SERVER + "Shop/List";
	public static final String SHOP_LIST_CONFIG = SERVER + "Shop/ListConfig";
	public static final String CATEGORY_LIST = SERVER + "Shop/Categories";
	public static final String FLOOR_LIST = SERVER + "Shop/Floors";
	public static final String PROMOTION_LIST = SERVER + "Promotion/Search";
	public static final String SHOP_DETAIL = SERVER + "Shop/Detail";
	public static final String CARD_PROMOTION = SERVER + "Shop/CardAndPromotion";
	public static final String NEW_PRODUCTS = SERVER + "Shop/NewProducts";
	public static final String LIKE_SHOP = SERVER + "Shop/Like";
	public static final String FAV_SHOP = SERVER + "Shop/Fav";
	public static final String USER_BEHAVIOR = SERVER + "User/Behavior";
	public static final String COMMENT_INFO = SERVER + "Comment/Info";
	public static final String COMMENT_LIST = SERVER + "Comment/List";
	public static final String POST_COMMENT_V2 = SERVER + "Comment/Post";
	public static final String UPLOAD_FILE = SERVER + "File/Upload";
	public static final String HOT_MOVIES = SERVER + "Movie/Hot";
	public static final String MOVIE_TICKETS = SERVER + "Movie/Tickets";
	public static final String FRUIT_INFO = SERVER + "Fruit/Info";
	public static final String FRUIT_LIST = SERVER + "Fruit/List";
	/** Web pages of the mall, e.g. APP_LAPP_URL + "Food/LineUp?shopid=12". */
	public static final String APP_LAPP_URL = SERVER + "lapp/";
}
