package app.device.ui;

import android.content.Intent;
import android.view.View;

import app.recording.BrandListListener;

import java.util.Objects;

public class BrandSelectListener implements View.OnClickListener {

    public final String brandName;
    public final BrandAdapter adapter;

    public BrandSelectListener(BrandAdapter adapter, String brandName) {
        this.adapter = adapter;
        this.brandName = brandName;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time, not bind time, and must be a
        // BrandListListener or the cast throws.
        BrandAdapter.OnBrandClickListener listener = adapter.listener;
        String name = brandName;
        BrandListListener it = (BrandListListener) listener;
        Objects.requireNonNull(it);
        Intent intent = new Intent();
        intent.putExtra("brand_name", name);
        // -1 is Activity.RESULT_OK; the caller reads the chosen brand from the "brand_name" extra.
        it.activity.setResult(-1, intent);
        it.activity.finish();
    }
}
