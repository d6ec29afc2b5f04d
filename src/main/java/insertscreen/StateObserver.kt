/*
 * The state value is the string resource id given to Toast.makeText, so every value but
 * INITIAL_STATE must name a string. requireContext throws if the fragment is detached.
 */
package insertscreen

import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.linkplayer.ui.insert.InsertFragment

/**
 * Shows the outcome message that the insert screen's state holds, once an insert has ended.
 */
class StateObserver(private val fragment: InsertFragment) : Observer<Int> {
    override fun onChanged(state: Int) {
        if (state != InsertFragment.INITIAL_STATE) {
            Toast.makeText(fragment.requireContext(), state, Toast.LENGTH_LONG).show()
        }
    }
}
