/*
 * BaseActivity casts its generated component to this before the activity's onCreate.
 */
package app.ui.main;

/**
 * Injects the dependencies of a {@link com.app.linkplayer.ui.MainActivity}.
 */
public interface MainActivityInjector {
	void injectMainActivity(com.app.linkplayer.ui.MainActivity mainActivity);
}
