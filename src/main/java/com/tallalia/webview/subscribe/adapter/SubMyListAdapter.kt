/*
 * Binds a list of string maps, one per subscribed column, to ListView rows that show a name, a
 * latest title, a time and a cover image, and opens a detail screen when a row is tapped. The
 * adapter holds the list by reference, so the owning screen fills or clears it and then calls
 * notifyDataSetChanged. getView reuses each row's SubMyListHolder through the view tag, fills in
 * the text and image, and sets a new click listener that builds the detail Intent from the same
 * map.
 */
package com.tallalia.webview.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.founder.common.util.DeviceUtils
import com.founder.common.util.ImageUtils
import com.founder.common.util.Logger
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.common.AppPaths
import com.tallalia.webview.digital.guard.ClickGuard
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK
import com.tallalia.webview.subscribe.ui.SubDetailActivityK
import com.tallalia.webview.util.BitmapUtils
import com.tallalia.webview.util.StringUtils

import java.io.File

/**
 * list must carry the keys id, url, name, context and time; a missing key shows as the text
 * "null", because toString on a null value gives that string.
 */
class SubMyListAdapter(val list: ArrayList<HashMap<String, String>>, val context: Context, private val activity: Activity) : BaseAdapter() {
    /**
     * All rows share this field, and every getView call rebuilds it, so it holds whichever
     * placeholder the most recently bound row chose.
     */
    private var placeholderDrawable: Drawable? = null
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Looks up the row's child views once per inflated row; getView keeps the holder in the view's
     * tag so recycled rows skip findViewById.
     */
    class SubMyListHolder(private var viewItem: View) {
        val nameView: TextView = viewItem.findViewById<View>(R.id.item_sub_my_tv1) as TextView
        val imageView: ImageView = viewItem.findViewById<View>(R.id.item_sub_my_url) as ImageView
        val contextView: TextView = viewItem.findViewById<View>(R.id.item_sub_my_tv2) as TextView
        val timeView: TextView = viewItem.findViewById<View>(R.id.item_sub_my_tv3) as TextView
        val divider: View = viewItem.findViewById<View>(R.id.item_sub_my_v)!!

    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: SubMyListHolder
        val mView: View

        // A null convertView means there is no row to reuse, so one is inflated with attachToRoot
        // false and the ListView adds it itself.
        if (null == convertView) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_sub_my_list, parent, false)
            holder = SubMyListHolder(mView)
            mView.tag = holder
        } else {
            mView = convertView
            holder = mView.tag as SubMyListHolder
        }
        holder.nameView.text = list[position]["name"].toString()
        holder.contextView.text = list[position]["context"].toString()
        holder.timeView.text = list[position]["time"].toString()
        //默认图
        val srcPath = AppPaths.bitmapDir
        // bitmap_md11.png in the bitmap directory replaces the packaged holder_big_11 drawable
        // only when placeholderImg is also non-blank.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && File("$srcPath/bitmap_md11.png").exists()) {
            val path = "$srcPath/bitmap_md11.png"
            placeholderDrawable = BitmapDrawable(BitmapUtils.loadBitmap(path))
        } else {
            placeholderDrawable = context.resources.getDrawable(R.drawable.holder_big_11)
        }
        // When isWiFi is false the cover URL is never loaded, and the row shows only the
        // placeholder.
        if (themeData.isWiFi) {
            Glide.with(context)
                    .load(list[position]["url"])
                    .placeholder(placeholderDrawable)
                    .into(holder.imageView)
            //灰色模式
            if (themeData.themeGray == 1) {
                ImageUtils.imageBlackAndWhite(holder.imageView)
            }
        } else {
            //默认图
            holder.imageView.setImageDrawable(placeholderDrawable)
        }
        holder.divider.visibility = View.VISIBLE

        // position is captured when the row is bound; because each getView sets a new listener, a
        // recycled row opens the entry it now shows.
        mView.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("cid", list[position]["id"].toString())
            intent.putExtra("news_title", list[position]["name"].toString())
            intent.putExtra("columnFullName", list[position]["name"].toString())
            // Example: a URL ending in .png gets the 480x480 resize query with a webp format step,
            // while one containing .gif or .GIF gets it without that step. A missing url becomes
            // an empty extra.
            var url = list[position]["url"]
            if (url != null) {
                if (url.contains(".gif") || url.contains(".GIF")) {
                    url += "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                } else {
                    url += "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"
                }
            } else {
                url = ""
            }
            intent.putExtra("logourl", url)
            // The Subscribe_style resource picks the screen: 0 opens SubDetailActivityK, and any
            // other value opens NewSubDetailActivityK.
            val style = context.resources.getInteger(R.integer.Subscribe_style)
            if (style == 0) {
                Logger.i("zzz", "SubDetailActivityK得到订阅的样式值：$style")
                intent.setClass(context, SubDetailActivityK::class.java)
            } else {
                Logger.i("zzz", "NewSubDetailActivityK得到订阅的样式值：$style")
                intent.setClass(context, NewSubDetailActivityK::class.java)
            }
            if (DeviceUtils.useCustomLaunch()) {
                context.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        }
        return mView
    }
}
