package com.seldarel.bean;

public class TxReportDataBean {
    private boolean select;
    private String typeName;

    public TxReportDataBean(String typeName, boolean select) {
        this.typeName = typeName;
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
