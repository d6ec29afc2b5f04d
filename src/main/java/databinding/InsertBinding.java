/*
 * Gives the insert form's views as fields. The title input and the URL input each come as a pair:
 * the edit text that holds the text and the layout around it.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of layout fragment_insert.
 */
public final class InsertBinding {
    public final RelativeLayout root;
    public final ImageView appLogo;
    public final MaterialButton insertButton;
    public final TextInputEditText videoTitleEdit;
    public final TextInputLayout videoTitleLayout;
    public final TextInputEditText videoUrlEdit;
    public final TextInputLayout videoUrlLayout;

    /**
     * Argument order matters beyond the types: the two edit texts share a type, as do the two
     * layouts, so swapping title and URL still compiles.
     */
    public InsertBinding(RelativeLayout root, ImageView appLogo, MaterialButton insertButton,
            TextInputEditText videoTitleEdit, TextInputLayout videoTitleLayout,
            TextInputEditText videoUrlEdit, TextInputLayout videoUrlLayout) {
        this.root = root;
        this.appLogo = appLogo;
        this.insertButton = insertButton;
        this.videoTitleEdit = videoTitleEdit;
        this.videoTitleLayout = videoTitleLayout;
        this.videoUrlEdit = videoUrlEdit;
        this.videoUrlLayout = videoUrlLayout;
    }
}
