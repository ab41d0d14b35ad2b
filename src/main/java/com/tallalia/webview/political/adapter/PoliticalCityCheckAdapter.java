/*
 * Serves one list for a three-level place picker: mode 0 shows regions, mode 1 cities and mode 2
 * districts. getCount, getItem and getView all branch on the same mode field, so they always agree
 * on which list is shown. Callers load a level with setCities or setDistricts and switch level
 * with setMode; each setter refreshes the list. Each row shows only the entry's name.
 */
package com.tallalia.webview.political.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.political.model.PoliticalCatalogResponse;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

public class PoliticalCityCheckAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces regions with its argument. Cities and districts start empty, so
     * modes 1 and 2 count zero until they are set.
     */
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regions = new ArrayList<>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cities = new ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> districts = new ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>();
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Any value other than 0, 1 or 2 makes getCount return 0, so no rows are drawn.
     */
    private int mode=0;

    public PoliticalCityCheckAdapter(Context context,ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regions) {
        this.context = context;
        this.regions=regions;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Stores the caller's list itself and leaves mode unchanged, so the cities appear only while
     * mode is 1.
     */
    public void setCities(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> beans) {
        cities = beans;
        notifyDataSetChanged();
    }


    public void setDistricts(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> beans) {
        districts = beans;
        notifyDataSetChanged();
    }

    /**
     * The parameter is stored as the level number, not used as a row index.
     */
    public void setMode(int position) {
        mode = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mode==0){
            return regions.size();
        }else if (mode==1){
            return cities.size();
        }else if (mode==2){
            return districts.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mode==0){
            return regions.get(position);
        }else if (mode==1){
            return cities.get(position);
        }else if (mode==2){
            return districts.get(position);
        }
        // Outside modes 0 to 2 this returns a boxed Integer 0; getCount is 0 there, so a list
        // normally never asks.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a new row and holder on every call; convertView is not reused, and no tag is
        // set on the row.
        convertView = LayoutInflater.from(context).inflate(R.layout.political_city_item, parent, false);
        holder = new ViewHolder(convertView);
        if (mode==0){
            holder.item_tv.setText(regions.get(position).getName());
        }else if (mode==1){
            holder.item_tv.setText(cities.get(position).getName());
        }else if (mode==2){
            holder.item_tv.setText(districts.get(position).getName());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_tv)
        TypefaceTextView item_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
