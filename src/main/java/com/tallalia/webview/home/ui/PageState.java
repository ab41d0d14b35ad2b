/*
 * Mutable holder for one page's display state: an item count, URL, title, visibility, loading flag
 * and page index. Each field is written through its own setter and read through a getter. URL and
 * title start as empty strings, so they are not null until a caller passes null.
 */
package com.tallalia.webview.home.ui;

public final class PageState {
    /**
     * Fields keep Java defaults (zero, false) until their setters run.
     */
    private int count;
    private String url = "";
    private String title = "";
    private boolean visible;
    private boolean loading;
    private int page;

    public final int getCount() {
        return this.count;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getPage() {
        return this.page;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setPage(int page) {
        this.page = page;
    }
}
