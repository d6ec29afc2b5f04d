/*
 * BasePlayerFragment casts its generated component to this to inject itself once.
 */
package app.ui.player;

/**
 * Injects the dependencies of a {@link com.app.linkplayer.ui.player.PlayerFragment}.
 */
public interface PlayerFragmentInjector {
	void injectPlayerFragment(com.app.linkplayer.ui.player.PlayerFragment playerFragment);
}
