package com.seldarel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.seldarel.model.call.TxCallListModel;

import org.junit.Test;

/** A reply in the envelope the stand-in server writes parses into the model and its nested list. */
public class ResponseModelParseTest {
    @Test
    public void envelopeAndNestedListParse() {
        String reply = "{\"c\":0,\"m\":\"ok\",\"d\":{\"is_answer\":\"Y\",\"list\":["
                + "{\"user_id\":\"1001\",\"user_nickname\":\"Ann\",\"online\":\"Y\"},"
                + "{\"user_id\":\"1002\",\"user_nickname\":\"Bo\",\"online\":\"N\"}]}}";
        TxCallListModel model = new Gson().fromJson(reply, TxCallListModel.class);
        assertEquals(0, model.getC());
        assertEquals("ok", model.getM());
        assertEquals("Y", model.getD().getIs_answer());
        assertEquals(2, model.getD().getList().size());
        assertEquals("1002", model.getD().getList().get(1).getUser_id());
        assertEquals("Bo", model.getD().getList().get(1).getUser_nickname());
        assertNull(model.getD().getList().get(0).getUser_avatar());
    }

    @Test
    public void failureEnvelopeHasNoData() {
        BaseResponseModel model = new Gson().fromJson("{\"c\":1,\"m\":\"no such user\"}", BaseResponseModel.class);
        assertEquals(1, model.getC());
        assertEquals("no such user", model.getM());
    }
}
