package com.zaltano.driver.models

import com.zaltano.driver.models.bases.Links
import com.zaltano.driver.models.bases.Meta

/**
 * The Laravel pagination objects of the chat, notification and bank-account lists: the same as
 * models.bases Links and Meta.
 */
typealias LinkPaginationModel = Links

typealias MetaPaginationModel = Meta
