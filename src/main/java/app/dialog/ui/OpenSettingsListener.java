/*
 * Handles the positive button of a PermissionDialog by dismissing it and opening the system
 * settings page for this app's package.
 */
package app.dialog.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.dialog.manager.PermissionPresenter;

public class OpenSettingsListener implements View.OnClickListener {

    public final PermissionDialog dialog;

    public OpenSettingsListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            PermissionPresenter presenter = ((PermissionPresenter) dialog.listener);
            presenter.dialog.dismiss();
            Intent intent = new Intent();
            // NEW_TASK starts the settings screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a package URI from the presenter's activity, which must be non-null here,
            // unlike in the close listener.
            Uri uri = Uri.fromParts("package", presenter.activity.getPackageName(), null);
            intent.setData(uri);
            presenter.activity.startActivity(intent);
        }
    }
}
