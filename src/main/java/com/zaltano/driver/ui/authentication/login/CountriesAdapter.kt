/*
 * Shows countries as rows with a flag, a name and a selection marker, and keeps one row picked at
 * a time. Creating a row inflates the item layout into a holder that stores no view references.
 * Binding looks up each view by id, loads the flag with Glide, and installs a tap handler. The
 * handler clears every model's selected flag, marks the tapped model, redraws all rows and then
 * reports the country to the listener, so selection lives in the models themselves.
 */
package com.zaltano.driver.ui.authentication.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentRecyclerAdapter
import com.zaltano.driver.models.countries.CountryModel

class CountriesAdapter(context: Context,data: ArrayList<CountryModel>, private val mListener: OnCountryListener):ParentRecyclerAdapter<CountryModel>(context,data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_countries,parent,false)
        return MyViewHolder(view)
    }


    /**
     * Stores no view references, so each bind calls findViewById again.
     */
    class MyViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView)


    interface OnCountryListener{
        fun onCountryClicked(country: CountryModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder.itemView
        val model = dataList[position]
        // INVISIBLE keeps the marker's space, so unselected rows keep the same layout as the
        // selected one.
        myHolder.findViewById<AppCompatImageView>(R.id.ivCountriesItem).visibility = if (model.isSelected) View.VISIBLE else View.INVISIBLE
        Glide.with(mContext).load(model.flag).into(myHolder.findViewById<AppCompatImageView>(R.id.ivCountriesItemFlag))
        myHolder.findViewById<AppCompatTextView>(R.id.tvCountriesItem).text = model.name
        myHolder.setOnClickListener {

            // Clearing every model first means at most one country is selected after any tap.
            dataList.forEach {
                it.isSelected = false
            }

            model.isSelected = true
            // The whole range is redrawn so the previously marked row loses its marker. For
            // example, tapping row 3 after row 1 refreshes both.
            notifyItemRangeChanged(0,dataList.size)
            // The listener is called only after the selection has changed.
            mListener.onCountryClicked(model)
        }
    }
}
