// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (XRecyclerView library): a RecyclerView with header views,
// pull-to-refresh and load-more rows around the adapter's own rows.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 10000, TYPE_FOOTER = 10001, TYPE_HEADER_BASE = 10002;

    public interface d_2 {
        void onRefresh();

        void onLoadMore();
    }

    public interface LoadingListener extends d_2 {
    }

    private final List<View> headerViews = new ArrayList<>();
    private ArrowRefreshHeader refreshHeader;
    private LinearLayout footerView;
    private AVLoadingIndicatorView footerSpinner;
    private TextView footerText;
    private d_2 loadingListener;
    private Adapter originalAdapter;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, isLoadingData, isNoMore;
    private float lastY = -1;
    private String currentColumnId;
    private boolean gridMode;
    private int gridSpan = 1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, pad, 0, pad);
        footerSpinner = new AVLoadingIndicatorView(context);
        footerText = new TextView(context);
        footerText.setPadding(pad, 0, 0, 0);
        footerView.addView(footerSpinner);
        footerView.addView(footerText);
        footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(GONE);
    }

    public void setLoadingListener(d_2 listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) footerView.setVisibility(GONE);
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingColor(int color) {
        refreshHeader.spinner.setIndicatorColor(color);
        footerSpinner.setIndicatorColor(color);
    }

    public void setCurrentColumnID(String columnId) {
        currentColumnId = columnId;
    }

    /** Grid mode: header, refresh and footer rows take the whole row of {@code spanCount} columns. */
    public void y(boolean grid, int spanCount) {
        gridMode = grid;
        gridSpan = spanCount;
    }

    /** addHeaderView */
    public void m(View view) {
        addHeaderView(view);
    }

    /** setFootView: a custom load-more footer view takes the place of the default spinner and text */
    public void n(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        footerView.removeAllViews();
        footerView.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** removeHeaderView */
    public void x(View view) {
        if (headerViews.remove(view) && wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** refresh(): shows the refreshing header and asks the listener for new data */
    public void v() {
        if (pullRefreshEnabled && loadingListener != null) {
            scrollToPosition(0);
            refreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
            refreshHeader.setVisibleHeight(refreshHeader.threshold());
            loadingListener.onRefresh();
        }
    }

    /** refreshComplete */
    public void w() {
        refreshComplete();
    }

    public void refreshComplete() {
        refreshHeader.setState(ArrowRefreshHeader.STATE_DONE);
        refreshHeader.setVisibleHeight(0);
        refreshHeader.setState(ArrowRefreshHeader.STATE_NORMAL);
        setNoMore(false);
    }

    /** loadMoreComplete */
    public void u() {
        loadMoreComplete();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        if (!isNoMore) footerView.setVisibility(GONE);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        footerSpinner.setVisibility(GONE);
        footerText.setText("没有更多了");
        footerView.setVisibility(noMore && loadingMoreEnabled ? VISIBLE : GONE);
    }

    public void setIsNoMore(boolean noMore) {
        setNoMore(noMore);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        originalAdapter = adapter;
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) fullSpan((GridLayoutManager) layout);
    }

    /** Refresh header, header views and footer take a grid's whole row, whichever of adapter and grid comes first. */
    private void fullSpan(final GridLayoutManager glm) {
        final GridLayoutManager.SpanSizeLookup inner = glm.getSpanSizeLookup();
        if (inner instanceof FullSpanLookup) return;
        glm.setSpanSizeLookup(new FullSpanLookup() {
            @Override
            public int getSpanSize(int position) {
                if (wrapAdapter == null) return inner.getSpanSize(position);
                if (wrapAdapter.fixed(position)) return glm.getSpanCount();
                return inner.getSpanSize(position - wrapAdapter.offset());
            }
        });
    }

    private abstract static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
    }

    @Override
    public Adapter getAdapter() {
        return originalAdapter;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled || isNoMore) return;
        LayoutManager lm = getLayoutManager();
        if (lm == null || wrapAdapter == null) return;
        int last;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = 0;
            for (int p : into) last = Math.max(last, p);
        } else {
            return;
        }
        if (lm.getChildCount() > 0 && last >= wrapAdapter.getItemCount() - 2
                && wrapAdapter.getItemCount() > lm.getChildCount()
                && refreshHeader.state != ArrowRefreshHeader.STATE_REFRESHING) {
            isLoadingData = true;
            footerSpinner.setVisibility(VISIBLE);
            footerText.setText("正在加载...");
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private boolean atTop() {
        return refreshHeader.getParent() != null && refreshHeader.getTop() >= 0 && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && loadingListener != null && atTop()
                        && refreshHeader.state != ArrowRefreshHeader.STATE_REFRESHING
                        && (dy > 0 || refreshHeader.height > 0)) {
                    refreshHeader.setVisibleHeight(refreshHeader.height + (int) (dy / 2));
                    refreshHeader.setState(refreshHeader.height > refreshHeader.threshold()
                            ? ArrowRefreshHeader.STATE_RELEASE_TO_REFRESH : ArrowRefreshHeader.STATE_NORMAL);
                    if (refreshHeader.height > 0) return false;
                }
                break;
            default:
                lastY = -1;
                if (refreshHeader.state == ArrowRefreshHeader.STATE_RELEASE_TO_REFRESH) {
                    refreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
                    refreshHeader.setVisibleHeight(refreshHeader.threshold());
                    if (loadingListener != null) loadingListener.onRefresh();
                } else if (refreshHeader.state != ArrowRefreshHeader.STATE_REFRESHING) {
                    refreshHeader.setVisibleHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View v) {
            super(v);
        }
    }

    /** The adapter the RecyclerView really gets: refresh header, header views, the rows, the load-more footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + offset(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        int offset() {
            return 1 + headerViews.size();
        }

        boolean fixed(int position) {
            return position < offset() || position >= offset() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position < offset()) return TYPE_HEADER_BASE + position - 1;
            int p = position - offset();
            if (p >= adapter.getItemCount()) return TYPE_FOOTER;
            return adapter.getItemViewType(p);
        }

        @Override
        public long getItemId(int position) {
            return fixed(position) ? NO_ID : adapter.getItemId(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            if (viewType == TYPE_REFRESH_HEADER) v = refreshHeader;
            else if (viewType == TYPE_FOOTER) v = footerView;
            else if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < headerViews.size()) v = headerViews.get(viewType - TYPE_HEADER_BASE);
            else return adapter.onCreateViewHolder(parent, viewType);
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            if (v != refreshHeader && !(v.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                v.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else if (v == refreshHeader) {
                v.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, refreshHeader.height));
            }
            return new FixedHolder(v);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!fixed(position)) adapter.bindViewHolder(holder, position - offset()); // the row adapter binds: its holders count positions with the header, as RecyclerView 1.1 did
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!fixed(position)) adapter.bindViewHolder(holder, position - offset());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) adapter.onViewRecycled(holder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder instanceof FixedHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) adapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) fullSpan((GridLayoutManager) lm);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
