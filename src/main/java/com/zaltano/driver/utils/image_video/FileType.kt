package com.zaltano.driver.utils.image_video

import android.os.Parcel
import android.os.Parcelable

/**
 * The kind of a picked file, taken from its MIME type. Parcelled as its ordinal.
 */
enum class FileType : Parcelable {
    IMAGE, VIDEO;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileType> {
        override fun createFromParcel(parcel: Parcel): FileType {
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<FileType?> {
            return arrayOfNulls(size)
        }
    }
}
