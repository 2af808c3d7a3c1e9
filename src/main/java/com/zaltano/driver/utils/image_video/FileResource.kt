/*
 * Holds the details of one file entry, including its URI, metadata, selection flag and list
 * position, and makes it Parcelable by hand. writeToParcel and createFromParcel must handle the
 * fields in the same order. The nullable type and position are each preceded by a 0/1 presence
 * marker so that null survives the round trip.
 */
package com.zaltano.driver.utils.image_video

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FileResource(
	var uri: Uri? = null,
	val filename: String? = null,
	val size: String? = null,
	val duration: String? = null,
	val type: FileType? = null,
	val mimeType: String? = null,
	var path: String? = null,
	var isSelected: Boolean = false,
	var position: Int? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(uri, flags)
		parcel.writeString(filename)
		parcel.writeString(size)
		parcel.writeString(duration)
		if (type == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			type.writeToParcel(parcel, flags)
		}
		parcel.writeString(mimeType)
		parcel.writeString(path)
		parcel.writeInt(if (isSelected) 1 else 0)
		// Example: position 3 is written as 1 then 3, while null is written as a lone 0, so the
		// reader skips the second readInt.
		if (position == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(position!!)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FileResource> {
		override fun createFromParcel(parcel: Parcel): FileResource {
			return FileResource(
				parcel.readParcelable(FileResource::class.java.classLoader),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else FileType.createFromParcel(parcel),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<FileResource?> {
			return arrayOfNulls(size)
		}
	}
}
