/*
 * Adds an optional company list to the shared base response.
 */
package com.zaltano.driver.models.companies

import com.zaltano.driver.models.bases.BaseResponse

data class CompaniesResponse(
        val data:ArrayList<CompanyModel>? = ArrayList()
): BaseResponse()
