/*
 * A form for a delivery address: name, phone, postal code and detailed address. Both action
 * buttons trim the four fields, stop at the first empty one with a toast and otherwise start a
 * background task. The save task posts the address as not default, and the default task posts it
 * as default. Both go to the same endpoint with the session id as token. On code 0 the form shows
 * the server message, sets result 0 and finishes. On any other code it shows the message and stays
 * open.
 */
package com.tallalia.webview.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.totyu.lib.communication.http.JSONAccessor;
import com.tallalia.webview.R;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.newparam.RessBackResult;
import com.tallalia.webview.newparam.RessTaskParam;

import java.net.URL;

public class ReceiveInfor extends BaseActivity implements View.OnClickListener  {
    
	private LinearLayout titleBg;
	private EditText name;
	private EditText phone;
	private EditText ubian;
	private EditText address;
	private Button img_fault;
	private Button save;
	/**
	 * These fields hold the trimmed values taken at click time. The background tasks read them, so
	 * they must be set before execute.
	 */
	private String username;
	private String telephone;
	private String post;
	private String ress;
	private ImageView addback;
	// 获取系统栏颜色
	private SharedPreferences settings;
	private String themeColor;
    
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_info);
        
        settings = getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		themeColor = settings.getString("ThemeColor", "#e76414");
        
        //过去布局文件中资源
        initViews();
        //给按钮设置点击事件
        find();
    }
    
    
    //给按钮设置点击事件
    private void find(){
    	
    	addback.setOnClickListener(this);
    	save.setOnClickListener(this);
    	img_fault.setOnClickListener(this);
    }
    
    //过去布局文件中资源
	private void initViews() {
		
		titleBg = (LinearLayout)findViewById(R.id.title_bg);
		titleBg.setBackgroundColor(Color.parseColor(themeColor));
		
		//返回按钮（左上）
		addback = (ImageView) findViewById(R.id.new_addback);
		//收货人姓名
		name = (EditText) findViewById(R.id.shou_pname);
		//收货人的手机号
		phone = (EditText) findViewById(R.id.ap_phone);
		//收货人的邮编
		ubian = (EditText) findViewById(R.id.ubian_ma);
		//收货人的详细地址
		address = (EditText) findViewById(R.id.detaress);
		//保存按钮
		save = (Button) findViewById(R.id.img_save);
		// The cast needs the button background to be a GradientDrawable, or it throws
		// ClassCastException.
		GradientDrawable gd = (GradientDrawable) save.getBackground();
		gd.setColor(Color.parseColor(themeColor));
		// 设置默认地址按钮 
		img_fault = (Button) findViewById(R.id.imde_fault);
		GradientDrawable gdi = (GradientDrawable) img_fault.getBackground();
		gdi.setColor(Color.parseColor(themeColor));
	}
    
	//监听
    @Override
	public void onClick(View view) {
		switch(view.getId()) {
		//点击返回键
    	case R.id.new_addback:
    		finish();
    		break;
    		
    	case R.id.imde_fault:
    		
    		//将用户填写的信息取出来
    		username = name.getText().toString().trim();
    		telephone = phone.getText().toString().trim();
    		post = ubian.getText().toString().trim();
    		ress = address.getText().toString().trim();
    		
    		
    		// 设置默认首先判断用户是否把信息都填写完整
    		if (username.length() == 0) {
    			Toast.makeText(this, R.string.fill_name, Toast.LENGTH_SHORT).show();
    			return;
    		}
    		if (telephone.length() == 0) {
    			Toast.makeText(this, R.string.fill_tele, Toast.LENGTH_SHORT).show();
    			return;
    		}
    		if (post.length() == 0) {
    			Toast.makeText(this, R.string.fill_post, Toast.LENGTH_SHORT).show();
    			return;
    		}
    		if (ress.length() == 0 ) {
    			Toast.makeText(this, R.string.fill_address, Toast.LENGTH_SHORT).show();
				return;
			}
    		//开启子线程请求网络
    		new SetDefaultTask().execute();
    		break;
    		
    	//点击保存按钮
    	case R.id.img_save:
    		
    		//将用户填写的信息取出来
    		username = name.getText().toString().trim();
    		telephone = phone.getText().toString().trim();
    		post = ubian.getText().toString().trim();
    		ress = address.getText().toString().trim();
    		
    		
    		// 首先判断用户是否把信息都填写完整
    		if (username.length() == 0) {
    			Toast.makeText(this, R.string.fill_name, Toast.LENGTH_SHORT).show();
    			return;
    		}
    		if (telephone.length() == 0) {
    			Toast.makeText(this, R.string.fill_tele, Toast.LENGTH_SHORT).show();
    			return;
    		}
    		if (post.length() == 0) {
    			Toast.makeText(this, R.string.fill_post, Toast.LENGTH_SHORT).show();
    			return;
    		}
    		if (ress.length() == 0 ) {
    			Toast.makeText(this, R.string.fill_address, Toast.LENGTH_SHORT).show();
				return;
			}
    		//开启子线程请求网络
    		new RessTask().execute();
    		break;
    		
    		
    		
    	default:break;
    		
    	}
		
		
	}

	// 网络访问
    private class RessTask extends AsyncTask<URL, Void, RessBackResult> {
    	@Override
		protected RessBackResult doInBackground(URL... params) {
			RessTaskParam Param = new RessTaskParam();
			Param.setName(username);
			Param.setPhoneNum(telephone);
			Param.setZipCode(post);
			Param.setAddress(ress);
			// False here is the only difference from SetDefaultTask, which sends true.
			Param.setIsDefault(false);
			JSONAccessor accessor = new JSONAccessor(ReceiveInfor.this,1);
			// The session id goes into the query string as Token, joined as plain text.
			RessBackResult JsonResult = accessor.execute("https://cmsapiv3.newsapp.example/api/User/Address/create?Token=" +  AppContents.getUserInfo().getSessionId() , Param, RessBackResult.class);
			return JsonResult;
		}
		
		@Override
		protected void onPostExecute(RessBackResult result) {
			super.onPostExecute(result);
			// A null response, such as a failed request, gives no feedback and leaves the form
			// open.
			if (result != null) {
				if(result.getCode() == 0){
					Toast.makeText(ReceiveInfor.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					// 0 is the same value as Activity.RESULT_CANCELED.
					setResult(0);
					finish();
				}else{
					Toast.makeText(ReceiveInfor.this, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
	    	
			}
		}
    }
    
/**
 * Same request and handling as RessTask, but it marks the address as the default one.
 */
private class SetDefaultTask extends AsyncTask<URL, Void, RessBackResult> {
    	@Override
		protected RessBackResult doInBackground(URL... params) {
			RessTaskParam Param = new RessTaskParam();
			Param.setName(username);
			Param.setPhoneNum(telephone);
			Param.setZipCode(post);
			Param.setAddress(ress);
			Param.setIsDefault(true);
			JSONAccessor accessor = new JSONAccessor(ReceiveInfor.this,1);
			RessBackResult JsonResult = accessor.execute("https://cmsapiv3.newsapp.example/api/User/Address/create?Token=" +  AppContents.getUserInfo().getSessionId() , Param, RessBackResult.class);
			return JsonResult;
		}
		
		@Override
		protected void onPostExecute(RessBackResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if(result.getCode() == 0){
					Toast.makeText(ReceiveInfor.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					setResult(0);
					finish();
				}else{
					Toast.makeText(ReceiveInfor.this, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
	    	
			}
		}
    }
    
}
