/*
 * Shows the saved video list with search, swipe-to-delete and an add button, backed by
 * HomeViewModel. onCreateView binds the layout, registers observers for the view model's status
 * and video data, wires click and swipe actions that receive this fragment, and starts the first
 * load. The search box reloads all videos on an empty submit and searches otherwise. The binding
 * lives only between onCreateView and onDestroyView.
 */
package com.app.linkplayer.ui.home

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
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
     * Null outside the view's lifetime, so every use goes through a safe call.
     */
    private var binding: FragmentHomeBinding? = null
    val viewModel: HomeViewModel by viewModels()

    /**
     * Created once per fragment instance, so the same adapter is reattached to each new list after
     * view recreation.
     */
    val adapter: VideoListAdapter by lazy { VideoListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        binding = FragmentHomeBinding.bind(view)

        // Tied to viewLifecycleOwner rather than the fragment, so a recreated view does not leave
        // earlier observers delivering to a released binding.
        viewModel.status.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        viewModel.videos.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))

        binding?.run {
            insertVideoFav.setOnClickListener(
                ClickDispatcher(
                    this@HomeFragment
                )
            )

            adapter.onVideoClickListener = PlayVideoAction(this@HomeFragment)
            val layoutManager = LinearLayoutManager(requireContext())
            videosList.layoutManager = layoutManager
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                layoutManager.orientation
            )
            videosList.addItemDecoration(dividerItemDecoration)
            videosList.adapter = adapter

            val deleteIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete)
            val deleteColor = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.red))

            val callback = IconSwipeCallback(deleteIcon, deleteColor, DeleteVideoAction(this@HomeFragment))
            val itemTouchHelper = ItemTouchHelper(callback)

            // Attach the swipe helper to the list, detaching it from any previous list first
            itemTouchHelper.attachToRecyclerView(videosList)
        }

        // Launched in the view model's scope, so the load is not cancelled with the view; it
        // reruns on each view creation.
        viewModel.viewModelScope.launch { viewModel.loadVideos() }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        // The cast throws if the item is missing or has no SearchView action view, since the safe
        // call then yields null.
        val searchView = menu.findItem(R.id.search_action)?.actionView as SearchView
        searchView.apply {
            queryHint = getString(R.string.search_hint)
            setIconifiedByDefault(true)
        }

        searchView.setOnQueryTextListener(searchListener)
    }

    private val searchListener = object : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            if (query.isNullOrEmpty())
                viewModel.viewModelScope.launch { viewModel.loadVideos() }
            else
                viewModel.viewModelScope.launch { viewModel.searchVideos(query) }
            // Returning false leaves the SearchView's default submit handling in place.
            return false
        }

        // Typing does nothing; filtering happens only on submit.
        override fun onQueryTextChange(newText: String?) = false
    }
}
