/*
 * Hawk storage keys for the saved beauty, whiteness and ruddiness levels, the filter bitmap
 * drawable and the filter strength.
 */
package cn.nortetia.main.callUser.beauty;

public class TxBeautyConstants {
    public static final String BEAUTY_Beauty = "beauty_beauty_new";
    public static final String BEAUTY_White = "beauty_white_new";
    public static final String BEAUTY_Ruddy = "beauty_ruddy_new";
    public static final String BEAUTY_Filter = "beauty_filter_new";
    public static final String BEAUTY_FilterLevel = "beauty_filterLevel_new";
}
