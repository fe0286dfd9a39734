package com.common.recording;

import android.os.Bundle;
import android.widget.TextView;

import a.a.b.a.a_2;

import app.base.BaseActivity;

import java.io.InputStream;

/**
 * 隐私协议界面{@link Activity}
 *
 */
public class PolicyActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policy);
		TextView tv = findViewById(R.id.policyMainWord);
		String content = null;
		InputStream is = null;
		try {
			is = getAssets().open("strings.xml");
			content = a_2.I0(is, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			a_2.o(is);
		}
		tv.setText(content);
	}
}
