package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.StateChecks;

import com.app.linkplayer.ui.home.HomeFragment;

import component.GeneratedComponentOwner;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodels.ViewModelFactories;

/**
 * Base for HomeFragment that builds its component lazily and injects it when the fragment is
 * attached.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentOwner {

    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public HiltBaseFragment() {
        super();
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        K = true;
        // Rejects a second attach to a different activity than the one the existing wrapper was
        // built from. A retained fragment would otherwise keep the old context.
        StateChecks.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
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
    public Context l() {
        // Returns null only when neither a base context nor a wrapper exists. Otherwise callers
        // always get the wrapper, never the raw context.
        if (super.l() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }


    @Override
    public LayoutInflater S(Bundle savedInstanceState) {
        LayoutInflater inflater = super.S(savedInstanceState);
        // Constructs and returns a wrapper Context for this layout inflater.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the component manager and returns the component it holds.
     */
    @Override
    public final Object generatedComponent() {

        // Double-checked locking. componentManager is volatile, so the check under the lock sees a
        // manager made by another thread, and only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.e();
    }


    public void inject() {
        // The flag makes inject run once, since both onAttach overloads call it. The casts fail if
        // the component does not implement HomeFragmentInjector or this is not a HomeFragment.
        if (!injectionDone) {
            injectionDone = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }


    public final void ensureContextWrapper() {
        // The wrapper is built once and reused on every later attach.
        if (contextWrapper == null) {

            Context context = super.l();

            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);

        }
    }


    @Override
    public ViewModelProvider.Factory m() {
        return ViewModelFactories.forFragment(this, super.m());
    }
}
