/*
 * Builds one row per PageState in a plain list adapter. Each row shows an icon whose resource id
 * is the entry's count, the entry's title, a fixed arrow, and a background chosen by dark mode.
 * setInteractionEntity stores the latest reply flags and redraws the list. getView reads those
 * flags to show a red dot on the row titled with the "active" string. The gray theme flag, when it
 * is 1, grays the icon and the dot.
 */
package com.tallalia.webview.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.founder.common.util.ImageUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.home.ui.PageState
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo

class UserCenterAdapter(
    private val list: java.util.ArrayList<PageState>,
    private val context: Context
) :
    BaseAdapter() {
    /**
     * Cast from the application context, so construction fails with ClassCastException if that
     * context is not a ThemeData.
     */
    private var themeData: ThemeData

    private var interactionEntity: AccountBaseInfo.InteractionEntity? = null
    fun setInteractionEntity(interactionEntity: AccountBaseInfo.InteractionEntity?) {
        this.interactionEntity = interactionEntity
        notifyDataSetChanged()
    }

    /**
     * These hold the views of whichever row getView built last and are overwritten on every call.
     */
    private var leftIcon: ImageView? = null
    private var rightIcon: ImageView? = null
    private var redDot: ImageView? = null
    private var middleText: TextView? = null
    private var itemLayout: RelativeLayout? = null

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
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
        // convertView is ignored, so each call inflates a new row and the fields above always
        // point at this row's views.
        val view = View.inflate(context, R.layout.user_center_item, null)
        leftIcon = view.findViewById(R.id.user_center_item_left_iv)
        middleText = view.findViewById(R.id.user_center_item_middle_tv)
        rightIcon = view.findViewById(R.id.user_center_item_right_iv)
        redDot = view.findViewById(R.id.left_drawer_red_dot)
        itemLayout = view.findViewById(R.id.user_center_item_layout)
        val title = list[position].title
        // A null title makes the safe call yield null, and !! then throws, so every entry needs a
        // title.
        val isJubao = title?.contains(context.resources.getString(R.string.navigation_left_jubao))!!
        if (isJubao) {
            leftIcon?.setColorFilter(
                Color.parseColor("#EA9030"),
                PorterDuff.Mode.SRC_IN
            )
            // count is used as a drawable resource id, so it must name a real drawable or
            // getDrawable throws.
            leftIcon?.setImageDrawable(context.resources.getDrawable(list[position].count))
        } else {
            leftIcon?.setImageDrawable(context.resources.getDrawable(list[position].count))
        }
        leftIcon?.setImageDrawable(context.resources.getDrawable(list[position].count))
        // Gray theme: a value of 1 desaturates the icon after it has been set.
        if (themeData.themeGray == 1) {
            ImageUtils.applyGrayFilter(leftIcon)
        }
        middleText?.text = title
        rightIcon?.setImageDrawable(context.resources.getDrawable(R.drawable.backback))
        if (ReaderApplication.getInstace().isDarkMode) {
            itemLayout?.background = context.resources.getDrawable(R.drawable.selector_news_bg_dark)
        } else {
            itemLayout?.background = context.resources.getDrawable(R.drawable.selector_news_bg)
        }
        // With no entity set, the elvis yields false and every row hides the dot. For example,
        // commentReply = 1 alone makes the condition true.
        if (interactionEntity?.let {
                it.tipoffReply == 1
                 || it.politicsReply == 1
                 || it.unRedMsgReply == 1
                 || it.commentReply == 1
            } ?: false) {
            // Any unread reply: show the red dot on the "active" entry only; other entries keep their layout state
            if (title.equals(context.getString(R.string.navigation_left_active))) {
                redDot?.visibility = View.VISIBLE
                if (themeData.themeGray == 1) {
                    ImageUtils.applyGrayFilter(redDot)
                }
            }
        } else {
            // The dot is hidden only when no flag is 1.
            redDot?.visibility = View.GONE
        }
        return view
    }
}
