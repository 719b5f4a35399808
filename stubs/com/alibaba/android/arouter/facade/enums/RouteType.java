/*
 * Stand-in for ARouter's RouteType: the kinds of @Route target the replacement router can open.
 */
package com.alibaba.android.arouter.facade.enums;

public enum RouteType {
    ACTIVITY,
    FRAGMENT,
    PROVIDER
}
