/*
 * Adds an optional country list to the shared base response.
 */
package com.zaltano.driver.models.countries

import com.zaltano.driver.models.bases.BaseResponse

data class CountriesResponse(
        val data:ArrayList<CountryModel>? = ArrayList()
): BaseResponse()
