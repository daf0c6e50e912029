/*
 * Pairs a call window type with a match id; isMatchVoice is true only when callType is
 * TxCallWindowType.VOICEMATCH.
 */
package cn.nortetia.main.model;

import cn.nortetia.main.callUser.util.TxCallWindowType;

public class TxFloatMatchBean {
    private TxCallWindowType callType;
    private String matchId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public TxFloatMatchBean(TxCallWindowType callType, String matchId) {
        this.callType = callType;
        this.matchId = matchId;
    }

    /**
     * Compares enum identity, so a null callType returns false rather than throwing.
     */
    public boolean isMatchVoice(){
        return callType == TxCallWindowType.VOICEMATCH;
    }

    public TxCallWindowType getCallType() {
        return callType;
    }

    public void setCallType(TxCallWindowType callType) {
        this.callType = callType;
    }
}
