/*
 * Caches the text, icon and linear container views of one service column item, so a RecyclerView
 * adapter can bind them without looking them up again.
 */
package com.tallalia.webview.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallalia.webview.R

class ServiceColumnLinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView
    val iconView: ImageView
    val linearLayout: LinearLayout

    /**
     * Each lookup is forced non-null with !!, so a layout missing any of these ids throws when the
     * holder is built.
     */
    init {
        textView = itemView.findViewById<TextView>(R.id.service_column_item_tv)!!
        iconView = itemView.findViewById<ImageView>(R.id.service_column_item_iv)!!
        linearLayout = itemView.findViewById<LinearLayout>(R.id.service_column_item_lay)!!
    }
}
