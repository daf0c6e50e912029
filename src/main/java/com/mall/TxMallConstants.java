/*
 * Five public string constants, kept together in the mall package for shared use.
 */
package com.mall;

public class TxMallConstants {

    public static final String MALL_Avatar = "avatar_frame";
    public static final String MALL_Bubble = "bubble";
    public static final String MALL_Honor = "honor";
    public static final String MALL_Home = "profile_effects";
    public static final String MALL_ENTRANCE_FAMILY="apply_effects";

}
