package app.ui.home;

import com.app.linkplayer.ui.home.HomeFragment;

/**
 * Injects the dependencies of a {@link HomeFragment}.
 */
public interface HomeFragmentInjector {
	/**
	 * Called once per fragment from HiltBaseFragment.inject, which casts the generated component
	 * to this interface.
	 */
	void injectHomeFragment(com.app.linkplayer.ui.home.HomeFragment homeFragment);
}
