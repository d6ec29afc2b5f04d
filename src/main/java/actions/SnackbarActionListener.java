/*
 * Both references are public, final and set once in the constructor, and onClick needs neither of
 * them to be null.
 */
package actions;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The click on a snackbar's action: runs the action's listener, then dismisses the snackbar.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        // Reached only after the listener returns, so a listener that throws leaves the snackbar
        // shown.
        snackbar.dismiss();
    }
}
