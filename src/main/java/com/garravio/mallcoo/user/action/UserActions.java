package com.garravio.mallcoo.user.action;

/**
 * User actions reported to the server.
 */
public class UserActions {

    public enum UserActionEnum {
        ShopDetailShared
    }
}
