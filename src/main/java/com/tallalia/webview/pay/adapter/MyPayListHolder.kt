/*
 * Looks up the child views of one item_my_pay_comment row once, when the row is inflated, and
 * hands them to MyPayListAdapter through getters. Rebinding a recycled row therefore needs no
 * further lookups.
 */
package com.tallalia.webview.pay.adapter

import android.view.View
import android.widget.TextView
import com.tallalia.webview.R

class MyPayListHolder {

    /**
     * The row this holder belongs to; every other field is a child view found inside it.
     */
    private val itemView: View
    private val amountView: TextView
    private val cancelView: TextView
    private val topView: View
    private val centerView: View
    private val timeView: TextView
    private val titleView: TextView
    private val bottomView: View


    /**
     * Each lookup uses !!, so a layout missing any of these ids fails here with a
     * NullPointerException rather than later during binding.
     */
    constructor(viewItem: View){
        itemView = viewItem
        amountView = itemView.findViewById<TextView>(R.id.pay_comment_amount_tv)!!
        cancelView = itemView.findViewById<TextView>(R.id.pay_comment_cannel_tv)!!
        topView = itemView.findViewById<View>(R.id.pay_comment_top_v)!!
        centerView = itemView.findViewById<View>(R.id.pay_comment_center_v)!!
        bottomView = itemView.findViewById<View>(R.id.pay_comment_bottom_v)!!
        timeView = itemView.findViewById<TextView>(R.id.pay_comment_time_tv)!!
        titleView = itemView.findViewById<TextView>(R.id.pay_comment_title_tv)!!
    }

    fun getAmountView(): TextView{
        return amountView
    }

    fun getCenterView(): View{
        return centerView
    }

    fun getCancelView(): TextView{
        return cancelView
    }

    fun getTimeView(): TextView{
        return timeView
    }

    fun getTitleView(): TextView{
        return titleView
    }
}
