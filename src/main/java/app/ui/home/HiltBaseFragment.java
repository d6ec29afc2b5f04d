/*
 * Gives HomeFragment its Hilt component: the component is created lazily, the context is wrapped,
 * and injection happens once when the fragment is attached. Both onAttach overloads create the
 * context wrapper and then inject. getContext and the layout inflater both hand out wrapped
 * contexts built by FragmentComponentManager. View models are created through Hilt's fragment
 * factory, which wraps the default one.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.app.linkplayer.ui.home.HomeFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created from the first attached context and reused afterwards; onAttach(Activity) rejects a
     * different activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so later attaches and any reentrant call skip injection.
     */
    public boolean injectionDone = false;

    public HiltBaseFragment() {
        super();
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, the attaching activity must be the one it was built for;
        // otherwise checkState throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no context and no wrapper exists yet; once a
        // wrapper exists, it is returned even if the fragment is detached.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Constructs and returns a wrapper Context for this layout inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the component manager and returns the component it holds.
     */
    @Override
    public final Object generatedComponent() {

        // The unlocked check skips the lock once the manager exists, and the second check inside
        // the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    public void inject() {
        // Requires the subclass to be a HomeFragment and the component to implement
        // HomeFragmentInjector; otherwise the casts throw ClassCastException.
        if (!injectionDone) {
            injectionDone = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }


    public final void ensureContextWrapper() {
        if (contextWrapper == null) {

            // Calls super.getContext because this class's getContext override calls
            // ensureContextWrapper and would recurse.
            Context context = super.getContext();

            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);

        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-injected view models are built by Hilt and other view
        // models fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
