/*
 * Setting the listener in onShow is needed because the dialog's buttons exist only after it is
 * shown, and a listener set this way takes the place of the default handler, which would dismiss
 * the dialog on a positive click.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.OpenPlayStoreClickListener;

/**
 * Attaches the stored click listener to the positive button each time the dialog is shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final View.OnClickListener clickListener;

    /**
     * Storing the argument as a View.OnClickListener requires OpenPlayStoreClickListener to
     * implement that interface.
     */
    public DialogShowListener(AlertDialog dialog, OpenPlayStoreClickListener clickListener){
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        View.OnClickListener clickListener = this.clickListener;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(clickListener);
    }
}
