/*
 * Shows one image resource scaled to screen width with pinch zoom and keeps the zoom level across
 * state saves. onViewCreated binds the view, loads the image and builds the zoom handler, which
 * onSaveInstanceState and onViewStateRestored both read, so both depend on onViewCreated having
 * run.
 */
package app.cashback.ui3

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import app.ui.binding.TwoIconBinding
import app.cashier.ui.ImageZoomGestureHandler
import app.ui2.MultiTouchListener
import app.ui2.getScreenWidth

class ImagePreviewFragment : BaseFragment<BaseViewModel>(
    BaseViewModel::class,
    R.layout.fragment_preview_image
) {

    lateinit var binding: TwoIconBinding

    internal lateinit var viewScaleGestureDetector: ImageZoomGestureHandler

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("ARG_SCALE_FACTOR", viewScaleGestureDetector.scale)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = TwoIconBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // ARG_IMAGE must hold a resource id.
        val requestCreator = Picasso.get().load(requireArguments().getInt("ARG_IMAGE"))
        // A height of 0 lets Picasso keep the aspect ratio when fitting the width.
        requestCreator.resize(requireActivity().getScreenWidth(), 0)
        requestCreator.into(binding.secondIcon, null)
        viewScaleGestureDetector = ImageZoomGestureHandler(requireContext(), binding.secondIcon)
        binding.root.setOnTouchListener(MultiTouchListener(1, this))
        // The first icon finishes the host activity, not only this fragment.
        binding.firstIcon.setOnClickListener { requireActivity().finish() }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            // A missing scale falls back to 1.0.
            val scale = getFloat("ARG_SCALE_FACTOR", 1.0f)
            viewScaleGestureDetector.animateScale(scale)
        }
    }

    companion object {
        const val INIT_FLAG = 0

        const val INITIAL_INDEX = 0
    }
}
