/*
 * generatedComponent builds the ActivityComponentManager on first use and hands back its
 * component. inject casts that component to MainActivityInjector and injects this activity, then
 * skips later calls once injectionDone is set. onCreate injects before calling super.onCreate, so
 * injected fields are ready before the framework's creation work runs.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.main.MainActivityInjector;

import com.app.linkplayer.ui.MainActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for MainActivity that builds its component lazily and injects it before the activity is
 * created.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked creation in generatedComponent lets other threads see
     * only a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }
}
