/*
 * BaseInsertFragment casts its generated component to this to inject itself once.
 */
package app.ui.insert;

/**
 * Injects the dependencies of a {@link com.app.linkplayer.ui.insert.InsertFragment}.
 */
public interface InsertFragmentInjector {
	void injectInsertFragment(com.app.linkplayer.ui.insert.InsertFragment insertFragment);
}
