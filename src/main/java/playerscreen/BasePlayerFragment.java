/*
 * Keeps HiltBaseFragment's component and its injectionDone flag and changes only the casts. The
 * component must implement PlayerFragmentInjector and this must be a PlayerFragment, or the casts
 * throw.
 */
package playerscreen;

import app.ui.home.HiltBaseFragment;
import app.ui.player.PlayerFragmentInjector;

import com.app.linkplayer.ui.player.PlayerFragment;

/**
 * Base for PlayerFragment: HiltBaseFragment's component and context, injected as a PlayerFragment.
 */
public abstract class BasePlayerFragment extends HiltBaseFragment {

    @Override
    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((PlayerFragmentInjector) generatedComponent()).injectPlayerFragment((PlayerFragment) this);
        }
    }
}
