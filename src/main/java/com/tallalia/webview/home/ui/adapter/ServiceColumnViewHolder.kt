/*
 * Caches the text, icon and container of a service column item. It uses the same ids as the linear
 * holder but expects a RelativeLayout container.
 */
package com.tallalia.webview.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallalia.webview.R

class ServiceColumnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView
    val iconView: ImageView
    val layout: RelativeLayout

    /**
     * A null result from any lookup throws here through !!.
     */
    init {
        textView = itemView.findViewById<TextView>(R.id.service_column_item_tv)!!
        iconView = itemView.findViewById<ImageView>(R.id.service_column_item_iv)!!
        layout = itemView.findViewById<RelativeLayout>(R.id.service_column_item_lay)!!
    }
}
