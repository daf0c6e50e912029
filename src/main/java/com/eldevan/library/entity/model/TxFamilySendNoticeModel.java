/*
 * Response model with no fields beyond those of BaseResponseModel.
 */
package com.eldevan.library.entity.model;

import com.seldarel.model.BaseResponseModel;

public class TxFamilySendNoticeModel extends BaseResponseModel {

}
