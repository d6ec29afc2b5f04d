/*
 * Shows a form whose URL field is prefilled from the "video_url" argument, and builds an
 * InsertBinding from six required child views of the inflated layout. State updates go to a
 * StateObserver and insert-button clicks to a ClickDispatcher, and both are built on this
 * fragment. The binding is public and is nulled in onDestroyView, so it holds views only between
 * onCreateView and onDestroyView.
 */
package com.app.linkplayer.ui.insert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.app.linkplayer.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.InsertBinding
import app.ui.home.ClickDispatcher
import insertscreen.BaseInsertFragment
import insertscreen.StateObserver

class InsertFragment : BaseInsertFragment() {

    @JvmField
    var binding: InsertBinding? = null

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation while
     * the fragment lives.
     */
    val viewModel: InsertViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_insert, container, false)
        // Each lookup throws the exception from missingView when its id is absent, so a layout
        // without any of the six views fails here, naming the resource.
        val appLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.app_logo)
            ?: throw missingView(view, R.id.app_logo)
        val insertButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.insert_button)
            ?: throw missingView(view, R.id.insert_button)
        val videoTitleEdit = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.video_title_edit)
            ?: throw missingView(view, R.id.video_title_edit)
        val videoTitleLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.video_title_layout)
            ?: throw missingView(view, R.id.video_title_layout)
        val videoUrlEdit = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.video_url_edit)
            ?: throw missingView(view, R.id.video_url_edit)
        val videoUrlLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.video_url_layout)
            ?: throw missingView(view, R.id.video_url_layout)
        // The cast requires fragment_insert's root to be a RelativeLayout, or it throws
        // ClassCastException.
        binding = InsertBinding(
            view as RelativeLayout,
            appLogo,
            insertButton,
            videoTitleEdit,
            videoTitleLayout,
            videoUrlEdit,
            videoUrlLayout
        )
        // The fragment must be opened with a String under VIDEO_URL, because the cast throws if
        // the argument or the bundle is missing.
        val videoUrl = arguments?.get(VIDEO_URL) as String
        binding!!.videoUrlEdit.setText(videoUrl)
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so a
        // new view gets a new observer.
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        binding!!.insertButton.setOnClickListener(ClickDispatcher(this))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        const val INITIAL_STATE = 0

        /**
         * PlayerFragment uses the same key when it navigates here with the URL being played.
         */
        private const val VIDEO_URL = "video_url"
    }
}
