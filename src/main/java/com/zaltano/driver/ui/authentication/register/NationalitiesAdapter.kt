/*
 * Lists NationalityModel rows by name and keeps a single chosen nationality, marked with a check
 * icon. The selection is stored in each model's isSelected flag inside dataList, and binding only
 * mirrors that flag onto the row. Tapping a row resets all flags, marks the tapped model, rebinds
 * the whole list so the old check disappears, and then passes the model to the
 * OnNationalitySelected listener.
 */
package com.zaltano.driver.ui.authentication.register

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentRecyclerAdapter
import com.zaltano.driver.models.nationality.NationalityModel

/**
 * Both this adapter and CompaniesAdapter inflate recycler_item_countries and use its
 * ivCountriesItem and tvCountriesItem views.
 */
class NationalitiesAdapter(context: Context,data:ArrayList<NationalityModel>,private val mListener:OnNationalitySelected) : ParentRecyclerAdapter<NationalityModel>(context,data) {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view:View= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_countries,parent,false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.run {
            val model = dataList[position]
            // INVISIBLE keeps the icon's width reserved whether or not the row is selected.
            findViewById<AppCompatImageView>(R.id.ivCountriesItem).visibility = if(model.isSelected)  View.VISIBLE else View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.tvCountriesItem).text=model.name
            setOnClickListener {
                // single selection: clear every item, then mark the clicked one
                dataList.forEach {  model -> run{model.isSelected=false}}
                // Refers to the model bound at position, not the lambda parameter above, which
                // shadows it only inside forEach.
                model.isSelected=true
                // Rebinding from 0 to dataList.size refreshes both the newly selected row and
                // whichever row lost its flag.
                notifyItemRangeChanged(0,dataList.size)
                // The listener runs last, so it sees the model already marked as selected.
                mListener.onNationalitySelect(model)
            }
        }
    }


    interface OnNationalitySelected{
        fun onNationalitySelect(nationality:NationalityModel)
    }
}
