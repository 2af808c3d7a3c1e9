/*
 * Carries a nullable list of MainCatModel entries as the payload of a BaseResponse subclass.
 */
package com.zaltano.driver.models.car

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.categories.MainCatModel

import java.util.ArrayList

data class CarMainCategoryResponse(val data: ArrayList<MainCatModel>?) : BaseResponse()
