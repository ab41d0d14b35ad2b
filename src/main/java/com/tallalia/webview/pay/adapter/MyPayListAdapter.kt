/*
 * Binds a nullable list of PayCommentBean.ListBean records to list rows, with one
 * item_my_pay_comment view per record. getView reuses a recycled row when one is given and keeps a
 * MyPayListHolder in the view's tag, so child views are looked up only when a row is inflated. It
 * then fills the amount, status label, time and title, and colours the amount and the centre view
 * from the current theme. A null list shows as an empty list, and no row is then filled.
 */
package com.tallalia.webview.pay.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.pay.PayCommentBean
import com.tallalia.webview.util.StringUtils
import java.text.DecimalFormat

class MyPayListAdapter(
    private val list: ArrayList<PayCommentBean.ListBean>?,
    private val context: Context
) : BaseAdapter() {
    /**
     * The application context is cast to ThemeData once, but themeGray and themeColor are read
     * again on every bind, so a theme change shows on rows bound after it.
     */
    private var theme: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Shared by all rows as scratch space; it is fully recomputed for each row before use.
     */
    private var textColor = 0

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
        val holders: MyPayListHolder
        val view: View
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_my_pay_comment, null)
            holders = MyPayListHolder(view)
            view.tag = holders
        } else {
            view = convertView
            // The tag cast holds only for views this adapter inflated, since only those carry a
            // MyPayListHolder.
            holders = view.getTag() as MyPayListHolder
        }
        if (list != null) {
            // The text size depends on how many characters the raw amount has: 12345 has five and
            // gets 16sp, while 1234 gets 18sp.
            if (("" + (list[position].getPayAmount())).length > 4) {
                holders.getAmountView()!!.setTextSize(16f)
            } else {
                holders.getAmountView()!!.setTextSize(18f)
            }
            // The amount is in hundredths of the currency unit, so 1234 shows as ￥12.34 and 5
            // shows as ￥0.05.
            val payAmount: Double = list[position].getPayAmount().toDouble()
            holders.getAmountView()!!
                .setText("￥" + DecimalFormat("0.00").format(payAmount / 100))
            // For any other status the label text is cleared.
            when (list[position].getPayStatus()) {
                // Status 0 shows an unpaid label and status 1 shows a paid label.
                0 -> holders.getCancelView()!!.setText("未支付")
                1 -> holders.getCancelView()!!.setText("已支付")
                else -> holders.getCancelView()!!.setText("")
            }
            if (list[position].getPayTime() == null) {
                holders.getTimeView()!!.setText("")
            } else {
                holders.getTimeView()!!.setText("" + list[position].getPayTime())
            }
            if (list[position].getArticalTitle() == null) {
                holders.getTitleView()!!.setText("")
            } else {
                holders.getTitleView()!!.setText("" + list[position].getArticalTitle())
            }
            val drawable = GradientDrawable()
            // A value of 1 gives grey and 0 gives the configured themeColor, which must be a
            // string parseColor accepts or it throws. Any other value, or an empty themeColor,
            // gives the default theme colour.
            if (theme.themeGray == 1) {
                textColor = context.resources.getColor(R.color.one_key_grey)
            } else {
                if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                    textColor = Color.parseColor(theme.themeColor)
                } else {
                    textColor = context.resources.getColor(R.color.theme_color)
                }
            }
            holders.getAmountView()!!.setTextColor(textColor)
            // The same colour fills and outlines a rounded shape behind the centre view, so it
            // matches the amount text.
            drawable.setColor(textColor)
            drawable.setCornerRadius(30f)
            drawable.setStroke(1, textColor)
            holders.getCenterView()!!.setBackgroundDrawable(drawable)
        }
        return view
    }
}
