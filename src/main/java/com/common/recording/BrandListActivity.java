/*
 * Lists brand names in a two-column grid for the chosen device type and hands taps to a
 * BrandListListener bound to this activity.
 */
package com.common.recording;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.common.ui.util.UiUtils;

import app.recording.BrandListListener;
import app.recording.ItemSpacingDecoration;
import app.device.ui.BrandAdapter;
import app.core.main.data.BrandNames;
import app.base.BaseActivity;

import java.util.ArrayList;

/**
 * 品牌列表界面{@link Activity}
 *
 */
public class BrandListActivity extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_list);
		RecyclerView recyclerView = findViewById(R.id.rv);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(layoutManager);
		// 12 dp is converted to pixels for the current screen density before it is used as item
		// spacing.
		int space = UiUtils.dpToPx(this, 12.0F);
		recyclerView.addItemDecoration(new ItemSpacingDecoration(this, space));

		String name = getIntent().getStringExtra("type_name");

		ArrayList<String> names;
		// The "type_name" extra selects the list: "0" gives tvBrands, "1" gives acBrands, and any
		// other value gives proBrands. The extra must be present, because equals on a missing
		// extra throws NullPointerException.
		if(name.equals("0")){
			names = new ArrayList<>();
			for(int i=0;i<BrandNames.tvBrands.length;i++){
				names.add(BrandNames.tvBrands[i]);
			}
		} else if(name.equals("1")){
			names = new ArrayList<>();
			for(int i=0;i<BrandNames.acBrands.length;i++){
				names.add(BrandNames.acBrands[i]);
			}
		} else{
			names = new ArrayList<>();
			for(int i=0;i<BrandNames.proBrands.length;i++){
				names.add(BrandNames.proBrands[i]);
			}
		}
		BrandAdapter adapter = new BrandAdapter(names,this);
		recyclerView.setAdapter(adapter);
		adapter.listener = new BrandListListener(this);
	}
}
