package app.common.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog {

    /**
     * A dialog showing a spinner, which the user can't cancel; the caller dismisses it.
     */
    public static Dialog create(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
