package app.core;

import android.content.DialogInterface;
import android.view.View;

import app.ui.OpenPlayStoreClickListener;

/**
 * Attaches the stored click listener to dialog.e.k each time the dialog is shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.d dialog;
    public final View.OnClickListener clickListener;

    /**
     * Only an OpenPlayStoreClickListener is accepted, but it is held as a plain
     * View.OnClickListener.
     */
    public DialogShowListener(androidx.appcompat.app.d dialog, OpenPlayStoreClickListener clickListener){
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        androidx.appcompat.app.d dialog = this.dialog;
        View.OnClickListener clickListener = this.clickListener;
        dialog.e.k.setOnClickListener(clickListener);
    }
}
