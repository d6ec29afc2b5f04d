/*
 * Keeps HiltBaseFragment's component and its injectionDone flag and changes only the casts. The
 * component must implement InsertFragmentInjector and this must be an InsertFragment, or the casts
 * throw.
 */
package insertscreen;

import app.ui.home.HiltBaseFragment;
import app.ui.insert.InsertFragmentInjector;

import com.app.linkplayer.ui.insert.InsertFragment;

/**
 * Base for InsertFragment: HiltBaseFragment's component and context, injected as an InsertFragment.
 */
public abstract class BaseInsertFragment extends HiltBaseFragment {

    @Override
    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((InsertFragmentInjector) generatedComponent()).injectInsertFragment((InsertFragment) this);
        }
    }
}
