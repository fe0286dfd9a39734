/*
 * Pairs a PermissionDialog with an Activity; the dialog's button listeners cast its listener to
 * this type to reach both.
 */
package app.dialog.manager;

import android.app.Activity;

import app.dialog.ui.PermissionDialog;

public final class PermissionPresenter implements PermissionDialog.PermissionListener {
    public final PermissionDialog dialog;
    public final Activity activity;

    public PermissionPresenter(PermissionDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
