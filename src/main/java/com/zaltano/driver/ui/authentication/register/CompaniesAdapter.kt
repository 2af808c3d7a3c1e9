/*
 * Shows CompanyModel rows with a check icon on the selected one and lets the user pick exactly
 * one. Binding reads each row's icon state from the model's isSelected flag, so selection lives in
 * the shared dataList, not in the views. A click rewrites those flags, asks RecyclerView to rebind
 * every row, then reports the chosen company to the listener given in the constructor.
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
import com.zaltano.driver.models.companies.CompanyModel

/**
 * mListener receives the company the user tapped, after the selection flags are already updated.
 */
class CompaniesAdapter(context: Context,data:ArrayList<CompanyModel>,private val mListener:OnCompanySelected) : ParentRecyclerAdapter<CompanyModel>(context,data) {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view:View= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_countries,parent,false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.run {
            val model = dataList[position]
            // INVISIBLE rather than GONE keeps the icon's space reserved, so selected and
            // unselected rows keep the same layout.
            findViewById<AppCompatImageView>(R.id.ivCountriesItem).visibility= if(model.isSelected) View.VISIBLE else View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.tvCountriesItem).text=model.fullname
            setOnClickListener {
                // single selection: clear every item, then mark the clicked one
                dataList.forEach {  model -> run{model.isSelected=false}}
                // This is the outer model read from position; the forEach parameter of the same
                // name only exists inside that lambda.
                model.isSelected=true
                // The old selection could be at any position, so every row is rebound; with 5
                // items, clicking row 3 after row 1 rebinds positions 0 to 4, hiding row 1's icon
                // and showing row 3's.
                notifyItemRangeChanged(0,dataList.size)
                mListener.onCompanySelected(model)
            }
        }
    }


    interface OnCompanySelected{
        fun onCompanySelected(company:CompanyModel)
    }
}
