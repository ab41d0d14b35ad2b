/*
 * Caches the views of a service column title row: the divider, the top title area, the title view,
 * its text and its container.
 */
package com.tallalia.webview.home.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallalia.webview.R

class ServiceColumnTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleDivider: View
    val topTitleLayout: View
    val titleView: View
    val titleText: TextView
    val titleLayout: LinearLayout

    /**
     * Every lookup ends in !!, so a layout missing any one of these five ids throws at
     * construction, not later at bind time.
     */
    init {
        titleDivider = itemView.findViewById<View>(R.id.service_column_title_v)!!
        topTitleLayout = itemView.findViewById<View>(R.id.top_title_layout)!!
        titleView = itemView.findViewById<View>(R.id.service_column_title_view)!!
        titleText = itemView.findViewById<TextView>(R.id.service_column_title_tv)!!
        titleLayout = itemView.findViewById<LinearLayout>(R.id.service_column_title_lay)!!
    }
}
