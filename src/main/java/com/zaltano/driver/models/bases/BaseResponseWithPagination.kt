/*
 * Adds paging links and page metadata to the shared reply fields; both default to empty objects,
 * never null.
 */
package com.zaltano.driver.models.bases

open class BaseResponseWithPagination(
    val links: Links = Links(),
    val meta: Meta = Meta(),
) : BaseResponse()
