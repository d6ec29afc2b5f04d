/*
 * Hosts the navigation graph and, when started by a share intent, opens the player screen with the
 * shared link. It saves a flag so that recreation does not open the player again.
 */
package com.app.linkplayer.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.app.linkplayer.R

class MainActivity : BaseActivity() {
    /**
     * A flag to make sure we only launch one PlayerFragment.
     */
    private var isPlayerInstanceLaunched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Restores the flag after recreation, so a share intent that is still attached does not
        // navigate a second time.
        savedInstanceState?.run { isPlayerInstanceLaunched = getBoolean(IS_PLAYER_INSTANCE_LAUNCHED) }

        when (intent.action) {
            Intent.ACTION_SEND -> if (!isPlayerInstanceLaunched) {
                isPlayerInstanceLaunched = !isPlayerInstanceLaunched
                // Takes a "video_url" extra first and falls back to the shared text; the value may
                // still be null.
                val videoUrl = intent.getStringExtra("video_url") ?: intent.getStringExtra(Intent.EXTRA_TEXT)
                val bundle = bundleOf("video_url" to videoUrl)
                val navHostFragment =
                        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val navController = navHostFragment.navController
                navController.navigate(R.id.playerFragment, bundle)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written here so that the restore in onCreate sees it.
        outState.putBoolean(IS_PLAYER_INSTANCE_LAUNCHED, isPlayerInstanceLaunched)
    }

    companion object {
        const val IS_PLAYER_INSTANCE_LAUNCHED = "IS_PLAYER_INSTANCE_LAUNCHED"
    }
}
