/*
 * Builds the intro pager widget: a swipeable page area, a row of indicator dots and a skip/start
 * text. init inflates the layout into this view and attaches the adapter, page transformer and
 * page change callback. setPages then loads the pages and adds the dots. The companion extensions
 * let code outside the class reach the private dot and label updates when a page is selected.
 */
package com.daltabex.payway.feature.introduction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.intro.IntroPageChangeCallback
import app.intro.IntroPageTransformer
import app.ui.binding.PagerLayoutBinding
import com.daltabex.payway.R

class IntroViewPager(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding by lazy {
        getViewBinding()
    }

    private val pages: ArrayList<IntroPagerAdapter.Page> = ArrayList()
    private val adapter: IntroPagerAdapter = IntroPagerAdapter(pages)

    @JvmField var skipListener: OnClickListener? = null

    /**
     * Builds a new params object on every read, so each dot gets its own, with 8 pixel left and
     * right margins.
     */
    private val indicatorLayoutParams: LinearLayout.LayoutParams
        get() = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        ).run {
            setMargins(8, 0, 8, 0)
            this
        }

    /**
     * Must stay below the adapter declaration: property initializers and init blocks run in source
     * order, so adapter is already set when pager.adapter reads it.
     */
    init {
        with(binding) {
            pager.adapter = adapter

            pager.setPageTransformer(IntroPageTransformer())
            setCurrentIndicator(DEFAULT_VALUE)
            pager.registerOnPageChangeCallback(IntroPageChangeCallback(this@IntroViewPager))

            title.setOnClickListener {
                skipListener?.onClick(binding.title)
            }
        }
    }

    override fun onDetachedFromWindow() {
        skipListener = null
        super.onDetachedFromWindow()
    }

    private fun getViewBinding(): PagerLayoutBinding {
        return PagerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setPages(pages: List<IntroPagerAdapter.Page>) {
        adapter.items.addAll(pages)
        adapter.notifyDataSetChanged()

        val totalPager = this.pages.size
        for (i in 0 until totalPager) {
            // Each new dot starts active; setCurrentIndicator switches all but one to inactive.
            ImageView(context).run {
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_indicator_active))
                layoutParams = indicatorLayoutParams
                binding.container.addView(this)
            }
        }
    }

    private fun setCurrentIndicator(currentPosition: Int) {
        val total = binding.container.childCount
        // With three dots and position 1, dots 0 and 2 become inactive and dot 1 active; every
        // container child is assumed to be an ImageView.
        for (i in 0 until total) {
            (binding.container.getChildAt(i) as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (i == currentPosition) {
                        R.drawable.shape_indicator_active
                    } else {
                        R.drawable.shape_indicator_inactive
                    }
                )
            )
        }
    }

    fun setOnSkipOrStartedListener(listener: OnClickListener) {
        skipListener = listener
    }

    private fun setAction(currentPage: Int) {
        // With four pages, position 3 shows the start text and positions 0 to 2 show skip.
        binding.title.text = when (currentPage) {
            pages.size - 1 -> context.getString(R.string.intro_action_start)
            else -> context.getString(R.string.text_skip)
        }
    }

    companion object {
        const val INIT_FLAG = 0

        private const val DEFAULT_VALUE: Int = 0

        fun IntroViewPager.onPageSelectedIndicator(position: Int) = setCurrentIndicator(position)

        fun IntroViewPager.onPageSelectedAction(position: Int) = setAction(position)
    }
}
