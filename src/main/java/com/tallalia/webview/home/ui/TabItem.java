/*
 * Describes one tab: its name, position, URL, size and enabled flag, all fixed by the constructor.
 * Only the selected flag can change after construction, through setSelected.
 */
package com.tallalia.webview.home.ui;

public class TabItem {
    private String name;
    private int position;
    private String url;
    private int size;
    private boolean enabled;
    private boolean selected;

    /**
     * The parameter order differs from the field order: enabled comes before size, so callers must
     * pass the boolean fourth and the int fifth.
     */
    public TabItem(String name, int position, String url, boolean enabled, int size, boolean selected) {
        this.name = name;
        this.position = position;
        this.url = url;
        this.enabled = enabled;
        this.size = size;
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
