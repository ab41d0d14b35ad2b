/*
 * Shows a horizontally paged banner of column images, with a row of line-shaped page indicators
 * under it. The long constructor stores the layout options, inflates the layout and builds count
 * indicator dots. setColumns then picks an adapter by layoutType: Type34Adapter for grids of three
 * or four titled images, and Type12Adapter for pairs or single wide images. Grouping columns into
 * pages can lower count and rebuild the dots, so the indicators match the pages, and
 * onPageSelected moves the highlight as pages change. A tap on an image opens its column through
 * NavigationHelper or, when subs are given for single-image pages, a NewsSpecialActivity.
 */
package com.tallalia.webview.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.RollViewPager.RollPagerAdapter;
import com.tallalia.webview.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change listener; initView registers it on the inner ViewPager.
 */
public class LifeBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private LifeBannerView self = null;
    private Context context = null;

    LayoutInflater inflater;
    private View rootView;
    public RollPagerView rollPager;
    private FrameLayout frameLayout;
    private CardView cardView;

    /**
     * Width-to-height ratio. The long constructor replaces this default, and onMeasure and big
     * single-image pages divide a width by it.
     */
    private double ratio = 1.3333f;

    private Type12Adapter pageAdapter;
    private Type34Adapter pageAdapter34;
    private LinearLayout dotsLayout;
    private int dotColor;

    public Activity activity = null;
    public ArrayList<NewColumn> columns = new ArrayList<>();

    private ArrayList<View> dots = null;
    /**
     * Index of the dot drawn as focused. onPageSelected un-highlights this dot before storing the
     * new index, and setColumns resets it to 0.
     */
    private int currentIndex = 0;

    private int screenWidth;

    private boolean compactPadding = true;

    /**
     * Number of pages and dots requested by the caller. groupColumns may lower it to the number of
     * groups it actually builds.
     */
    private int count = 0;
    /**
     * Selects the adapter in setColumns. For grouped layouts (types 2 to 4) it is also the number
     * of columns per page in groupColumns.
     */
    private int layoutType = 0;
    /**
     * The application object is cast to ThemeData, so a different application class fails with
     * ClassCastException when the view is created. loadImage reads isWiFi and themeGray from it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int topMargin = 14;
    private boolean bigStyle = false;
    /**
     * When non-null, single-image pages open a special from subs.get(position) instead of the
     * column.
     */
    List<RecSubColumn.RecSubsBean> subs;
    private Activity hostActivity;
    private int extraCount;
    boolean enableSlide;
    private boolean topAligned;

    /**
     * Rebuilds the indicator from scratch with count views, all 2.5dp high and with fixed pixel
     * margins. The first is 15dp wide with the focused drawable; the rest are 10dp wide with the
     * normal one. It appends to dots, so initDotsView must create that list first. It must run
     * again whenever count changes, so that onPageSelected can index a dot for every page.
     */
    private void createDots() {
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }
        dotsLayout.setGravity(Gravity.CENTER);

        // Cleared together with the removed views, so that index i in dots stays the i-th
        // indicator view.
        if (dots != null) {
            dots.clear();
        }

        int lineHeight = DensityUtils.dp2px(context, 2.5f);
        int width = DensityUtils.dp2px(context, 5);
        int focusedWidth = DensityUtils.dp2px(context, 15);
        int normalWidth = DensityUtils.dp2px(context, 10);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lineParams = null;
            if (i == 0) {
                lineParams = new LinearLayout.LayoutParams(focusedWidth, lineHeight);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(dotColor);
                gradientDrawable.setCornerRadius(15);
                dot.setBackgroundResource(R.drawable.focused_black_line);
            } else {
                lineParams = new LinearLayout.LayoutParams(normalWidth, lineHeight);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(15);
                gradientDrawable.setStroke(4, Color.TRANSPARENT);
                gradientDrawable.setColor(dotColor);
                dot.setBackgroundResource(R.drawable.normal_gray_line);
            }
            lineParams.setMargins(6, 4, 6, 4);
            dotsLayout.addView(dot, lineParams);
            dots.add(dot);
        }
        dotsLayout.setVisibility(View.VISIBLE);
    }

    // Splits the columns into pages of layoutType items; sliding is disabled when only one page results
    private void groupColumns(ArrayList<ArrayList<NewColumn>> groups, ArrayList<NewColumn> columns) {
        groups.clear();
        int n = 0;
        // Only count groups are built, so columns beyond count * layoutType are never shown. For
        // example, 10 columns with count 2 and layoutType 4 give groups of 4 and 4, and the last 2
        // columns are dropped.
        for (int i = 0; i < count; i++) {
            ArrayList<NewColumn> group = new ArrayList<>();
            for (int j = 0; j < layoutType; j++) {
                if (n < columns.size()) {
                    group.add(columns.get(n++));
                } else
                    break;
            }
            if (group.size() > 0)
                groups.add(group);
        }
        // One page or none (empty columns included) collapses count to 1 and stops swiping. The
        // count != 1 test skips the work when it is already 1.
        // Fewer groups than count shrink count to the number of groups, and the dots follow.
        if (groups.size() <= 1 && count != 1) {
            count = 1;
            rollPager.setSlide(false);
            createDots();
        } else if (groups.size() > 1 && groups.size() < count) {
            count = groups.size();
            createDots();
        }
    }

    /**
     * Creates the dots list that createDots fills. It needs rootView, so it has to run after
     * initView.
     */
    private void initDotsView() {
        dots = new ArrayList<>();
        dotsLayout = rootView.findViewById(R.id.header_ll_dots);//圆点布局
        createDots();
    }

    /**
     * Inflates the layout into this view and wires up the pager. The context is cast to Activity,
     * so any other Context fails with ClassCastException. Sliding starts enabled only when count
     * is above 1, which is why the constructor sets count before calling this.
     */
    private void initView(Context context) {
        self = this;
        this.context = context;
        this.activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.life_banner_view, self);
        rollPager = rootView.findViewById(R.id.viewpager);
        frameLayout = rootView.findViewById(R.id.frame_layout);
        cardView = rootView.findViewById(R.id.cardView);

        rollPager.setRatio(ratio);
        rollPager.setVisibility(VISIBLE);
        screenWidth = ScreenUtils.getScreenWidth(context);

        rollPager.getViewPager().addOnPageChangeListener(this);
        // ViewPager keeps one page on each side of the current one alive.
        rollPager.getViewPager().setOffscreenPageLimit(1);
        rollPager.setPlayDelay(0);
        rollPager.setSlide(count > 1);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
    }



    /**
     * Takes the width from the spec as given. The parent's height spec is not applied, so the
     * height is the width divided by ratio; for example, 1080 px at ratio 1.3333 gives 810 px.
     * Both branches produce the same height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String widthMSStr = MeasureSpec.toString(widthMeasureSpec);
        String heightMSStr = MeasureSpec.toString(heightMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        // Height always follows the width and the aspect ratio
        int sizeH = (int) (sizeW / this.ratio);
        if (bigStyle) {
            sizeH = (int) (sizeW / this.ratio);
        } else {
            int modeH = MeasureSpec.getMode(heightMeasureSpec);
            int modeW = MeasureSpec.getMode(widthMeasureSpec);
            String modeWStr = MeasureSpec.toString(modeW);

            String sizeHStr = MeasureSpec.toString(sizeH);
        }
        setMeasuredDimension(sizeW, sizeH);

        // Children are measured with exact specs of the computed size, so the inflated layout
        // fills exactly that box.
        measureChildren(MeasureSpec.makeMeasureSpec(sizeW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(sizeH, MeasureSpec.EXACTLY));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Moves the focus from dot currentIndex to the selected page's dot by swapping widths (15dp
     * and 10dp) and drawables. The modulo maps the pager position into 0..count-1; for example,
     * position 4 with count 3 gives dot 1. dots must hold count entries for these lookups to stay
     * in range.
     */
    @Override
    public void onPageSelected(int position) {
        //当前位置
        int current = position % count;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(15);
        GradientDrawable unselect = new GradientDrawable();
        gradientDrawable.setColor(dotColor);
        unselect.setColor(dotColor);
        unselect.setCornerRadius(15);
        unselect.setStroke(4, Color.TRANSPARENT);
        int lineHeight = DensityUtils.dp2px(context, 2.5f);
        int focusedWidth = DensityUtils.dp2px(context, 15);
        int normalWidth = DensityUtils.dp2px(context, 10);


        LinearLayout.LayoutParams selectParams = new LinearLayout.LayoutParams(focusedWidth, lineHeight);
        LinearLayout.LayoutParams unselectparams = new LinearLayout.LayoutParams(normalWidth, lineHeight);
        selectParams.setMargins(6, 4, 6, 4);
        unselectparams.setMargins(6, 4, 6, 4);
        dots.get(current).setLayoutParams(selectParams);
        dots.get(currentIndex).setLayoutParams(unselectparams);

        dots.get(current).setBackgroundResource(R.drawable.focused_black_line);
        dots.get(currentIndex).setBackgroundResource(R.drawable.normal_gray_line);

        currentIndex = current;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only calls super. Neither initView nor initDotsView runs here, so this constructor does not
     * set up the pager, the layouts or the dots.
     */
    public LifeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only calls super, like the two-argument constructor, so the view setup is not done here
     * either.
     */
    public LifeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads url into img through Glide with full disk caching, but only on Wi-Fi (theme.isWiFi)
     * and only for a non-empty url. With needListener true, the id resource is the placeholder,
     * and without Wi-Fi it is shown directly. With needListener false, the listener sets
     * specDrawable as the background on failure and removes it once the image is ready. In that
     * case, without Wi-Fi, the image is cleared and specDrawable is shown. The listener returns
     * false, so Glide still delivers the result or the error to img itself.
     */
    private void loadImage(final ImageView img, final String url, final int id, final Drawable specDrawable, final boolean needListener) {
        if (theme.isWiFi && !StringUtils.isEmpty(url)) {
            if (needListener) {
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(id).into(img);
            } else {
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> iTarget, boolean b) {
                        if (!needListener)
                            img.setBackground(specDrawable);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean b) {
                        if (!needListener)
                            img.setBackground(null);
                        return false;
                    }
                }).into(img);
            }

            // The gray filter is applied only on the loading path; the fallback resources in the
            // branch below stay in color.
            if (theme.themeGray == 1) {
                ImageUtils.applyGrayFilter(img);
            }
        } else {
            if (needListener) {
                img.setImageResource(id);
            } else {
                img.setImageDrawable(null);
                img.setBackground(specDrawable);
            }
        }
    }

    /**
     * Type12Adapter.getView reads this for single-image pages: it chooses the title, the
     * placeholder, and a height of width / ratio instead of width / 4. Set it before setColumns;
     * pages that are already built keep their look.
     */
    public void setBigStyle(boolean bigStyle) {
        this.bigStyle = bigStyle;
    }

    /**
     * Builds pages of three or four titled images, with one group from groupColumns per page.
     * Grouping runs in the constructor, so count may drop and the dots may be rebuilt before the
     * pager asks for getCount.
     */
    private class Type34Adapter extends RollPagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> groups = new ArrayList<>();

        public Type34Adapter(RollPagerView rollPager, ArrayList<NewColumn> columns) {
            super(rollPager);
            this.columns = columns;
            groupColumns(groups, columns);
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View mView = LayoutInflater.from(context).inflate(R.layout.life_banner_type34_layout, container, false);
            Type34ViewHolder holder;
            if (mView.getTag() == null) {
                holder = new Type34ViewHolder(mView);
                mView.setTag(holder);
            } else {
                holder = (Type34ViewHolder) mView.getTag();
            }
            // && binds tighter than ||, so the position < groups.size() test applies only when
            // layoutType is 4. For layoutType 3, position is used without it.
            if (layoutType == 3 || layoutType == 4 && position < groups.size()) {
                ArrayList<NewColumn> group = groups.get(position);
                if (group.size() > 0 && null != group.get(0)) {
                    NewColumn newColumn = group.get(0);
                    holder.title1.setText(newColumn.columnName);
                    holder.image1.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(holder.image1, newColumn.imgUrl, R.drawable.holder_11, null, true);
                }
                if (1 < group.size() && null != group.get(1)) {
                    holder.layout2.setVisibility(VISIBLE);
                    NewColumn newColumn = group.get(1);
                    holder.title2.setText(newColumn.columnName);
                    holder.image2.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(holder.image2, newColumn.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    // INVISIBLE keeps the empty slot's space, so the filled slots stay in place on
                    // a short last page.
                    holder.layout2.setVisibility(INVISIBLE);
                }

                if (2 < group.size() && null != group.get(2)) {
                    holder.layout3.setVisibility(VISIBLE);
                    NewColumn newColumn = group.get(2);
                    holder.title3.setText(newColumn.columnName);
                    holder.image3.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(holder.image3, newColumn.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    holder.layout3.setVisibility(INVISIBLE);
                }

                if (4 == layoutType) {
                    if (3 < group.size() && null != group.get(3)) {
                        holder.layout4.setVisibility(VISIBLE);
                        NewColumn newColumn = group.get(3);
                        holder.title4.setText(newColumn.columnName);
                        holder.image4.setOnClickListener(new ColumnClickListener(newColumn));
                        loadImage(holder.image4, newColumn.imgUrl, R.drawable.holder_11, null, true);
                    } else {
                        holder.layout4.setVisibility(INVISIBLE);
                    }
                } else {
                    // Type 3 pages drop the fourth slot entirely with GONE, rather than leaving
                    // its space blank.
                    holder.layout4.setVisibility(GONE);
                }
                int leftMargin = DensityUtils.dp2px(context, 14);
                // Top padding is -4dp when topAligned, which pulls the grid slightly upward, and 0
                // otherwise. The sides are 14dp and the bottom is 12dp.
                int padingTop = DensityUtils.dp2px(context, topAligned ? -4 : 0);
                int bottomMargin = DensityUtils.dp2px(context, 12);
                mView.setPadding(leftMargin, padingTop, leftMargin, bottomMargin);
            }
            return mView;
        }

        @Override
        protected boolean canLoop() {
            return false;
        }
    }

    /**
     * Builds pages of two side-by-side images (layoutType 2) or of one wide image (layoutType 1
     * and any type outside 2 to 4). Only type 2 groups columns; otherwise each page shows
     * columns.get(position).
     */
    private class Type12Adapter extends RollPagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> groups = new ArrayList<>();
        private int pageIndex = 0;

        public Type12Adapter(RollPagerView rollPager, ArrayList<NewColumn> columns) {
            super(rollPager);
            this.columns = columns;
            this.pageIndex = 0;
            if (layoutType == 2) {
                groupColumns(groups, columns);
            }
        }

        @Override
        public int getCount() {
            if (layoutType == 2) {
                return groups.size();
            }
            // Capped by both count and the list size; for example, count 5 with 3 columns gives 3
            // pages. count itself is not lowered on this path, so the number of dots stays at
            // count.
            return count < columns.size() ? count : columns.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View mView = LayoutInflater.from(context).inflate(R.layout.life_banner_type12_layout, container, false);
            Type12ViewHolder holder;
            if (mView.getTag() == null) {
                holder = new Type12ViewHolder(mView);
                mView.setTag(holder);
            } else {
                holder = (Type12ViewHolder) mView.getTag();
            }
            Drawable specDrawable = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
            if (layoutType == 2) {
                holder.splitView.setVisibility(VISIBLE);
                holder.image2.setVisibility(VISIBLE);
                ArrayList<NewColumn> item = groups.get(position);
                // Half of the width left after 43dp of margins. For example, on a 1080 px screen
                // where 43dp is 129 px, (1080 - 129) / 2 = 475 px wide, and the images are half as
                // tall, 237 px.
                int imageWidth = (screenWidth - DensityUtils.dp2px(context, 43)) / 2;
                if (item.size() > 0 && null != item.get(0)) {
                    final NewColumn column = item.get(0);
                    holder.image1.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image1, column.imgUrl, R.drawable.holder_21, specDrawable, true);

                    // The image container is resized only when the group has a first item.
                    ViewGroup.LayoutParams spacerParams = holder.imageLayout.getLayoutParams();
                    spacerParams.width = imageWidth;
                    spacerParams.height = imageWidth / 2;
                    holder.imageLayout.setLayoutParams(spacerParams);
                }
                if (1 < item.size() && null != item.get(1)) {
                    holder.image2.setVisibility(View.VISIBLE);
                    final NewColumn column = item.get(1);
                    holder.image2.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image2, column.imgUrl, R.drawable.holder_21, specDrawable, true);
                } else {
                    holder.image2.setVisibility(View.INVISIBLE);
                }

                // image2 receives the same LayoutParams object as image1, so both images share one
                // size instance.
                ViewGroup.LayoutParams imageParams = holder.image1.getLayoutParams();
                imageParams.width = imageWidth;
                imageParams.height = imageWidth / 2;
                holder.image2.setLayoutParams(imageParams);

                int leftMargin = DensityUtils.dp2px(context, 14);
                // Top padding is 0 when topAligned, otherwise 10dp with compactPadding or 14dp
                // without it. The bottom is 10dp when topAligned, otherwise 20dp.
                int padingTop = DensityUtils.dp2px(context, topAligned ? 0 : compactPadding ? 10 : 14);
                int bottomMargin = DensityUtils.dp2px(context, topAligned ? 10 : 20);
                mView.setPadding(leftMargin, padingTop, leftMargin, bottomMargin);
            } else {
                // Ungrouped pages map position straight to a column; getCount keeps position below
                // columns.size().
                final NewColumn column = columns.get(position);

                holder.splitView.setVisibility(View.GONE);
                holder.image2.setVisibility(View.GONE);
                if (bigStyle) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(column.columnName);
                } else {
                    holder.title.setVisibility(View.GONE);
                }
                loadImage(holder.image1, column.imgUrl, bigStyle ? R.drawable.holder_big_169 : R.drawable.holder_41, specDrawable, true);

                int imageWidth = screenWidth - DensityUtils.dp2px(context, 43);
                ViewGroup.LayoutParams spacerParams = holder.imageLayout.getLayoutParams();
                spacerParams.width = imageWidth;
                // The height is width / ratio for bigStyle and a 4:1 strip otherwise; for example,
                // a 951 px width gives 237 px.
                spacerParams.height = (int) (imageWidth / (bigStyle ? ratio : 4f));
                holder.imageLayout.setLayoutParams(spacerParams);

                int leftMargin = DensityUtils.dp2px(context, 14);
                int padingTop = DensityUtils.dp2px(context, topAligned ? 0 : compactPadding ? 10 : 14);
                int bottomMargin = DensityUtils.dp2px(context, 0);
                mView.setPadding(leftMargin, padingTop, leftMargin, bottomMargin);
                // subs.get(position) needs subs to hold at least getCount() entries. A shorter
                // list throws IndexOutOfBoundsException when the page is built.
                if (subs != null) {
                    holder.image1.setOnClickListener(new SpecialClickListener(subs.get(position)));
                } else {
                    holder.image1.setOnClickListener(new ColumnClickListener(column));
                }
            }
            return mView;
        }

        @Override
        protected boolean canLoop() {
            return false;
        }
    }

    /**
     * Looks up the views of one inflated life_banner_type12_layout page.
     */
    static class Type12ViewHolder {
        ImageView image1;
        ImageView image2;
        TextView title;

        View splitView;
        RelativeLayout imageLayout;
        LinearLayout parentLayout;

        Type12ViewHolder(View mView) {
            image1 = mView.findViewById(R.id.item_img);
            image2 = mView.findViewById(R.id.item_img2);
            splitView = mView.findViewById(R.id.splite_layout);
            parentLayout = mView.findViewById(R.id.parent_layout);

            imageLayout = mView.findViewById(R.id.item_img_layout);
            title = mView.findViewById(R.id.title);
        }
    }

    /**
     * Looks up the four image, title and slot views of one inflated life_banner_type34_layout
     * page; the first slot has no layout reference, so it cannot be hidden.
     */
    static class Type34ViewHolder {
        ImageView image1, image2, image3, image4;
        TextView title1, title2, title3, title4;
        RelativeLayout layout2, layout3, layout4;

        Type34ViewHolder(View mView) {
            image1 = mView.findViewById(R.id.item_img);
            image2 = mView.findViewById(R.id.item_img2);
            image3 = mView.findViewById(R.id.item_img3);
            image4 = mView.findViewById(R.id.item_img4);
            title1 = mView.findViewById(R.id.item_title1);
            title2 = mView.findViewById(R.id.item_title2);
            title3 = mView.findViewById(R.id.item_title3);
            title4 = mView.findViewById(R.id.item_title4);

            layout4 = mView.findViewById(R.id.item4_layout);
            layout3 = mView.findViewById(R.id.item3_layout);
            layout2 = mView.findViewById(R.id.item2_layout);
        }
    }

    /**
     * Opens the given column through NavigationHelper with hostActivity, which only the long
     * constructor sets. A tap on a null column does nothing.
     */
    private class ColumnClickListener implements OnClickListener {
        private NewColumn column;

        public ColumnClickListener(NewColumn column) {
            this.column = column;
        }

        @Override
        public void onClick(View v) {
            if (column != null) {
                NavigationHelper.openColumn(hostActivity, context, column);
            }
        }
    }

    /**
     * Opens NewsSpecialActivity for a special. A tap is dropped when special is null or when
     * ClickGuard reports a fast repeated click.
     */
    private class SpecialClickListener implements OnClickListener {

        private RecSubColumn.RecSubsBean special;

        public SpecialClickListener(RecSubColumn.RecSubsBean special) {
            this.special = special;
        }

        @Override
        public void onClick(View v) {
            if (special != null && !ClickGuard.isFastClick()) {
                Intent mIntent = new Intent(context, NewsSpecialActivity.class);
                Bundle trans = new Bundle();
                // The numeric IDs are turned into strings by concatenation, so every extra in this
                // bundle is a String.
                trans.putString("fileID", special.getFileID() + "");
                trans.putString("specialTitle", special.getColumnName());
                trans.putString("linkID", special.getColumnID() + "");
                trans.putString("titleImageUrl", special.getImgUrl());
                trans.putString("share_pic", special.getSharePic());
                mIntent.putExtras(trans);
                context.startActivity(mIntent);
            }
        }
    }

    /**
     * Builds and attaches the adapter for layoutType, then resets the indicator to page 0.
     * Building the adapter runs groupColumns for types 2 to 4, which can lower count and rebuild
     * the dots, so the loop below sees the final count. It needs rollPager and dots, which only
     * the long constructor creates through initView and initDotsView.
     */
    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
        if (layoutType == 2 || layoutType == 1) {
            pageAdapter = new Type12Adapter(rollPager, columns);
            rollPager.setAdapter(pageAdapter);
        } else if (layoutType == 3 || layoutType == 4) {
            pageAdapter34 = new Type34Adapter(rollPager, columns);
            rollPager.setAdapter(pageAdapter34);
        } else {
            pageAdapter = new Type12Adapter(rollPager, columns);
            rollPager.setAdapter(pageAdapter);
        }
        rollPager.setVisibility(View.VISIBLE);
        currentIndex = 0;
        // Only the drawables are reset; dot widths stay as createDots or onPageSelected left them.
        // Exceptions for the other dots are caught and ignored, while the first dot is fetched
        // outside any try.
        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(dotColor);
                gradientDrawable.setCornerRadius(15);
                dots.get(0).setBackgroundResource(R.drawable.focused_black_line);
            } else {
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(dotColor);
                    gradientDrawable.setCornerRadius(15);
                    gradientDrawable.setStroke(4, Color.TRANSPARENT);
                    dots.get(i).setBackgroundResource(R.drawable.normal_gray_line);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Stores every option before initView and initDotsView, because both of them read count. ratio
     * is unboxed from aDouble, so a null value throws NullPointerException. compactPadding and
     * topAligned only change page padding in the adapters.
     */
    public LifeBannerView(Activity hostActivity, Context context, List<RecSubColumn.RecSubsBean> subs, boolean compactPadding, boolean topAligned, int configType, int count, int extraCount, Double aDouble, boolean bool) {
        super(context);
        this.subs = subs;
        this.hostActivity = hostActivity;
        this.extraCount = extraCount;
        this.count = count;
        this.layoutType = configType;
        this.ratio = aDouble;
        this.enableSlide = bool;
        this.compactPadding = compactPadding;
        this.topAligned = topAligned;
        if (topAligned) {
            topMargin = 0;
        }
        initView(context);
        initDotsView();

    }


    /**
     * Forwards to the pager only. The ratio field that onMeasure and big single-image pages use
     * keeps its constructor value.
     */
    public void setRatio(double ratio) {
        this.rollPager.setRatio(ratio);
    }
}
