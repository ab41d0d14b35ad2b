package com.tallalia.webview.topicPlus.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no bound views; a click on it does nothing.
 */
public class TopicDiscussCommitVideoAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  protected TopicDiscussCommitVideoAdapter$ViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onClick(View v) {
    // Clicks on this holder are not handled.
  }
}
