package com.tallalia.webview.widget.s;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description: RecyclerView 的 ItemDecoration，按 {@link SectionAdapter} 的
 * sections 来绘制列表头部 headers。
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    private final SectionAdapter adapter;

    private final HeaderProvider headerProvider;

    private final OrientationProvider orientation;

    private final HeaderRenderer drawer;

    private final DimensionCalculator cacheHelper;

    private final HeaderPositionCalculator layoutHelper;

    /**
     * Header bounds are cached by adapter position and reused on every draw, so onDrawOver does
     * not allocate a Rect per header per frame. clearCache empties it.
     */
    private final SparseArray<Rect> rectCache = new SparseArray<>();

    /**
     * Scratch rect for header margins. It is overwritten on each measureHeaderOffset call, so its
     * contents are only valid inside that call.
     */
    private final Rect tempRect = new Rect();

    /**
     * 当前类的构造函数
     *
     * @param adapter 提供 sections 的 adapter
     */
    public SectionHeaderDecoration(SectionAdapter adapter) {
        // Default wiring uses a linear orientation provider and a new dimension calculator.
        this(adapter, new LinearOrientationProvider(), new DimensionCalculator());
    }

    private SectionHeaderDecoration(SectionAdapter adapter, OrientationProvider orientation, DimensionCalculator cacheHelper) {
        // The renderer and the header view cache both need the same orientation instance.
        this(adapter, orientation, cacheHelper, new HeaderRenderer(orientation),
                new HeaderViewCache(adapter, orientation));
    }

    private SectionHeaderDecoration(SectionAdapter adapter, OrientationProvider orientation, DimensionCalculator cacheHelper,
                                    HeaderRenderer drawer, HeaderProvider headerProvider) {
        // The position calculator is built last because it needs the header provider created in
        // the previous step, so all helpers share one set of instances.
        this(adapter, drawer, orientation, cacheHelper, headerProvider,
                new HeaderPositionCalculator(adapter, headerProvider, orientation, cacheHelper));
    }

    private SectionHeaderDecoration(SectionAdapter adapter, HeaderRenderer drawer,
                                    OrientationProvider orientation, DimensionCalculator cacheHelper, HeaderProvider headerProvider,
                                    HeaderPositionCalculator layoutHelper) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.orientation = orientation;
        this.drawer = drawer;
        this.cacheHelper = cacheHelper;
        this.layoutHelper = layoutHelper;
    }

    /**
     * 在指定位置上留出足够高度给 header，与列表项区分开
     *
     * @param outRect The rect with necessary insets. This should always be
     *                calculated by this method.
     * @param view    the current child associated with {@code parent}
     * @param parent  the parent {@link RecyclerView} that this ItemDecoration is
     *                applied to and whose layout manager is used to query position
     *                metadata
     * @param state   the current {@link RecyclerView.State} instance which carries
     *                relevant information about the current state of
     *                {@link RecyclerView} and the registered
     *                {@link RecyclerView.ItemDecoration ItemDecorations}
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position and gets no header space.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Only an item that starts a new section, with reverse layout taken into account, gets
        // extra space. Other items keep the offsets left by super.
        if (layoutHelper.hasNewHeader(itemPosition, orientation.isReverseLayout(parent))) {
            View header = getHeaderView(parent, itemPosition);
            measureHeaderOffset(outRect, header, orientation.getOrientation(parent));
        }
    }

    /**
     * 将 headers 渲染在 RecyclerView 上，保证它们出现在对应 section 条目的上面
     *
     * @param c      Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state  The current state of RecyclerView
     */
    @Override
    public void onDrawOver(@NonNull Canvas c,
                           @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int childCount = parent.getChildCount();
        // An empty list draws nothing, so no header view is requested.
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return;
        }
        // This local shadows the field, so the field is reached through this.orientation below.
        int orientation = this.orientation.getOrientation(parent);
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child);
            if (itemPosition == RecyclerView.NO_POSITION) {
                continue;
            }

            // A sticky header is drawn for this child even when it does not start a section.
            boolean isFloatHeader = layoutHelper.hasStickyHeader(child, orientation, itemPosition);

            if (isFloatHeader || layoutHelper.hasNewHeader(itemPosition, this.orientation.isReverseLayout(parent))) {
                View header = headerProvider.getHeader(parent, itemPosition);
                // 从缓存中获取
                Rect rect = rectCache.get(itemPosition);
                // The rect is reused per position. initHeaderBounds fills it again on every frame.
                if (rect == null) {
                    rect = new Rect();
                    rectCache.put(itemPosition, rect);
                }
                layoutHelper.initHeaderBounds(rect, parent, header, child, isFloatHeader);
                drawer.drawHeader(parent, c, header, rect);
            }
        }
    }

    /**
     * 删除 Header Views 缓存
     */
    public void clearCache() {
        // Header views and rects are both keyed by position, so both must be dropped together when
        // the data changes.
        headerProvider.invalidate();
        rectCache.clear();
    }


    /**
     * 返回一个 header 实例
     *
     * @param parent   parent
     * @param position 条目的 position
     * @return 返回一个 header 实例
     */
    public View getHeaderView(RecyclerView parent, int position) {
        return headerProvider.getHeader(parent, position);
    }

    /**
     * 测量补充 Header 尺寸
     *
     * @param offsets    header 条目的偏移量，用于计算 header 尺寸
     * @param header     header 实例
     * @param orientation orientation of LayoutManager
     */
    private void measureHeaderOffset(Rect offsets, View header, int orientation) {
        cacheHelper.initMargins(tempRect, header);
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            int height = header.getHeight();
            // Decoration 是个长方形，因此需要 bottom 和 top Margins
            offsets.top = height + tempRect.top + tempRect.bottom;
        } else {
            // Decoration 是个长方形，因此需要 right 和 left Margins
            int width = header.getWidth();
            offsets.left = width + tempRect.left + tempRect.right;
        }
    }

}
