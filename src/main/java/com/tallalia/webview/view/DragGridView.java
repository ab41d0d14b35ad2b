/*
 * A GridView whose long press starts an edit mode and a drag. During the drag, each cell the
 * finger reaches is reported to the change listener as a move from the previously reported cell.
 * The long-press listener records the starting cell in dragPosition. While it is set, onTouchEvent
 * consumes move events and reports onChange pairs until the finger lifts or the gesture is
 * cancelled. Edit mode is copied into a static flag, and both adapters are refreshed so their
 * cells can redraw for the new mode. Taps are reported separately to the item click listener.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.tallalia.webview.bean.NewColumn;

import java.util.ArrayList;

/**
 * The grid of the user's columns: a long press enters edit mode, dragging a cell over another
 * reports the move (onChange), a tap reports the cell (OnDragGridViewItemClick).
 */
public class DragGridView extends GridView {
    /**
     * Static and shared by all instances, so the most recent refreshEditMode call on any
     * DragGridView decides its value.
     */
    public static boolean isEditMode;

    /**
     * Every method has an empty default, so a listener overrides only the callbacks it needs.
     */
    public interface DragGridListener {
        default void onChange(int from, int to) {
        }

        default void onLongClick(boolean isLongClick) {
        }

        default void OnDragGridViewItemClick(int position) {
        }
    }

    public boolean isLongClick;
    public boolean editMode;
    private boolean longClickEnabled = true;
    /**
     * The cell the drag is currently over, or INVALID_POSITION when no drag is in progress.
     */
    private int dragPosition = INVALID_POSITION;
    private DragGridListener changeListener;
    private DragGridListener itemClickListener;
    private BaseAdapter underAdapter;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed and changes no state.
                if (!longClickEnabled) {
                    return false;
                }
                isLongClick = true;
                editMode = true;
                // Setting dragPosition switches the rest of this gesture into drag handling in
                // onTouchEvent.
                dragPosition = position;
                if (changeListener != null) {
                    changeListener.onLongClick(true);
                }
                refreshEditMode();
                return true;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.OnDragGridViewItemClick(position);
                }
            }
        });
    }

    /**
     * aboveAdapter becomes the grid's adapter. underAdapter is kept only so refresh can notify it
     * together with the grid's own adapter.
     */
    public void init(BaseAdapter aboveAdapter, BaseAdapter underAdapter, ArrayList<NewColumn> columns) {
        this.underAdapter = underAdapter;
        setAdapter(aboveAdapter);
    }

    public void setIsLongClick(boolean enabled) {
        this.isLongClick = enabled;
    }

    /** 2 = edit mode entered by the "edit" button rather than a long press. */
    public void setLongClickMode(int mode) {
        // Any non-zero mode, such as 1 or 2, turns edit mode on. Zero turns it off, and
        // refreshEditMode then also clears isLongClick.
        editMode = mode != 0;
        refreshEditMode();
    }

    public void setOnChangeListener(DragGridListener listener) {
        this.changeListener = listener;
    }

    public void setDragGridViewItemClickListener(DragGridListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Publishes editMode to the static flag and redraws both adapters so cells can change for the
     * new mode.
     */
    public void refreshEditMode() {
        isEditMode = editMode;
        if (!editMode) {
            isLongClick = false;
        }
        refresh();
    }

    public void refresh() {
        // Skipped when no adapter is set or when it is not a BaseAdapter.
        if (getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
        if (underAdapter != null) {
            underAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // pointToPosition returns INVALID_POSITION when the finger is over no cell,
                    // such as a gap or outside the grid, and such moves are ignored.
                    int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (to != INVALID_POSITION && to != dragPosition) {
                        if (changeListener != null) {
                            changeListener.onChange(dragPosition, to);
                        }
                        // Dragging from cell 2 over cells 3 and 4 reports onChange(2, 3) and then
                        // onChange(3, 4), because the start is moved along with the finger.
                        dragPosition = to;
                    }
                    // Moves are consumed during a drag, so the grid does not scroll under the
                    // finger.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Ends the drag, so the next gesture gets ordinary GridView handling unless
                    // another long press starts one.
                    dragPosition = INVALID_POSITION;
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
