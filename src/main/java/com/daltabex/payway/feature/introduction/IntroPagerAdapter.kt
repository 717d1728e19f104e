/*
 * Supplies the intro pager's pages. Each holder inflates one item layout into an IntroBinding, and
 * binding copies the page's title, description and logo into it.
 */
package com.daltabex.payway.feature.introduction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IntroBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import com.daltabex.payway.R

class IntroPagerAdapter(
    page: ArrayList<Page>
) : BaseListAdapter<IntroPagerAdapter.Page, RecyclerView.ViewHolder>(page) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return PageViewHolder(
            binding = IntroBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_intro_view_pager,
                    parent, false
                )
            )
        )
    }

    /**
     * The cast to PageViewHolder holds because createItemViewHolder only returns that type;
     * another view type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PageViewHolder).binding.apply {
            val page = items[position]

            titleText.setText(page.title)
            descText.setText(page.description)
            imageView.setImageResource(page.logo)
        }
    }

    /**
     * Logo is a drawable resource id; title and description are already resolved strings.
     */
    data class Page(
        @DrawableRes val logo: Int,
        val title: String,
        val description: String
    )

    inner class PageViewHolder(
        val binding: IntroBinding
    ) : BaseViewHolder(binding)
}
