/*
 * Shows one drawable as a page. getInstance stores the drawable id in the fragment's arguments,
 * and onCreateView reads it back and sets it on the image view of the inflated layout. Because the
 * id is kept in the arguments, the fragment manager can recreate the page with the same picture.
 */
package com.zaltano.driver.utils.request_permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.zaltano.driver.R

/**
 * One page of a permission dialog's pager: a single picture.
 */
class ViewPagerItemFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_viewpager_item, container, false)
        // A fragment made without getInstance has no arguments, and requireArguments then throws.
        view.findViewById<AppCompatImageView>(R.id.image_item).setImageResource(requireArguments().getInt(IMAGE))
        return view
    }

    companion object {
        private const val IMAGE = "image"

        fun getInstance(@DrawableRes image: Int): Fragment {
            return ViewPagerItemFragment().apply {
                arguments = Bundle().apply { putInt(IMAGE, image) }
            }
        }
    }
}
