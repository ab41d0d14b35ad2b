package com.tallalia.webview.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.subscribe.bean.FolSubscribeBean;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the reply to a subscribe or cancel request and updates the button of the holder that
 * sent it. Errors and start events are ignored, so a failed request leaves the button as it was.
 */
class SubscribeCallback implements RequestCallback<String> {
    final SubscribeClickListener listener;
    final String subType;

    SubscribeCallback(SubscribeClickListener listener, String subType) {
        this.listener= listener;
        this.subType= subType;
    }

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isEmpty(result)) {
            return;
        }

        FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(result);
        // A reply that cannot be parsed, or that has no cids, changes nothing.
        if (folSubscribeBean == null || folSubscribeBean.getCids() == null) {
            return;
        }

        // Entry i of subList is treated as the bean for cid i. A shorter list throws
        // IndexOutOfBoundsException, and an entry that is not a RecSubsBean throws
        // ClassCastException.
        for (int i = 0; i < folSubscribeBean.getCids().size(); i++) {
            FolSubscribeBean.CidsBean cidsBean = folSubscribeBean.getCids().get(i);

            //失败
            if (!cidsBean.isSuccess()) {
                // On a failed cid, the bean's flag is flipped and the button clicked again, so
                // onClick builds a new request from the flipped flag.
                listener.subBean.setIsSubscribed(! listener.subBean.isSubscribed());
                listener.holder.subColItemDyIv.performClick();
                continue;
            }

            //取消订阅
            if (folSubscribeBean.getType().equals("0")) {
                listener.holder.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_jdy));
                listener.holder.subColItemDyIv.setTextColor(listener.adapter.themeColor);
                // The button background must be a GradientDrawable, or this cast throws. The same
                // drawable is restroked and set back.
                GradientDrawable myGrad4 = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                myGrad4.setStroke(DensityUtils.dip2px(listener.adapter.context, (float) 1), listener.adapter.themeColor);
                listener.holder.subColItemDyIv.setBackgroundDrawable(myGrad4);
                ((RecSubColumn.RecSubsBean) listener.subList.get(i)).setIsSubscribed(false);
            }
            //订阅
            else {
                listener.holder.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_ydy));
                listener.holder.subColItemDyIv.setTextColor(listener.adapter.context.getResources().getColor(R.color.text_color_999));
                GradientDrawable myGrad4 = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                myGrad4.setStroke(DensityUtils.dip2px(listener.adapter.context, (float) 1), listener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                listener.holder.subColItemDyIv.setBackgroundDrawable(myGrad4);
                ((RecSubColumn.RecSubsBean) listener.subList.get(i)).setIsSubscribed(true);
            }
            // The toast and both events are posted once for each successful cid.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), cidsBean.getMsg() + "");
            // EventBus 同步刷ui
            EventBus.getDefault().post(new EventMessages.TextFlagEvent(subType, true));
            EventBus.getDefault().post(new EventMessages.StatusTextEvent(true, cidsBean.getCid(), folSubscribeBean.getType()));
        }
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onStart() {
    }
}
