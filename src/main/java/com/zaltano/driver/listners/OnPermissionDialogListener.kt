package com.zaltano.driver.listners

/**
 * Answer of a permission dialog: "cancel" / "setting" (location, storage) or "battery_ok" /
 * "battery_cancel" (battery optimization).
 */
interface OnPermissionDialogListener<T> {
    fun onPermissionDialogClicked(data: T)
}
