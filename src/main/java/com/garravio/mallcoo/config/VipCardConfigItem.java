/*
 * Integer ids for VIP card configuration items, declared together in one statement. Values cover 1
 * to 29 plus 35, 36 and 37, not in declaration order, and each is distinct, so they can serve as
 * separate switch cases.
 */
package com.garravio.mallcoo.config;

public class VipCardConfigItem {
	public final static int REFRESH = 21, /* 解除绑定 */UNBIND_VIPCARD = 22,/* 升级 */
			VIP_UPDATE = 23,/* 成长进度条 */GROW_UP_RPOGRESSBAR = 24,/* VIP二维码 */
			VIP_QRCODE = 25,/* 商场公告 */MALL_NOTICE = 26,/* 门店收藏 */SHOP_COLLECTION = 27,/* 联系电话 */CUSTOMET_SERVICE_PHONE = 28,
			PARK_PREFERENT = 29,POINT_PAYMENT_PWD = 20,POINT_FIND_PAYMENT_PWD = 36,
			POINT_QUERY = 5,/* 积分日志 */CONSUME_POINT_LOG = 1,
			PARK_POINT_LOG = 2,CONSUME_RECORD = 3,/* 兑积分 */
			SELF_HELP_POINT = 4,USER = 13,SHOW_PICTRUES = 14,
			VIP_MESSAGE = 15,VIP_PEFEREE = 16,VIP_RIGHTS = 12,
			/* 重新绑定 */REBIND_VIPCARD = 17,SERVICE = 18,/* 客服 */
			QUICK_CUSTOMER_SERVICE = 19,POINT_REWARD_TICKET = 6,
			/* 积分礼品列表 */POINT_GIFT_LIST = 9,/* 礼品兑换记录 */
			GIFT_EXCHANGE = 11,/* 优惠券列表 */VIP_PREFERENTIAL_TICKET = 10,
			VIP_GROW_UP_VALUE = 7, UPDATE_VIP_INFO = 8,MY_BIND_CARD = 37,MEMBER_REGISTRATION = 35;
}
