/*
 * Integer result codes grouped by operation in steps of ten, where a failure is usually the
 * negated success value, as with init 10 and -10.
 */
package com.evriVan.huiwanSdk.huiwan.param;

// 返回值 code
// 负数错误
public class ReturnCode {
    public static final int CODE_INIT_SUCCESS = 10;//初始化成功
    public static final int CODE_INIT_FAIL = -10;//初始化失败

    public static final int CODE_REGISTER_SUCCESS = 20;//注册成功
    public static final int CODE_REGISTER_FAIL = -20;//注册失败

    public static final int CODE_LOGIN_SUCCESS = 30;//登录成功
    public static final int CODE_LOGIN_FAIL = -30;//登录失败
    /**
     * Magnitudes are shared across meanings: 40 is login cancel while -40 is CODE_NO_LOGIN.
     * Compare exact values, never absolute ones.
     */
    public static final int CODE_LOGIN_CANCEL = 40;//登录取消

    public static final int CODE_NO_LOGIN = -40;//无效的登录

    /**
     * Pay codes follow the same sign pattern, and CODE_VERIFY_FAIL is the negation of pay cancel.
     */
    public static final int CODE_PAY_SUCCESS = 50;
    public static final int CODE_PAY_FAIL = -50;
    public static final int CODE_PAY_CANCEL = 60;
    public static final int CODE_VERIFY_FAIL = -60;

    public static final int CODE_LOGOUT_SUCCESS = 70;
    public static final int CODE_LOGOUT_FAIL = -70;

    public static final int CODE_SHARE_SUCCESS= 80;
    public static final int CODE_SHARE_FAIL = -80;
    /**
     * Share cancel is negative, so -90 and CODE_CAFE_START 90 differ only in sign.
     */
    public static final int CODE_SHARE_CANCEL = -90;

    /**
     * Cafe codes are all positive, running from 90 to 140.
     */
    public static final int CODE_CAFE_START = 90;
    public static final int CODE_CAFE_STOP = 100;
    public static final int CODE_CAFE_JION = 110;
    public static final int CODE_CAFE_ARTICLE = 120;
    public static final int CODE_CAFE_COMMENT = 130;
    public static final int CODE_CAFE_VOTED = 140;

}
