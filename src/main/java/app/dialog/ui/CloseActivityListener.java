/*
 * Handles the negative button of a PermissionDialog by dismissing it and finishing the presenter's
 * activity when one is set.
 */
package app.dialog.ui;

import android.view.View;

import app.dialog.manager.PermissionPresenter;

public class CloseActivityListener implements View.OnClickListener {

    public final PermissionDialog dialog;

    public CloseActivityListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if (dialog.listener != null) {
            // Assumes the listener is a PermissionPresenter; any other implementation makes this
            // cast throw.
            PermissionPresenter presenter = ((PermissionPresenter) dialog.listener);
            presenter.dialog.dismiss();
            if (presenter.activity !=null){
                presenter.activity.finish();

            }
        }

    }
}
