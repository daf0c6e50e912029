/*
 * Shared constants: an integer code for refreshing the turntable list and the two prize-pool type
 * strings.
 */
package cn.nortetia.main.turnTable;

public class TxTurnConstant {

    //刷新幸运转盘列表
    public static final int Turn_Update = 10021;

    //奖池类型，幸运
    public static final String TURNTABLE_LUCKY = "lucky";
    //奖池类型，奢华
    public static final String TURNTABLE_LUXURY = "luxury";

}
