/*
 * Holds a signed flag and a day label as a mutable pair, filled through the two-argument
 * constructor or through setters after the empty one. Nothing is validated, so dayLabel may be
 * null.
 */
package cn.nortetia.main.model.sign;

public class TxSignProcessDayBean {


    private boolean signed;
    private String dayLabel;

    public TxSignProcessDayBean(){

    }

    public TxSignProcessDayBean(boolean signed, String dayLabel) {
        this.signed = signed;
        this.dayLabel = dayLabel;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public String getDayLabel() {
        return dayLabel;
    }

    public void setDayLabel(String dayLabel) {
        this.dayLabel = dayLabel;
    }
}
