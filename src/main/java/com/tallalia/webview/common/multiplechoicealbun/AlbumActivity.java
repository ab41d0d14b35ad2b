/*
 * Shows every device image, newest first, in a four-column grid built in code without a layout
 * file. Tapping a picture toggles it in the picked list, up to the limit, and the top button
 * returns the picked paths. The picked and images lists are shared by three parts: the adapter
 * dims picked paths, the click listener edits picked, and showCount labels the button. Paths
 * passed in stay picked and are returned even when they do not appear in the grid.
 */
package com.tallalia.webview.common.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Picks up to "selectedImgNum" pictures of the device (the "dataList" passed in stay picked) and
 * returns the picked paths as "dataList".
 */
public class AlbumActivity extends Activity {
    /**
     * Picked paths in the order they were tapped; this same list is returned.
     */
    private final ArrayList<String> picked = new ArrayList<>();
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * The limit stays 9 when there are no extras or no "selectedImgNum".
     */
    private int max = 9;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            max = extras.getInt("selectedImgNum", 9);
            ArrayList<String> given = extras.getStringArrayList("dataList");
            for (int i = 0; given != null && i < given.size(); i++) {
                // Entries containing "show_add_new_image_btn" are skipped, so they never count
                // against the limit or come back in the result.
                if (!given.get(i).contains("show_add_new_image_btn")) {
                    picked.add(given.get(i));
                }
            }
        }
        // Only the file path column is read, sorted by date added descending so the newest come
        // first; a null cursor leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            images.add(cursor.getString(0));
        }
        if (cursor != null) {
            cursor.close();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        root.addView(doneButton);
        final GridView grid = new GridView(this);
        grid.setNumColumns(4);
        // Height 0 with weight 1 makes the grid fill all space below the button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Each cell is a square a quarter of the screen wide to match the four columns; e.g. a
        // 1080 px wide screen gives 270 px cells.
        final int size = getResources().getDisplayMetrics().widthPixels / 4;
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only if it is an ImageView.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Picked pictures are drawn at 40% opacity; this dimming is their only mark of
                // selection.
                view.setAlpha(picked.contains(images.get(position)) ? 0.4f : 1f);
                Glide.with(AlbumActivity.this).load(images.get(position)).into(view);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // Tapping a picked picture always unpicks it, even at the limit. A new pick is
                // refused with a toast once picked.size() reaches max; e.g. with max 9, the tenth
                // pick is refused.
                if (picked.contains(path)) {
                    picked.remove(path);
                } else if (picked.size() >= max) {
                    Toast.makeText(AlbumActivity.this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                } else {
                    picked.add(path);
                }
                // The whole grid is redrawn so the changed opacity shows.
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // The result uses the same "dataList" key as the input.
                bundle.putStringArrayList("dataList", picked);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Sets the first label, e.g. "完成(2/9)" when two paths were passed in.
        showCount();
    }

    private void showCount() {
        doneButton.setText("完成(" + picked.size() + "/" + max + ")");
    }
}
