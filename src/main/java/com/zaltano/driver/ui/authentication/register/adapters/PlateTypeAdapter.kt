/*
 * Lists PlateTypeResponse.PlateTypeModel entries as a single-choice list in the shared row layout,
 * showing the check icon only for items whose isSelected is true. The selection lives in the model
 * objects, so the caller's list carries it after a click. The click clears every flag, marks the
 * tapped plate type, redraws all rows and then tells mListener.
 */
package com.zaltano.driver.ui.authentication.register.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentRecyclerAdapter
import com.zaltano.driver.models.other.PlateTypeResponse

class PlateTypeAdapter(
    context: Context, data: ArrayList<PlateTypeResponse.PlateTypeModel>,
    private val mListener: OnItemSelected<PlateTypeResponse.PlateTypeModel>
) : ParentRecyclerAdapter<PlateTypeResponse.PlateTypeModel>(context, data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_countries, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.itemView) {
            val plateType = dataList[position]
            findViewById<AppCompatImageView>(R.id.ivCountriesItem).visibility = if (plateType.isSelected) View.VISIBLE else View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.tvCountriesItem).text = plateType.name
            setOnClickListener {
                for (item in dataList) {
                    item.isSelected = false
                }
                plateType.isSelected = true
                notifyItemRangeChanged(0, dataList.size)
                // The listener runs after the flags are updated, so it can read dataList and find
                // only this item selected.
                mListener.onItemSelected(plateType)
            }
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    interface OnItemSelected<T> {
        fun onItemSelected(item: T)
    }
}
