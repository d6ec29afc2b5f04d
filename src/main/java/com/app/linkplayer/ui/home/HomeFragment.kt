package com.app.linkplayer.ui.home

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.q_2
import androidx.recyclerview.widget.t_2
import app.ui.VideoListAdapter
import app.ui.home.ClickDispatcher
import app.ui.home.DeleteVideoAction
import app.ui.home.HiltBaseFragment
import app.ui.home.ObserverDispatcher
import app.ui.home.PlayVideoAction
import app.ui.swipe.IconSwipeCallback
import com.app.linkplayer.R
import com.app.linkplayer.databinding.FragmentHomeBinding
import kotlinx.coroutines.launch

class HomeFragment : HiltBaseFragment() {

    /**
     * The binding exists only between onCreateView and onDestroyView, so every use must go through
     * a null check.
     */
    private var binding: FragmentHomeBinding? = null
    private val viewModel: HomeViewModel by viewModels()

    private val adapter: VideoListAdapter by lazy { VideoListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        binding = FragmentHomeBinding.bind(view)

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // even though the fragment stays.
        viewModel.status.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
        viewModel.videos.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))

        binding?.run {
            insertVideoFav.setOnClickListener(
                ClickDispatcher(
                    this@HomeFragment
                )
            )

            adapter.onVideoClickListener = PlayVideoAction(this@HomeFragment)
            val layoutManager = LinearLayoutManager(g0())
            videosList.layoutManager = layoutManager
            val dividerItemDecoration = q_2(
                g0(),
                layoutManager.orientation
            )
            videosList.g(dividerItemDecoration)
            videosList.adapter = adapter

            val deleteIcon = d0.a_2.b_2.b(g0(), R.drawable.ic_delete)
            val deleteColor = ColorDrawable(d0.a_2.a(g0(), R.color.red))

            val callback = IconSwipeCallback(deleteIcon, deleteColor, DeleteVideoAction(this@HomeFragment))
            val itemTouchHelper = t_2(callback)

            // Attach the swipe helper to the list, detaching it from any previous list first
            val recyclerView = videosList
            val previous = itemTouchHelper.r
            // Attaching to the list it already holds does nothing. Otherwise the old list is fully
            // released before the new one is wired.
            if (previous != recyclerView) {
                if (previous != null) {
                    previous.b0(itemTouchHelper)
                    val attached = itemTouchHelper.r
                    val touchListener = itemTouchHelper.z
                    attached.x.remove(touchListener)
                    if (attached.y == touchListener) {
                        attached.y = null
                    }
                    itemTouchHelper.r.J?.remove(itemTouchHelper)
                    var size = itemTouchHelper.p.size
                    while (--size >= 0) {
                        val recoverAnimation = itemTouchHelper.p[0]
                        recoverAnimation.g.cancel()
                        itemTouchHelper.m.a(recoverAnimation.e)
                    }
                    // The pending recover animations are cancelled above and then dropped here, so
                    // none of them replays on the new list.
                    itemTouchHelper.p.clear()
                    itemTouchHelper.w = null
                    val velocityTracker = itemTouchHelper.t
                    // A recycled tracker must not be used again, so it is nulled right after
                    // recycling.
                    if (velocityTracker != null) {
                        velocityTracker.recycle()
                        itemTouchHelper.t = null
                    }
                    val gestureListener = itemTouchHelper.y
                    if (gestureListener != null) {
                        gestureListener.h = false
                        itemTouchHelper.y = null
                    }
                    if (itemTouchHelper.x_3 != null) {
                        itemTouchHelper.x_3 = null
                    }
                }
                itemTouchHelper.r = recyclerView
                if (recyclerView != null) {
                    val resources = recyclerView.resources
                    // These swipe velocity thresholds and the touch slop come from the new list's
                    // resources and context, so they are read after it is stored.
                    itemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity)
                    itemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity)
                    itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.context).scaledTouchSlop
                    itemTouchHelper.r.g(itemTouchHelper)
                    itemTouchHelper.r.x.add(itemTouchHelper.z)
                    val attached = itemTouchHelper.r
                    // The list is created on the first attach and reused after that.
                    if (attached.J == null) {
                        attached.J = ArrayList()
                    }
                    attached.J.add(itemTouchHelper)
                    itemTouchHelper.y = itemTouchHelper.e_2()
                    // The gesture detector needs the listener created just above, so the order
                    // matters.
                    itemTouchHelper.x_3 = m0.e_2(itemTouchHelper.r.context, itemTouchHelper.y)
                }
            }
        }

        // This runs on every view creation, so the list reloads each time the view is rebuilt.
        viewModel.viewModelScope.launch { viewModel.loadVideos() }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        o0(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        // The non-null cast throws unless menu_main has a search_action item with a SearchView
        // action view.
        val searchView = menu.findItem(R.id.search_action)?.actionView as SearchView
        searchView.apply {
            queryHint = E(R.string.search_hint)
            setIconifiedByDefault(true)
        }

        searchView.setOnQueryTextListener(searchListener)
    }

    private val searchListener = object : SearchView.l_2 {

        override fun a(query: String?): Boolean {
            // A null or empty query reloads the full list instead of running a search.
            if (query.isNullOrEmpty())
                viewModel.viewModelScope.launch { viewModel.loadVideos() }
            else
                viewModel.viewModelScope.launch { viewModel.searchVideos(query) }
            return false
        }

        // This always returns false and starts no load.
        override fun b(newText: String?) = false
    }
}
