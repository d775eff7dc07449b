/*
 * Shows a titled single-choice dialog over a list of strings and reports the tapped string to a
 * listener.
 */
package com.teldato.util.Weew;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

public class PopupUtils {

    /**
     * Single-choice list with the item at selected marked; a tap reports the item and closes.
     */
    public static void showAddressDialog(Activity activity, ArrayList<String> items, String title, int selected,
                                         final onSelectFinishListener listener) {
        // The array shown is the same one indexed in the click handler, so which maps to the
        // tapped entry.
        final String[] array = items.toArray(new String[0]);
        // A selected value of -1 leaves no item checked.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(array, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog has no buttons and closes on the first tap, before the
                        // listener runs.
                        dialog.dismiss();
                        listener.onSelectFinish(array[which]);
                    }
                })
                .show();
    }

    public interface onSelectFinishListener {
        void onSelectFinish(String text);
    }
}
