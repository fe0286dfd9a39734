/*
 * Finishes the brand list screen with RESULT_OK and the tapped brand name as its result. The
 * activity is reached through the adapter's listener, which must be a BrandListListener.
 */
package app.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.recording.BrandListListener;

import com.common.recording.BrandListActivity;

public class BrandSelectListener implements View.OnClickListener {

    public final String brandName;
    public final BrandAdapter adapter;

    public BrandSelectListener(BrandAdapter adapter, String brandName) {
        this.adapter = adapter;
        this.brandName = brandName;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so whatever listener the adapter holds at that moment is used.
        BrandListActivity activity = ((BrandListListener) adapter.listener).activity;
        Intent intent = new Intent();
        intent.putExtra("brand_name", brandName);
        // The caller reads the chosen brand from the "brand_name" extra.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
