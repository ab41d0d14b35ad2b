/*
 * Holds the time, name and avatar views of one item_pay_user_list row. They are looked up once
 * when UserListAdapter inflates the row and reused each time that row is rebound.
 */
package com.tallalia.webview.pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tallalia.webview.R

class UserListHolder {

    private var itemView: View
    private var timeView: TextView
    private var nameView: TextView
    private var urlView: ImageView

    /**
     * Because of !!, any id missing from the layout fails here at construction with a
     * NullPointerException.
     */
    constructor(viewItem: View) {
        itemView = viewItem
        timeView = itemView.findViewById<TextView>(R.id.pay_user_list_time_tv)!!
        nameView = itemView.findViewById<TextView>(R.id.pay_user_list_name_tv)!!
        urlView = itemView.findViewById<ImageView>(R.id.pay_user_list_url_iv)!!
    }

    fun getNameView(): TextView {
        return nameView
    }


    fun getTimeView(): TextView {
        return timeView
    }

    fun getUrlView(): ImageView {
        return urlView
    }
}
