/*
 * Answers whether sign-in is allowed by combining a flag passed to the constructor with a flag
 * carried in the optional DBean body.
 */
package com.seldarel.model.member;

import com.seldarel.model.BaseResponseModel;

public class TxMemberHasSign extends BaseResponseModel {

    /**
     * As the only constructor, it leaves no no-argument constructor, so every instance starts with
     * an explicit local flag.
     */
    public TxMemberHasSign (boolean hasSign){
        this.hasSign = hasSign;
    }

    private DBean d;
    private boolean hasSign;

    public TxMemberHasSign.DBean getD() {
        return d;
    }

    public void setD(TxMemberHasSign.DBean d) {
        this.d = d;
    }

    public boolean isHasSign() {
        // True if the local flag is set, or if d is present and its flag is exactly "Y"; for
        // example, hasSign false with flag "y" gives false.
        if (hasSign || (null != d && "Y".equals(d.getVip_signin_authority_flg()))) {
            return true;
        }else {
            return false;
        }
    }

    public void setHasSign(boolean hasSign) {
        this.hasSign = hasSign;
    }

    public static class DBean {
        private String vip_signin_authority_flg;

        public String getVip_signin_authority_flg() {
            return vip_signin_authority_flg;
        }

        public void setVip_signin_authority_flg(String vip_signin_authority_flg) {
            this.vip_signin_authority_flg = vip_signin_authority_flg;
        }

        public boolean hasSign() {
            return "Y".equals(vip_signin_authority_flg);
        }
    }
}
