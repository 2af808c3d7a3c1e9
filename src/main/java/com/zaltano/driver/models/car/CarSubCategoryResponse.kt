/*
 * Carries a nullable list of SubCatModel entries as the payload of a BaseResponse subclass.
 */
package com.zaltano.driver.models.car

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.categories.SubCatModel

import java.util.ArrayList

/**
 * The data field has no default, so every construction must pass a list or null.
 */
data class CarSubCategoryResponse(
        val data:ArrayList<SubCatModel>?
): BaseResponse()
