/*
 * Binds a nullable list of PayCommentBean.ListBean records to item_pay_user_list rows that show
 * each payer's nickname, pay time and avatar. Rows are recycled with a UserListHolder kept in the
 * view tag. Each bind reads the application ThemeData to decide whether the avatar is fetched over
 * the network and whether it is greyed.
 */
package com.tallalia.webview.pay.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.founder.common.util.ImageUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.pay.PayCommentBean

class UserListAdapter(
    private val list: ArrayList<PayCommentBean.ListBean>?,
    private val context: Context
) : BaseAdapter() {

    private var theme: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        return list?.get(position) ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holders: UserListHolder
        val view: View
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_pay_user_list, null)
            holders = UserListHolder(view)
            view.tag = holders
        } else {
            view = convertView
            // The cast holds only for rows this adapter inflated, since only those carry a
            // UserListHolder.
            holders = view.getTag() as UserListHolder
        }
        if (list != null) {
            // A null nickname is shown as an empty name.
            holders.getNameView()!!.setText("" + (list[position].getNickName() ?: ""))
            // A missing payTime is shown as empty; a shorter one is shown as it is.
            val payTime: String = list[position].getPayTime() ?: ""
            // keep only the date part (yyyy-MM-dd)
            val show = payTime.take(10)
            holders.getTimeView()!!.setText("" + show)
            // When isWiFi is false no image is requested and the bundled icon is shown instead.
            // Otherwise Glide loads the face URL, centre-cropped, shows the same icon until the
            // image arrives, and does not keep the image in its disk cache.
            if (!theme.isWiFi) {
                holders.getUrlView()!!
                    .setImageDrawable(context.resources
                        .getDrawable(R.drawable.sub_normal_icon11))
            } else {
                Glide.with(context)
                    .load(list[position].getFaceUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sub_normal_icon11)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holders.getUrlView())
            }
            // This is applied on every bind while themeGray is 1, to the view that Glide may still
            // be loading into.
            if (theme.themeGray == 1) {
                ImageUtils.applyGray(holders.getUrlView())
            }
        }
        return view
    }

}
