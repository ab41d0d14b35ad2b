/*
 * ListView adapter that shows one QR-code label per QRCodeBean entry, numbering the labels from 1
 * only when there is more than one entry.
 */
package com.tallalia.webview.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallalia.webview.R;
import com.tallalia.webview.bean.QRCodeBean;

import java.util.List;

public class QRCodeAdapter extends BaseAdapter {

    List<QRCodeBean.ListBean> beans;
    Context context;

    public QRCodeAdapter(Context context, List<QRCodeBean.ListBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    /**
     * beans must be non-null, and its size is the row count.
     */
    @Override
    public int getCount() {
        return beans.size();
    }

    /**
     * Returns the position itself, not the bean at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QrCodeViewHolder holder=null;
        // A new view is inflated and its holder stored in the tag. A recycled view reuses the
        // holder already in its tag, so ButterKnife binding happens only when a row is created.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.qr_code_item, null);
            holder = new QrCodeViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (QrCodeViewHolder) convertView.getTag();
        }

        // With zero or one entry, the label stays plain. With two or more, position 0 shows suffix
        // 1, position 1 shows suffix 2, and so on.
        if(beans.size()<=1){
            holder.dialog_scan_qr.setText("识别二维码");
        }else {
            holder.dialog_scan_qr.setText("识别二维码"+(position+1));
        }
        return convertView;
    }
    public class QrCodeViewHolder {
        @BindView(R.id.dialog_scan_qr) TextView dialog_scan_qr;
        public QrCodeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
