/*
 * Shows privacy-policy text in a TextView, read as UTF-8 from the "strings.xml" asset.
 */
package com.common.recording;

import android.os.Bundle;
import android.widget.TextView;

import shared.common.ui.util.UiUtils;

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
			content = UiUtils.readText(is, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			UiUtils.closeQuietly(is);
		}
		tv.setText(content);
	}
}
