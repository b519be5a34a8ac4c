/*
 * Negative-button listener with an empty body, so pressing "no" changes nothing.
 */
package app.screens;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
