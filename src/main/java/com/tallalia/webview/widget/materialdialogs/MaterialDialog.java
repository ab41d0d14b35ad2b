/*
 * Builds the whole dialog view in code, inside the constructor, from the values collected in
 * Builder. Every option must therefore be set before build or show; afterwards only the content
 * text and the progress value can change. The root is a vertical LinearLayout filled in this
 * order: optional title, a row with an optional progress bar and the content text, an optional
 * inflated custom view, an optional list, then a right-aligned button row. Button clicks run their
 * callback and then dismiss when autoDismiss is set. A list tap dismisses unless the list callback
 * returns true.
 */
package com.tallalia.webview.widget.materialdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A plain dialog: title, content, progress, custom view or list, and negative/positive buttons.
 */
public class MaterialDialog extends Dialog {
    /**
     * The builder is kept because the click handlers and the button typeface read its fields after
     * construction.
     */
    private final Builder builder;
    private final LinearLayout root;
    /**
     * Null unless content or progress was requested; setContent and getProgressBar rely on this.
     */
    private TextView contentView;
    private View customView;

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        this.builder = builder;
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        // 20 dp padding, for example 60 px at density 3; the bottom gets half because the button
        // row sits there.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (builder.title != null) {
            TextView title = text(builder.title, 18, builder.titleFont);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        // The row is also created when only progress is asked for; the text view then holds null
        // text.
        if (builder.content != null || builder.progress) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            if (builder.progress) {
                // progressMax above 0 selects a horizontal, determinate bar that stretches with
                // weight 1. Zero or less gives an indeterminate spinner at its own size.
                ProgressBar bar = builder.progressMax > 0
                        ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
                        : new ProgressBar(context);
                bar.setIndeterminate(builder.progressMax <= 0);
                if (builder.progressMax > 0) {
                    bar.setMax(builder.progressMax);
                    row.addView(bar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                } else {
                    row.addView(bar);
                }
            }
            contentView = text(builder.content, 15, builder.contentFont);
            // Left padding separates the text from the bar only when a bar is present.
            contentView.setPadding(builder.progress ? pad / 2 : 0, 0, 0, 0);
            row.addView(contentView);
            root.addView(row);
        }
        // A resource id of 0 means no custom view. It is inflated with root as parent for its
        // layout params but not attached, then added explicitly.
        if (builder.customViewRes != 0) {
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            root.addView(customView);
        }
        if (builder.items != null) {
            ListView list = new ListView(context);
            // A selectedIndex of 0 or more switches the rows to the single-choice layout.
            list.setAdapter(new ArrayAdapter<CharSequence>(context, builder.selectedIndex >= 0 ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1, builder.items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    // An itemsColor of 0 keeps the layout's own colour.
                    if (builder.itemsColor != 0) {
                        ((TextView) v).setTextColor(builder.itemsColor);
                    }
                    return v;
                }
            });
            if (builder.selectedIndex >= 0) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // Marks the preselected row.
                list.setItemChecked(builder.selectedIndex, true);
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With no callback, any tap closes the dialog; with one, it stays open only
                    // when the callback returns true.
                    if (builder.listCallback == null || !builder.listCallback.onSelection(MaterialDialog.this, view, position, builder.items[position])) {
                        dismiss();
                    }
                }
            });
            root.addView(list);
        }
        // Negative is added before positive, so it sits to the left of positive in the
        // right-aligned row.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        button(buttons, builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE, builder.onNegative);
        button(buttons, builder.positiveText, builder.positiveColor, DialogAction.POSITIVE, builder.onPositive);
        root.addView(buttons);
        setContentView(root);
        setCancelable(builder.cancelable);
    }

    /**
     * Builds a TextView of the given sp size; a null font keeps the default typeface.
     */
    private TextView text(CharSequence s, int sp, Typeface font) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(sp);
        if (font != null) {
            tv.setTypeface(font);
        }
        return tv;
    }

    private void button(ViewGroup parent, CharSequence label, int color, final DialogAction which, final SingleButtonCallback callback) {
        // No label means no button is created.
        if (label == null) {
            return;
        }
        Button b = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        b.setText(label);
        if (color != 0) {
            b.setTextColor(color);
        }
        // Buttons use the content font, not the title font.
        if (builder.contentFont != null) {
            b.setTypeface(builder.contentFont);
        }
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, which);
                }
                // With autoDismiss false, the dialog stays open after the callback, which can then
                // dismiss it itself.
                if (builder.autoDismiss) {
                    dismiss();
                }
            }
        });
        parent.addView(b);
    }

    /**
     * Null when no custom view resource was given.
     */
    public View getCustomView() {
        return customView;
    }

    public View getView() {
        return root;
    }

    /**
     * Does nothing when the dialog has no content row.
     */
    public void setContent(CharSequence content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * Shows the dialog only when the activity exists and is not finishing.
     */
    public void showInActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            show();
        }
    }

    /**
     * Collects the options. Each setter returns this for chaining, and nothing is applied until
     * build creates the dialog.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected int negativeColor;
        protected int widgetColor;
        protected Typeface titleFont;
        protected Typeface contentFont;
        protected boolean cancelable = true;
        protected boolean autoDismiss = true;
        protected boolean progress;
        protected int progressMax;
        protected int customViewRes;
        protected CharSequence[] items;
        protected ListCallback listCallback;
        protected int itemsColor;
        /**
         * -1 means a plain list with no preselected row.
         */
        protected int selectedIndex = -1;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            // The resource text is resolved at once through the builder's context.
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        /**
         * medium is used for the title; regular is used for the content and the buttons.
         */
        public Builder typeface(Typeface medium, Typeface regular) {
            this.titleFont = medium;
            this.contentFont = regular;
            return this;
        }

        /**
         * Stores the same field as widgetColor.
         */
        public Builder themeColor(int color) {
            return widgetColor(color);
        }

        public Builder itemsColor(int color) {
            this.itemsColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            // Indeterminate mode stores 0. progress(false, 100) gives a 0..100 bar, while
            // progress(true, 100) gives a spinner.
            this.progressMax = indeterminate ? 0 : max;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            // Only the layout id is stored.
            this.customViewRes = layoutRes;
            return this;
        }

        public Builder items(int arrayRes) {
            // The array is read now, so the items are fixed when this is called.
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallback callback) {
            // Setting an index of 0 or more also switches the list to single-choice rows.
            this.selectedIndex = selectedIndex;
            this.listCallback = callback;
            return this;
        }

        public Builder callback(SingleButtonCallback callback) {
            // Writes the same field as onPositive, so whichever of the two is called last wins.
            this.onPositive = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /**
         * Builds and shows in one step, returning the dialog so later calls can update its content
         * or progress.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    public ProgressBar getProgressBar() {
        // The bar is looked for as the first child of the content row, where the constructor puts
        // it; the result is null when no progress was requested.
        View row = contentView == null ? null : (View) contentView.getParent();
        return row instanceof LinearLayout && ((LinearLayout) row).getChildAt(0) instanceof ProgressBar
                ? (ProgressBar) ((LinearLayout) row).getChildAt(0) : null;
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setProgress(int progress) {
        // Does nothing when there is no bar.
        if (getProgressBar() != null) {
            getProgressBar().setProgress(progress);
        }
    }
}
