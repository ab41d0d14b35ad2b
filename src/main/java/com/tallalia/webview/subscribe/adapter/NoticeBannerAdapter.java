/*
 * Feeds notice entries into a banner carousel and builds one holder per page from the
 * top_line_item2 layout, putting each entry's title into its message TextView. The text style
 * depends on how many entries there are: a single entry scrolls as a marquee, and several entries
 * each end in an ellipsis.
 */
package com.tallalia.webview.subscribe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.bean.NoticeColumn;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class NoticeBannerAdapter extends BannerAdapter<NoticeColumn.ListBean, NoticeBannerAdapter.BannerViewHolder> {


    public NoticeBannerAdapter(List<NoticeColumn.ListBean> datas) {
        //设置数据
        super(datas);
    }

    //更新数据
    @Override
    public void onBindView(BannerViewHolder holder, NoticeColumn.ListBean data, int position, int size) {
        holder.title.setText(data.getTitle());
        // mDatas is the list given to the constructor. A marquee only runs while its TextView is
        // selected, which is why setSelected(true) is needed, and a repeat limit of -1 makes it
        // loop without end.
        if (mDatas.size() == 1) {
            holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);  //水平跑马灯
            holder.title.setSelected(true);
            holder.title.setMarqueeRepeatLimit(-1);

        } else {
            holder.title.setEllipsize(TextUtils.TruncateAt.END);//结尾用省略号省略
        }
    }


//创建ViewHolder

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerViewHolder bannerViewHolder = new BannerViewHolder(BannerUtils.getView(parent, R.layout.top_line_item2));
        return bannerViewHolder;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public BannerViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.message);
        }
    }
}
