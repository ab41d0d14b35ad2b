/*
 * Lists the visible sub-columns of one parent column, taken from a MoreSubscribeBean passed in the
 * arguments along with the parent's id. handleArguments must run before initViews, because the id
 * picks which parent's children are turned into string maps for SubMoreAdapter. An empty result
 * shows an error layout with a "no data" message instead. All view lookups go through an id-keyed
 * cache that is cleared in onDestroyView.
 */
package com.tallalia.webview.subscribe.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.annotation.IdRes
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.AccountFragment
import com.tallalia.webview.subscribe.adapter.SubMoreAdapter
import com.tallalia.webview.subscribe.bean.MoreSubscribeBean
import com.tallalia.webview.widget.ListViewOfNews
import com.tallalia.webview.widget.TypefaceTextView

class SubMoreFragment : AccountFragment() {
    private var adapter: SubMoreAdapter? = null
    /**
     * Created on first lookup. It maps a view id to the View found in the current view hierarchy.
     */
    private var viewCache: MutableMap<Int, View?>? = null
    private var pageTitle: String? = ""
    private var columnId = 0//column id
    private var cid : String = ""
    private var subscribeBean: MoreSubscribeBean = MoreSubscribeBean()
    /**
     * Each map holds the string keys id, url, name, context, state and columnStyle for one
     * sub-column.
     */
    private var itemList: ArrayList<HashMap<String, String>> = ArrayList()


    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun handleArguments(bundle: Bundle?) {
        // The cast to a non-null type throws if the bundle is null or has no "submorebean". A
        // missing "cid" becomes the text "null", and a missing "col_id" gives 0.
        subscribeBean = bundle?.getSerializable("submorebean") as MoreSubscribeBean
        cid = bundle?.getString("cid").toString()
        columnId = bundle?.getInt("col_id")!!
    }

    override fun initViews() {

        findCachedView(R.id.sub_more_title_lay)!!.visibility = View.GONE
        (findCachedView(R.id.sub_more_search_par_lay) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.sub_more_lv)as ListViewOfNews).setPadding(10, 0, 10, 0)

        this.subscribeBean?.let {
            it.sortSubCols.forEachIndexed { index_par, par_ColumnLsb ->
                val parColumn = par_ColumnLsb.sortSubColum
                // itemList is cleared on every matching parent, so if several parents match, only
                // the last one's children remain.
                if (parColumn.columnID === columnId) {
                    itemList.clear()
                    par_ColumnLsb.subCols.forEachIndexed { index, my_columnLs ->
                        // 跳过隐藏的栏目
                        if(1 == my_columnLs.isHide){
                            return@forEachIndexed
                        }
                        val map = HashMap<String, String>()
                        // Null fields become the text "null" through toString, e.g. a null imgUrl
                        // is stored as "null".
                        map.put("id", my_columnLs.columnID.toString() + "")
                        map.put("url", my_columnLs.imgUrl.toString() + "")
                        map.put("name", my_columnLs.columnName.toString() + "")
                        map.put("context", my_columnLs.description.toString() + "")
                        map.put("state", my_columnLs.isIsSubscribed.toString() + "")
                        map.put("columnStyle", my_columnLs.columnStyle)
                        itemList.add(map)
                    }
                }
            }
        }

        adapter = SubMoreAdapter(itemList, activity, activity)
        (findCachedView(R.id.sub_more_lv) as ListView).adapter = adapter
        if (itemList.size != 0) {
            (findCachedView(R.id.layout_error) as LinearLayout).visibility = View.GONE
        } else {
            (findCachedView(R.id.layout_error) as LinearLayout).visibility = View.VISIBLE
            // A saturation of 0 draws the error image in greyscale when the grey theme is on.
            if (themeData.themeGray == 1) {
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                (findCachedView(R.id.view_error_iv) as ImageView).colorFilter = ColorMatrixColorFilter(cm)
            }
            val errorIv = findCachedView(R.id.view_error_iv) as ImageView
            // Posting waits until layout has measured the view, e.g. a 400px-wide image gets
            // maxWidth 280.
            errorIv.post {
                errorIv.maxWidth = (errorIv.width * 0.7).toInt()
                errorIv.maxHeight = (errorIv.height * 0.7).toInt()
            }
            (findCachedView(R.id.view_error_tv) as TypefaceTextView).textSize = 14f
            (findCachedView(R.id.view_error_tv) as TypefaceTextView).text = resources.getString(R.string.sub_no_data)
        }
    }

    override fun loadDataLazily() {
    }

    override fun onVisibleLazy() {
    }

    override fun onInvisibleLazy() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(errorMsg: String?) {
    }

    override fun showNetError() {
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null is treated as a miss, so ids that were not found are looked up again on
        // the next call.
        var view = viewCache!![id]
        if (view == null) {
            // Returns null, without caching anything, if the fragment's view does not exist yet or
            // has been destroyed.
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps a later view hierarchy from receiving views of the destroyed
        // one.
        clearViewCache()
    }
}
