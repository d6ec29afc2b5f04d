/*
 * Plays the video at the "video_url" argument in ExoPlayer and requests interstitial ads as
 * playback becomes ready, ends or jumps. onCreate picks full screen when the display is wider than
 * tall, and otherwise a save menu that opens the insert screen with the same URL. Each
 * onCreateView builds a new player, restoring position, play state and the ad flag either from the
 * saved bundle or from the fields onDestroyView filled. Player events call launchAd, which hands
 * each loaded ad to an AdLoadListener built on this fragment.
 */
package com.app.linkplayer.ui.player

import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.app.linkplayer.R
import com.app.linkplayer.databinding.FragmentPlayerBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.math.abs
import playerscreen.AdLoadListener
import playerscreen.BasePlayerFragment

class PlayerFragment : BasePlayerFragment() {

    private var binding: FragmentPlayerBinding? = null

    /**
     * Assigned only in onCreateView, which is why onSaveInstanceState checks isInitialized before
     * reading it.
     */
    private lateinit var exoPlayer: SimpleExoPlayer

    var interstitialAd: InterstitialAd? = null

    /**
     * These three fields carry playback across view recreation in memory and across fragment
     * recreation through the saved bundle.
     */
    private var trackPosition = 0L

    private var isPlaying = false

    /**
     * Stays true for the fragment's life once the ready-state ad is requested, and is saved so
     * recreation does not request it again.
     */
    private var isAdsLaunched = false

    /**
     * One request object is reused for every ad load.
     */
    private val adRequest = AdRequest(AdRequest.Builder())

    private lateinit var videoUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 30 and up the display comes from the context, which can be null; size then stays
        // 0×0, and because 0 > 0 is false, the save-menu branch runs. At 1920×1080 the full-screen
        // branch runs.
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.display
        } else {
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay
        }
        val size = Point()
        display?.getSize(size)
        val width = size.x
        val height = size.y
        if (width > height) {
            // Force full screen
            val window = requireActivity().window
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // Hide the action bar
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        } else {
            // Show the save menu
            setHasOptionsMenu(true)
        }
        // Throws if the fragment is opened without a String under VIDEO_URL.
        videoUrl = arguments?.get(VIDEO_URL) as String
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_player, container, false)
        val indicator = ViewBindings.findChildViewById<ProgressBar>(view, R.id.indicator)
            ?: throw missingView(view, R.id.indicator)
        val playerView = ViewBindings.findChildViewById<StyledPlayerView>(view, R.id.player_view)
            ?: throw missingView(view, R.id.player_view)
        binding = FragmentPlayerBinding(view as RelativeLayout, indicator, playerView)
        // Without a saved bundle, the fields keep the values from the last onDestroyView, or 0 and
        // false on a first open.
        if (savedInstanceState != null) {
            trackPosition = savedInstanceState.getLong(TRACK_POSITION)
            isPlaying = savedInstanceState.getBoolean(IS_PLAYING)
            isAdsLaunched = savedInstanceState.getBoolean(IS_ADS_LAUNCHED)
        }
        exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // STATE_READY can recur after buffering, and the flag limits its ad to the first
                // time, while STATE_ENDED requests an ad on every end.
                when (state) {
                    Player.STATE_READY -> {
                        binding!!.indicator.visibility = View.GONE
                        if (!isAdsLaunched) {
                            launchAd(PLAYBACK_AD_UNIT_ID)
                            isAdsLaunched = true
                        }
                    }
                    Player.STATE_ENDED -> launchAd(END_AD_UNIT_ID)
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                val old = oldPosition.positionMs
                val new = newPosition.positionMs
                // Jumps either way over 15 s request an ad, e.g. 10 000 ms to 40 000 ms gives 30
                // 000. This is not limited by isAdsLaunched. The restoring seek, made while the
                // player is still idle, is no jump.
                if (abs(new - old) > 15_000 && exoPlayer.playbackState != Player.STATE_IDLE) {
                    launchAd(PLAYBACK_AD_UNIT_ID)
                }
            }
        })
        binding!!.playerView.player = exoPlayer
        // The new player's playlist starts empty, so this item becomes its only entry.
        val mediaItem = MediaItem.Builder().setUri(Uri.parse(videoUrl)).build()
        exoPlayer.addMediaItems(Int.MAX_VALUE, listOf(mediaItem))
        // The seek is made before prepare, so loading starts at the kept position.
        exoPlayer.seekTo(trackPosition)
        // A fresh open stays paused. Playback resumes only if it was playing when state was saved
        // or the last view was destroyed.
        exoPlayer.playWhenReady = false
        exoPlayer.prepare()
        // Stays visible until the listener hides it on STATE_READY.
        binding!!.indicator.visibility = View.VISIBLE
        if (isPlaying) {
            exoPlayer.playWhenReady = true
        }
        return binding!!.root
    }

    /**
     * A new player is built in every onCreateView, so each one is released with its view, after
     * its position and play state are kept for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        trackPosition = exoPlayer.currentPosition
        isPlaying = exoPlayer.isPlaying
        exoPlayer.release()
    }

    /**
     * Returning false for other items leaves them for other menu handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_action) {
            val args = bundleOf(VIDEO_URL to videoUrl)
            findNavController().navigate(R.id.action_playerFragment_to_insertFragment, args)
            return true
        }
        return false
    }

    /**
     * Called only when setHasOptionsMenu(true) ran, that is, when the display was not wider than
     * tall.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If no view was ever created, nothing is saved, and recreation restores 0 and false.
        if (this::exoPlayer.isInitialized) {
            outState.putLong(TRACK_POSITION, exoPlayer.currentPosition)
            outState.putBoolean(IS_PLAYING, exoPlayer.isPlaying)
            outState.putBoolean(IS_ADS_LAUNCHED, isAdsLaunched)
        }
    }

    /**
     * Each call starts a separate load, so ready, end and seek events can each request an ad.
     */
    private fun launchAd(adUnitId: String) {
        val adLoadListener = AdLoadListener(this)
        InterstitialAd.load(requireContext(), adUnitId, adRequest, adLoadListener)
    }

    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        /**
         * InsertFragment reads the URL under the same key.
         */
        private const val VIDEO_URL = "video_url"

        private const val TRACK_POSITION = "track_position"

        private const val IS_PLAYING = "is_playing"

        private const val IS_ADS_LAUNCHED = "is_ads_launched"

        private const val PLAYBACK_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

        private const val END_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111"
    }
}
