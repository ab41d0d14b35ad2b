/*
 * Fragment that shows an invitation history list. onCreate reads an InviteInfoList from the "data"
 * argument. onCreateView then inflates the layout and binds the list's entries to its ListView
 * through AppInviteHistoryAdapter. Arguments holding a Serializable under "data" must be set
 * before creation, because onCreate reads them without a null check.
 */
package com.tallalia.webview.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tallalia.webview.R;
import com.tallalia.webview.adapter.AppInviteHistoryAdapter;
import com.tallalia.webview.data.InviteInfoList;

public class AppInviteHistoryFragment extends Fragment{

	
	InviteInfoList infoList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		infoList = (InviteInfoList) this.getArguments().getSerializable("data");
	}
	
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
        
    	// Inflated with a null root, so nothing is attached here; the returned view is handed back
    	// to the Fragment.
    	View v = inflater.inflate(R.layout.fragment_app_invite_history, null);
    	
    	initView(v);

        return v;
    }

	/**
	 * Depends on onCreate having already filled infoList.
	 */
	private void initView(View v) {
		ListView lv = (ListView) v.findViewById(R.id.lv);
		AppInviteHistoryAdapter adapter = new AppInviteHistoryAdapter(getActivity(), infoList.getList());
		lv.setAdapter(adapter);
		
		
	}
    
    
    
}
