/*
 * Mutable holder for one beauty item: a level, a name and two int values named as filter
 * resources, each with a getter and setter.
 */
package cn.nortetia.main.callUser.beauty;

public class TxBeautyItemInfo {

    private int itemLevel;
    private String itemName;
    private int filterRes;
    private int filterBitmapRes;

    /**
     * Sets only filterRes, so itemName stays null and itemLevel and filterBitmapRes stay 0.
     */
    public TxBeautyItemInfo(int filterRes) {
        this.filterRes = filterRes;
    }

    /**
     * Stores all four values as given, without checks.
     */
    public TxBeautyItemInfo(int itemLevel, String itemName, int filterRes, int filterBitmapRes) {
        this.itemLevel = itemLevel;
        this.itemName = itemName;
        this.filterRes = filterRes;
        this.filterBitmapRes = filterBitmapRes;
    }

    public int getItemLevel() {
        return itemLevel;
    }

    public void setItemLevel(int itemLevel) {
        this.itemLevel = itemLevel;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getFilterRes() {
        return filterRes;
    }

    public void setFilterRes(int filterRes) {
        this.filterRes = filterRes;
    }

    public int getFilterBitmapRes() {
        return filterBitmapRes;
    }

    public void setFilterBitmapRes(int filterBitmapRes) {
        this.filterBitmapRes = filterBitmapRes;
    }
}
