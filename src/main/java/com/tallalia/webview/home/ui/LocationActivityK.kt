/*
 * Flattens the cached two-level column tree into rows. Each top-level column gives a header row
 * with type "0", followed by one cell row with type "1" for each of its visible children. The
 * child whose columnID equals selectID gets state "1". A four-span grid shows header rows across
 * the full width and cell rows four to a line. The click handler ends the screen after storing and
 * posting the choice.
 */
package com.tallalia.webview.home.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallalia.webview.R
import com.tallalia.webview.base.BaseActivity
import com.tallalia.webview.common.EventMessages
import com.tallalia.webview.home.ui.adapter.LocationAdapter2
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse
import org.greenrobot.eventbus.EventBus

/**
 * Region picker of a local column: the sub-columns cached as "localTabBean", grouped under their parents.
 * A tap remembers the region (selectBottomID) and tells the list (sticky FiveTextEvent: name, id, parent cid, clickFrom).
 */
class LocationActivityK : BaseActivity() {
    private var cid: String? = null
    private var clickFrom: String? = null
    private var selectID = 0

    override fun getTitleText(): String = "切换地区"

    /**
     * With a null bundle, cid and clickFrom stay null and the elvis gives selectID 0. getInt
     * itself also returns 0 for an absent key.
     */
    override fun initParams(bundle: Bundle?) {
        cid = bundle?.getString("cid")
        clickFrom = bundle?.getString("clickFrom")
        selectID = bundle?.getInt("selectID") ?: 0
    }

    override fun initViews() {
    }

    override fun initData() {
        setStatusBarThemeColor()
        val rows = ArrayList<HashMap<String, String>>()
        // The safe cast yields null when the cache has no entry or holds another type, and the
        // grid then stays empty instead of throwing.
        val response = mCache.getObject("localTabBean") as? ColumnClassifyResponse
        response?.columns?.forEach { group ->
            rows.add(hashMapOf("type" to "0", "columnName" to "" + group.columnName, "columnID" to "" + group.columnID))
            // Only children with isHide 0 become cells. A null child list adds the header alone.
            group.columns?.filter { it.isHide == 0 }?.forEach {
                // Example: selectID 12 marks the child with columnID 12 as state "1". With the
                // default 0, no cell is marked unless some column has id 0.
                rows.add(hashMapOf("type" to "1", "columnName" to "" + it.columnName, "columnID" to "" + it.columnID,
                        "state" to if (it.columnID == selectID) "1" else "0"))
            }
        }
        val adapter = LocationAdapter2(rows, this)
        adapter.setListener(object : LocationAdapter2.OnLocationItemClickListener {
            override fun OnLocationItemClick(view: View?, pos: Int, columnId: String?, columnName: String?) {
                // The id is stored in the cache, so it outlives this screen.
                mCache.putString("selectBottomID", columnId)
                // Posted sticky, so a subscriber that registers after this screen finishes still
                // receives the latest choice. The last argument is always empty here.
                EventBus.getDefault().postSticky(EventMessages.FiveTextEvent(columnName, columnId, cid, clickFrom, ""))
                finish()
            }
        })
        // The !! throws at once if the layout lacks location_recycler.
        val recycler = findViewById<RecyclerView>(R.id.location_recycler)!!
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Headers take all four spans and cells take one. A group with six visible children
            // therefore fills a header line, then a line of four cells and a line of two. The
            // lookup indexes the same rows list that is handed to the adapter, so positions must
            // match one to one.
            override fun getSpanSize(position: Int): Int = if (rows[position]["type"] == "1") 1 else 4
        }
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun getThemeRes(): Int = R.style.MyAppTheme

    override fun isToolbarEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_location_k
}
