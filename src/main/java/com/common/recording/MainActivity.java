/*
 * Runs the home screen: a three-column grid of saved devices, an add button that opens
 * DeviceTypeListActivity for a result, and free-trial panels with looping gift animations for
 * non-VIP users. LoadHistoryTask loads saved devices in the background on creation. Each newly
 * added device goes to the top of the adapter's list and is stored by SaveHistoryTask. The VIP
 * flag is read once in onCreate, and the later click and result handling use that stored value.
 */
package com.common.recording;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.common.ui.util.UiUtils;

import app.recording.LoadHistoryTask;
import app.recording.MainActivityCallback;
import app.recording.MainStatusListener;
import app.recording.SaveHistoryTask;
import app.device.ui.DeviceAdapter;
import app.base.BaseActivity;
import app.billing.BillingHelper;
import app.dialog.ui.SubscribeDialog;
import app.core.main.framework.task.TaskManager;
import app.model.AccountInfo;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

/**
 * APP中首页的{@link Activity}
 *
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;

    public DeviceAdapter itemAdapter;

    public ConstraintLayout addButton;

    public ConstraintLayout freeTryLayout;
    public ConstraintLayout freeTryRightLayout;

    public LottieAnimationView leftAnimation;
    public LottieAnimationView rightAnimation;
    /**
     * This is a snapshot of BillingHelper's isVip taken in onCreate. The free-trial branches below
     * consult this field, not BillingHelper.
     */
    public boolean isVip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isVip = BillingHelper.getInstance().isVip();
        recyclerView = findViewById(R.id.rv);
        itemAdapter = new DeviceAdapter(new ArrayList<>(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        itemAdapter.listener = new MainStatusListener(this);
        recyclerView.setAdapter(itemAdapter);

        freeTryRightLayout = findViewById(R.id.cts_free_try_right);
        freeTryRightLayout.setOnClickListener(this::onClick);
        leftAnimation = findViewById(R.id.item_m_lottie);
        // Both animation views are sized to 138 by 171 dp. The casts require LinearLayout
        // parameters and otherwise throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leftAnimation.getLayoutParams();
        lp.height = UiUtils.dpToPx(this, 138.0F);
        lp.width = UiUtils.dpToPx(this, 171.0F);
        leftAnimation.setLayoutParams(lp);
        leftAnimation.setAnimation("gift_lottie.json");
        leftAnimation.setRepeatMode(ValueAnimator.RESTART);
        leftAnimation.setRepeatCount(ValueAnimator.INFINITE);


        rightAnimation = findViewById(R.id.item_m_lottie_right);
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) rightAnimation.getLayoutParams();
        lp1.height = UiUtils.dpToPx(this, 138.0F);
        lp1.width = UiUtils.dpToPx(this, 171.0F);
        rightAnimation.setLayoutParams(lp1);
        rightAnimation.setAnimation("gift_lottie.json");
        rightAnimation.setRepeatMode(ValueAnimator.RESTART);
        rightAnimation.setRepeatCount(ValueAnimator.INFINITE);

        addButton = findViewById(R.id.cts_add);
        addButton.setOnClickListener(this::onClick);
        freeTryLayout = findViewById(R.id.cts_free_try);
        // VIP users get no click listener on the left free-trial panel, and both free-trial panels
        // are hidden.
        if (!isVip) {
            freeTryLayout.setOnClickListener(this::onClick);
        }else{
            freeTryLayout.setVisibility(View.GONE);
            freeTryRightLayout.setVisibility(View.GONE);
        }
        TaskManager.getInstance().execute(new LoadHistoryTask(MainActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter means the first-run layout, so the left animation plays; otherwise the
        // right one plays.
        if(itemAdapter.getItemCount()==0){
            leftAnimation.playAnimation();
        }else{
            rightAnimation.playAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(leftAnimation.isAnimating()){
            leftAnimation.cancelAnimation();
        }
        if(rightAnimation.isAnimating()){
            rightAnimation.cancelAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cts_add:
                // Taps for which isDoubleClick returns true are ignored, and the picker result
                // comes back under request code 1030.
                if (!isDoubleClick(v)) {
                    Intent intent = new Intent(this, DeviceTypeListActivity.class);
                    startActivityForResult(intent, 1030);
                }
                break;
            case R.id.cts_free_try:
            case R.id.cts_free_try_right:
                // The subscription dialog opens only for non-VIP users, on a tap isDoubleClick
                // does not reject. Its MainActivityCallback receives this activity.
                if (!isDoubleClick(v) && !isVip) {
                    SubscribeDialog dialog = new SubscribeDialog(this);
                    dialog.listener = new MainActivityCallback(this);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1030) {
            // A picker closed without a result returns null data, and nothing is added.
            if (data == null) return;
            AccountInfo item = new AccountInfo();
            // token takes the "type_name" extra and username takes the "brand_name" extra from
            // DeviceTypeListActivity's result.
            item.token = data.getStringExtra("type_name");
            item.username = data.getStringExtra("brand_name");
            List<AccountInfo> list = itemAdapter.devices;
            list.add(0, item);
            // Size 1 means this is the first device. A second AccountInfo with enabled set is
            // appended after it, and the first-run views are swapped for the grid. For example, an
            // empty list becomes [new device, enabled entry]; a later add makes the size 3 and
            // skips this block.
            if (list.size() == 1) {
                AccountInfo info = new AccountInfo();
                info.enabled = true;
                list.add(info);
                freeTryLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                leftAnimation.cancelAnimation();
                recyclerView.setVisibility(View.VISIBLE);
                if(!isVip) {
                    rightAnimation.playAnimation();
                    freeTryRightLayout.setVisibility(View.VISIBLE);
                }
            }
            itemAdapter.devices = list;
            itemAdapter.notifyDataSetChanged();
            // Only the new item is handed to SaveHistoryTask, not the enabled entry appended for
            // the first device.
            TaskManager.getInstance().execute(
                    new SaveHistoryTask(this, item)
            );
        }
    }
}
