/*
 * Binds the seven view fields of a TopicPublishActivity from a given view tree and later clears
 * them again. The constructor fills every field by id lookup, and unbind returns each one to null
 * exactly once, so the activity no longer points into that tree.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.TopicDiscussAddPicsLines;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class TopicPublishActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses null here to detect
     * that the bindings were already released.
     */
    private TopicPublishActivity target;

    public TopicPublishActivity_ViewBinding(TopicPublishActivity target, View source) {
        this.target = target;

        // Each lookup is by id inside source and must find a view of the named class; the quoted
        // field name is handed to the lookup so a missing or mistyped view can be reported by
        // name.
        target.img_right_galley = Utils.findRequiredViewAsType(source, R.id.img_right_galley, "field 'img_right_galley'", TypefaceTextViewInCircle.class);
        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);

        target.discuss_change_title_tv = Utils.findRequiredViewAsType(source, R.id.discuss_change_title_tv, "field 'discuss_change_title_tv'", TextView.class);
        target.discuss_change_content_et = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'discuss_change_content_et'", EditText.class);
        target.discuss_change_url_rv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'discuss_change_url_rv'", RecyclerView.class);
        target.discuss_change_lines_v = Utils.findRequiredViewAsType(source, R.id.discuss_change_lines_v, "field 'discuss_change_lines_v'", TopicDiscussAddPicsLines.class);

    }

    @Override
    public void unbind() {
        TopicPublishActivity target = this.target;
        // A second call throws IllegalStateException instead of doing nothing, so each binding can
        // be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.img_right_galley = null;
        target.tv_home_title = null;
        target.img_left_navagation_back = null;

        target.discuss_change_title_tv = null;
        target.discuss_change_content_et = null;
        target.discuss_change_url_rv = null;
        target.discuss_change_lines_v = null;
    }
}
