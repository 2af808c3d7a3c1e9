/*
 * Shows a single-choice list of MainCatModel rows, each with a name and a check icon, on top of
 * ParentRecyclerAdapter, which supplies mContext and dataList. Binding reads each item's
 * isSelected flag to show or hide the icon. A row click rewrites those flags across dataList, asks
 * for every row to be rebound so the icons follow, and then reports the item through the caller's
 * OnItemSelected.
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
import com.zaltano.driver.models.categories.MainCatModel

class MainCategoriesAdapter(
    context: Context, data: ArrayList<MainCatModel>,
    private val mListener: OnItemSelected<MainCatModel>
) : ParentRecyclerAdapter<MainCatModel>(context, data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_countries, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.itemView) {
            val category = dataList[position]
            // INVISIBLE rather than GONE keeps the icon's space in the row, so the text does not
            // shift when the selection moves.
            findViewById<AppCompatImageView>(R.id.ivCountriesItem).visibility = if (category.isSelected) View.VISIBLE else View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.tvCountriesItem).text = category.name
            // category is captured at bind time; when the holder is rebound, this listener is replaced
            // by one for the new item.
            setOnClickListener {
                for (item in dataList) {
                    item.isSelected = false
                }
                category.isSelected = true
                // Every position is rebound, not just the old and new rows, because the previously
                // selected index is not tracked; with 3 items this redraws positions 0 to 2.
                notifyItemRangeChanged(0, dataList.size)
                mListener.onItemSelected(category)
            }
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    interface OnItemSelected<T> {
        fun onItemSelected(item: T)
    }
}
