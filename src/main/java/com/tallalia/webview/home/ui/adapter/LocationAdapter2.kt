/*
 * Shows location columns as large header rows and small selectable rows, chosen by each map's
 * "type". Small rows are drawn as selected when their "state" is "1", filled with a color taken
 * from the ThemeData application object, and a tap passes the row's columnID and columnName to the
 * OnLocationItemClickListener. The tap handler only reports; it does not modify "state".
 */
package com.tallalia.webview.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData

class LocationAdapter2(list: ArrayList<HashMap<String, String>>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The caller's list, kept by reference rather than copied.
     */
    val items: ArrayList<HashMap<String,String>>
    private val context: Context
    private var theme: ThemeData
    /**
     * Scratch value shared across binds; it is only meaningful inside the selected branch that has
     * just set it.
     */
    private var selectedColor = 0
    private val largeType = 0
    private val smallType = 1
    private var listener: OnLocationItemClickListener? = null

    fun getListener(): OnLocationItemClickListener? {
        return listener
    }

    fun setListener(listener: OnLocationItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only a "type" of "1" gives a small row; a missing key or any other value gives a large row.
     */
    override fun getItemViewType(position: Int): Int {
        var type: Int = largeType
        if (items[position].containsKey("type")) {
            if (items[position]["type"] == "0") {
                type = largeType
            }
        }
        if (items[position].containsKey("type")) {
            if (items[position]["type"] == "1") {
                type = smallType
            }
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        if (getItemViewType(index) === largeType) {
            (holder as LargeViewHolder).textView!!.text = items[index]["columnName"] ?: "";
        } else if (getItemViewType(index) === smallType) {
            val holder = holder as SmallViewHolder
            // A missing columnName is shown as empty text.
            holder.textView.text = items[index]["columnName"] ?: ""
            if (items[index]["state"] == "1") {
                //选中
                holder.textView.setTextColor(context.resources.getColor(R.color.white))
                // themeGray 1 uses the grey resource, 0 parses themeColor, which must be a valid
                // color string, and any other value falls back to theme_color.
                if (theme.themeGray == 1) {
                    selectedColor = context.resources.getColor(R.color.one_key_grey)
                } else if (theme.themeGray == 0) {
                    selectedColor = Color.parseColor(theme.themeColor)
                } else {
                    selectedColor = context.resources.getColor(R.color.theme_color)
                }
                // Fill and 1px stroke share one color so the border blends in; the 4.0F radius is
                // in pixels, not dp.
                val shape = GradientDrawable()
                shape.setColor(selectedColor)
                shape.cornerRadius = 4.0F
                shape.setStroke(1, selectedColor)
                holder.textView.setBackgroundDrawable(shape)
            } else {
                //未选中
                holder.textView.setTextColor(context.resources.getColor(R.color.text_color_666))
                holder.textView.setBackgroundDrawable(context.resources.getDrawable(R.drawable.location_unselect_bg))
            }
            // A listener set after binding reaches only rows bound later; the inner check covers a
            // listener cleared after binding.
            if (listener != null) {
                holder.textView.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View) {
                        if (listener != null) {
                            // The position is the bind-time index, while columnID and columnName
                            // are read from items at tap time and are null if the keys are absent.
                            listener!!.OnLocationItemClick(holder.textView, index, items[index]["columnID"], items[index]["columnName"])
                        }
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Unknown view types fall back to the large layout.
        if (largeType == viewType) {
            val v: View = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
            holder = LargeViewHolder(v)
        } else if (smallType == viewType) {
            val v: View = LayoutInflater.from(context).inflate(R.layout.item_location_small, parent, false)
            holder = SmallViewHolder(v)
        }else{
            val v: View = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
            holder = LargeViewHolder(v)
        }
        return holder
    }

    class LargeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById<View>(R.id.location_large_tv) as TextView
        }
    }

    class SmallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView
            private set

        init {
            textView = itemView.findViewById<View>(R.id.location_small_tv) as TextView
        }
    }

    /**
     * Receives the tapped TextView, its bind-time position and the row's columnID and columnName.
     */
    interface OnLocationItemClickListener {
        fun OnLocationItemClick(view: View?, pos: Int, columnId: String?, columnName: String?)
    }

    init {
        items = list
        this.context = context
        theme = ReaderApplication.applicationContext as ThemeData
    }
}
