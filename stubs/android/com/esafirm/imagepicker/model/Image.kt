/* Stand-in for com.github.esafirm:android-image-picker's model.Image: one picked file. */
package com.esafirm.imagepicker.model

class Image(val id: Long, val name: String, val path: String)
