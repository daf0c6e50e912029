package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;

public class TxUserStartHangingModel extends BaseResponseModel {
}
