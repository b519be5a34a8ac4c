package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that takes no action of its own.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Do Nothing
  }

}
