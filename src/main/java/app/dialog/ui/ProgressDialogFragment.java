/*
 * Shows a progress dialog fragment in a FragmentActivity, with a transparent, undimmed, centered
 * window sized to the inflated layout. Cancel behaviour comes from public fields applied in
 * onStart, cancellation goes to an optional listener, and the layout resource id survives
 * recreation through the saved state bundle.
 */
package app.dialog.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.common.recording.R;

@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends androidx.fragment.app.DialogFragment {
    public TextView messageView;

    /**
     * Called from onCancel; while null, cancellation has no extra effect.
     */
    public DialogInterface.OnCancelListener cancelListener;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside;
    /**
     * Replaced in onCreate by a nonzero saved value, so a custom layout set before showing is kept
     * after recreation.
     */
    public int layoutResId = R.layout.dlg_progress;

    public ProgressDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }

    public void dismissSafely() {
        if (!isDetached() && !isRemoving() && getFragmentManager() != null) {
            // Allowing state loss lets this run after the host has saved its state, where a plain
            // dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns true only for a FragmentActivity host when the call below does not throw; any exception is
     * swallowed and reported as false.
     */
    public boolean showInActivity(Activity activity) {
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
            try {
                // Empty tag; show commits a fragment transaction, which can throw after the host
                // has saved its state.
                show(fragmentManager, "");
                return true;
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        // Nothing is configured while getDialog() is null.
        if (dialog != null) {
            // The fields are applied here, so changes made after construction but before start
            // take effect.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            Window window = dialog.getWindow();
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;

            // A ColorDrawable with no color is transparent, and dimAmount 0 leaves the screen
            // behind the dialog undimmed.
            window.setBackgroundDrawable(new ColorDrawable());
            params.dimAmount = 0;

            window.setAttributes(params);
            window.setWindowAnimations(R.style.AppBaseLoadingTheme);
        }
        super.onStart();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // getInt returns 0 when the key is missing, which the check below treats as no saved
            // layout.
            final int resId = savedInstanceState.getInt("LAYOUT_RES_ID");
            if (resId != 0) {
                layoutResId = resId;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drop a progress view left in the container before inflating a new one.
        if (container != null) {
            View root = container.findViewById(R.id.progress_dialog_root);
            if (root != null) {
                container.removeView(root);
            }
        }

        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        View view = inflater.inflate(layoutResId, container, false);
        // Stays null if the layout has no view with this id.
        messageView = view.findViewById(R.id.progress_dialog_text);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with onCreate, which restores this value.
        outState.putInt("LAYOUT_RES_ID", layoutResId);
        super.onSaveInstanceState(outState);
    }
}
