/*
 * Presents SubCatModel items as a single-choice list in the same row layout the other adapters
 * use, storing the choice in each model's isSelected flag. onBindViewHolder draws the name and
 * shows the check icon for selected items. Its click handler moves the selection to the tapped
 * item, refreshes every row and passes the item to OnItemSelected.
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
import com.zaltano.driver.models.categories.SubCatModel

class SubCategoriesAdapter(
    context: Context, data: ArrayList<SubCatModel>,
    private val mListener: OnItemSelected<SubCatModel>
) : ParentRecyclerAdapter<SubCatModel>(context, data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_countries, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.itemView) {
            val subCategory = dataList[position]
            findViewById<AppCompatImageView>(R.id.ivCountriesItem).visibility = if (subCategory.isSelected) View.VISIBLE else View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.tvCountriesItem).text = subCategory.name
            // Clearing every flag before setting subCategory keeps the selection single even if the
            // incoming data had several items marked.
            setOnClickListener {
                for (item in dataList) {
                    item.isSelected = false
                }
                subCategory.isSelected = true
                // This only schedules rebinds; the icons change when RecyclerView binds those rows
                // again, after this handler has returned and the listener has run.
                notifyItemRangeChanged(0, dataList.size)
                mListener.onItemSelected(subCategory)
            }
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    interface OnItemSelected<T> {
        fun onItemSelected(item: T)
    }
}
