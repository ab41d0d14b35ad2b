package com.tallalia.webview.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tallalia.webview.R;

/**
 * Holder of the picture view that its binding fills; a click on it does nothing.
 */
public class TopicDiscussCommitVideoAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  @BindView(R.id.img_topic_dicuss_image)
  ImageView imgTopicDicussImage;

  protected TopicDiscussCommitVideoAdapter$ViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onClick(View v) {
    // Clicks on this holder are not handled.
  }
}
