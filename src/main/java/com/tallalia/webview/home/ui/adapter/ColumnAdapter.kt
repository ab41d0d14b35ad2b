/*
 * Binds a list of string maps to three row kinds, title rows, one-per-line column items and
 * two-per-line column items, picked from each map's "type" and "showclo" values.
 * onCreateViewHolder inflates the layout for the kind getItemViewType reports, and
 * onBindViewHolder casts the holder back by asking getItemViewType again, so the two must agree
 * for each kind. The theme read from the application object sets title backgrounds and grays
 * icons, and taps go to an OnItemClickListener with the row index and a kind.
 */
package com.tallalia.webview.home.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.founder.common.util.DeviceUtils
import com.founder.common.util.ImageUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.common.AppPaths
import com.tallalia.webview.util.BitmapUtils
import com.tallalia.webview.util.DensityUtils
import com.tallalia.webview.util.StringUtils
import java.io.File

class ColumnAdapter(list: ArrayList<HashMap<String, String>>, context: Context, spainCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<HashMap<String, String>>
    private val inflater: LayoutInflater
    private val context: Context?
    private var theme: ThemeData? = null
    /**
     * Row kinds, also passed to OnItemClickListener as its type argument.
     */
    val titleType = 0
    val itemType = 1
    private val item2Type = 2
    private var listener: OnItemClickListener? = null
    private var placeholder: Drawable? = null
    /**
     * Span count from the constructor; below 3 gives title rows the tighter padding in
     * onBindViewHolder.
     */
    private var spainCount = 0

    fun getListener(): OnItemClickListener? {
        return listener
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, type: Int)
    }

    /**
     * A row whose "type" is missing or not "1" is a title. Type "1" rows need a "showclo" key or
     * the !! throws; "showclo" of "2" gives item2Type and any other value itemType. For example
     * {type=1, showclo=2} gives 2, {type=1, showclo=1} gives 1 and {type=3} gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        //标题栏
        var type: Int = titleType
        if (items[position].containsKey("type")) {
            if (items[position]["type"] == "0") {
                type = titleType
            }
        }
        //单行
        if (items[position].containsKey("type")) {
            if (items[position]["type"] == "1" &&  items[position]["showclo"]!!  != "2") {
                type = itemType
            }
        }
        //双行
        if (items[position].containsKey("type")) {
            if (items[position]["type"] == "1" &&  items[position]["showclo"]!! == "2") {
                type = item2Type
            }
        }
        return type
    }

    override fun onBindViewHolder(holder_in: RecyclerView.ViewHolder, index: Int) {
        if (getItemViewType(index) === titleType) {
            val holder = holder_in as ServiceColumnTitleViewHolder
            val holder_ = holder.titleText
            holder_.setText(items[index]["column"])
            // themeGray 1 uses the grey resource; otherwise themeColor must be a string
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            if (theme!!.themeGray == 1) {
                holder.titleView.setBackgroundColor(context!!.resources.getColor(R.color.one_key_grey))
            } else {
                holder.titleView.setBackgroundColor(Color.parseColor(theme!!.themeColor))
            }
            // Click handlers are attached only if a listener is already set at bind time, and they
            // report the index the row had when it was bound.
            if (listener != null) {
                holder.titleLayout.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View) {
                        listener!!.onItemClick(holder.itemView, index, titleType)
                    }
                })
            }

            // With fewer than 3 spans: 7.5dp left and 10dp top, right and bottom; otherwise 12dp
            // on both sides, 18dp top and no bottom padding.
            if (spainCount<3){
                val spaceVertical = DensityUtils.dpToPx(context,10F)
                val spaceLeft = DensityUtils.dpToPx(context, 7.5f)
                val spaceRight1 = DensityUtils.dpToPx(context, 20F)
                holder.topTitleLayout.setPadding(spaceLeft, spaceVertical, spaceVertical, spaceVertical)
            }else{
                val spaceLeft = DensityUtils.dpToPx(context,12F)
                val spaceTop = DensityUtils.dpToPx(context, 18f)
                holder.topTitleLayout.setPadding(spaceLeft, spaceTop, spaceLeft, 0)
            }
        } else if (getItemViewType(index) === itemType) {
            val holder = holder_in as ServiceColumnLinearViewHolder
            val holder_ = holder.textView
            holder_!!.text = items[index]["column"]
            // The icon loads from the "url" value through Glide, showing holder_big_11 until the
            // image arrives.
            Glide.with(context!!).load(items[index]["url"]).placeholder(context.resources.getDrawable(R.drawable.holder_big_11)).into(holder.iconView!!)
            if (theme!!.themeGray == 1) {
                ImageUtils.applyGray(holder.iconView)
            }
            if (listener != null) {
                holder.linearLayout.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View?) {
                        listener!!.onItemClick(holder.itemView, index, itemType)
                    }
                })
            }
        } else if (getItemViewType(index) === item2Type) {
            val holder = holder_in as ServiceColumnViewHolder
            val holder_ = holder.textView
            holder_!!.text = items[index]["column"]
            // Same as the single-line row except for the holder_big_169 placeholder.
            Glide.with(context!!).load(items[index]["url"]).placeholder(context.resources.getDrawable(R.drawable.holder_big_169)).into(holder.iconView!!)
            if (theme!!.themeGray == 1) {
                ImageUtils.applyGray(holder.iconView)
            }
            if (listener != null) {
                holder.layout.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View?) {
                        listener!!.onItemClick(holder.itemView, index, itemType)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Unknown view types fall back to the title layout.
        if (titleType == viewType) {
            val v: View = inflater.inflate(R.layout.service_column_title, parent, false)
            holder = ServiceColumnTitleViewHolder(v)
        } else if (itemType == viewType) {
            val v: View = inflater.inflate(R.layout.service_column_item, parent, false)
            holder = ServiceColumnLinearViewHolder(v)
        } else if (item2Type == viewType) {
            val v: View = inflater.inflate(R.layout.service_column_item2, parent, false)
            holder = ServiceColumnViewHolder(v)
        } else {
            val v: View = inflater.inflate(R.layout.service_column_title, parent, false)
            holder = ServiceColumnTitleViewHolder(v)
        }
        val path = AppPaths.imageDir
        // A custom placeholder is used only when the theme names one and bitmap_md169.png already
        // exists in the image directory; otherwise the bundled drawable is used if
        // DeviceUtils.useDefaultPlaceholder() returns true, and if not, placeholder keeps its
        // previous value. This runs for every new holder.
        if (theme != null && !StringUtils.isEmpty(theme!!.placeholderImg) && File("$path/bitmap_md169.png").exists()) {
            val bitmap: Bitmap? = BitmapUtils.loadBitmap("$path/bitmap_md169.png")
            placeholder = BitmapDrawable(bitmap)
        } else if (DeviceUtils.useDefaultPlaceholder()) {
            placeholder = context!!.resources.getDrawable(R.drawable.holder_big_169)
        }
        return holder
    }

    init {
        inflater = LayoutInflater.from(context)
        // The caller's list itself is kept, so later changes to it appear after the adapter is
        // notified.
        items = list
        this.context = context
        this.spainCount = spainCount
        // The application object must implement ThemeData, or this cast throws ClassCastException
        // when the adapter is built.
        theme = ReaderApplication.applicationContext as ThemeData
    }
}
