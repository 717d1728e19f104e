/*
 * Drives a sticky-header list of transactions grouped into dated sections. The list can start with
 * a search-box row, and a footer row is added while searchActive is set. Section headers show each
 * section's header text. Item rows show the payer, order id, card icon, and a signed, colored
 * amount. The first section counts topPadding extra rows and the last one counts bottomPadding,
 * and binding subtracts topPadding to find the transaction. clearSearch, and reset through it,
 * removes the searchItem section and redraws the whole list.
 */
package app.transaction.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.footer.FooterBinding as FooterItemBinding
import app.merchant.model.Transaction
import app.transactions.adapter.HeaderViewHolder as TransactionSectionViewHolder
import app.transactions.adapter.TransactionType
import app.ui.binding.SearchBoxItemBinding
import app.ui.binding.TransactionItemBinding
import app.ui.binding.TwoTextViewsBinding
import app.ui2.getDimenPixelSize
import app.ui2.getDimenPixels
import app.ui2.getThemeColor
import app.ui3.CardIconResolver
import app.util.normalizeAmount
import app.util.trimTrailingZeros
import com.daltabex.payway.R
import listeners.PositionCallback
import org.zakariya.stickyheaders.SectioningAdapter

class TransactionSectionAdapter(
    items: ArrayList<SectionedAdapter.Section<Transaction>>,
    private val searchClickListener: View.OnClickListener,
    private val listener: PositionCallback<Transaction>
) : SectionedAdapter<Transaction>(items) {

    /**
     * Hint text shown in the disabled search-box row.
     */
    var searchHint: String = ""
    var query = ""
    /**
     * Decides whether getItemType returns the footer type and whether isContentItem excludes
     * searchItem's index.
     */
    var searchActive = false
    var hasSearchBox = false  // Track if search box is shown at top
    /**
     * Section that clearSearch removes from the list.
     */
    var searchItem: SectionedAdapter.Section<Transaction>? = null
    /**
     * Extra row counts added to the last section (bottom) and the first section (top) in
     * getSectionItemCount.
     */
    var bottomPadding = 0
    var topPadding = 0

    /** Rows placed above the transactions (1 while the search box heads the list). */
    var headerCount = 0

    /** Date header of the last section built, so the next page continues that section. */
    var lastHeader = ""


    override fun isContentItem(viewType: Int): Boolean {
        // A type of 0 is never content. While searching, a type equal to searchItem's index is not
        // content either; indexOf gives -1 when that section is absent.
        return !(viewType == 0 || (searchActive && viewType == sections.indexOf(this.searchItem)))
    }


    override fun getSectionItemCount(section: Int): Int {
        val count = sections[section].items.size
        return when (section) {
            // For example, 5 items with topPadding 1 count as 6. With only one section this branch
            // wins, so bottomPadding is then not added.
            0 -> topPadding + count
            sections.size - 1 -> bottomPadding + count
            else -> count
        }
    }

    override fun getItemType(position: Int): Int {
        return when {
            // Type 3 is the footer, 2 the search box, 1 a transaction row. While searching, an
            // argument equal to the last section index gets 3 even if a search box is shown.
            searchActive && position == sections.size - 1 -> 3
            position == 0 && hasSearchBox -> 2
            else -> 1
        }
    }


    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SectioningAdapter.ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> {
                val binding = SearchBoxItemBinding.inflate(inflater, parent)
                SearchBoxViewHolder(binding).apply {
                    val root = binding.root
                    // Padding is 16dp on the left, top and bottom and 8dp on the right.
                    root.setPadding(
                        root.context.getDimenPixels(R.dimen.space_16dp),
                        root.context.getDimenPixels(R.dimen.space_16dp),
                        root.context.getDimenPixels(R.dimen.space_8dp),
                        root.context.getDimenPixels(R.dimen.space_16dp)
                    )
                }
            }
            3 -> FooterViewHolder(FooterItemBinding.inflate(inflater, parent))
            else -> TransactionSectionViewHolder(
                TransactionItemBinding.inflate(
                    inflater,
                    parent
                )
            )
        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup): SectioningAdapter.HeaderViewHolder =
        HeaderViewHolder(
            TwoTextViewsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun bindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, section: Int) {
        (viewHolder as HeaderViewHolder).binding.firstText.text = sections[section].header
    }

    override fun bindItemViewHolder(
        viewHolder: SectioningAdapter.ItemViewHolder,
        section: Int,
        position: Int,
        viewType: Int
    ) {
        // The box is disabled, so taps reach the overlay, which calls searchClickListener.
        if (section == 0 && viewType == 2) {
            with(viewHolder as SearchBoxViewHolder) {
                binding.searchBox.apply {
                    setHint(searchHint)
                    setSearchBoxEnable(false)
                }
                binding.overlay.setOnClickListener(searchClickListener)
            }
        } else if (viewType == 1) {
            with(viewHolder as TransactionSectionViewHolder) {
                val sec = sections[section]
                // Rows in the first section are shifted by topPadding, so topPadding 1 and
                // position 3 read item 2. A position below topPadding gives a negative index, and
                // the row is left unbound.
                val index = if (section == 0) position - topPadding else position
                // The last section never counts as lastOfSection, so its final row keeps the
                // divider and no extra bottom padding.
                val lastOfSection = section != sections.lastIndex &&
                        index == sec.items.lastIndex
                val item = sec.items.getOrNull(index) ?: return
                binding.infoBinding.apply {
                    titleText.text = item.payer
                    subtitleText.text = item.orderId
                }

                val iconRes = CardIconResolver.resolveIconFor(
                    item.operationType,
                    item.transactionOperationType,
                    item.paymentMethod
                )
                binding.image.setImageResource(iconRes)

                val type = TransactionType.fromTypeCode(item.transactionOperationType)
                // The amount is the type's prefix followed by the normalized amount, with trailing
                // zeros trimmed for the currency.
                val amount = type.prefix + item.transactionAmount.normalizeAmount().trimTrailingZeros(
                    item.currency
                )
                // The currency code is drawn at 72 percent of the amount's text size.
                val currency = SpannableString(item.currency).apply {
                    setSpan(
                        RelativeSizeSpan(0.720f),
                        0, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.amountText.apply {
                    text = TextUtils.concat("$amount ", currency)
                    setTextColor(getThemeColor(type.textColor))
                }
                binding.divider.visibility = if (lastOfSection) View.GONE else View.VISIBLE
                binding.root.apply {
                    setPadding(
                        paddingLeft, paddingTop, paddingRight,
                        if (lastOfSection) getDimenPixelSize(R.dimen.space_16dp) else 0
                    )
                    // bindingAdapterPosition is read at click time, so it is the row's current
                    // position across the whole adapter, not its index in the section.
                    setOnClickListener { listener.accept2(bindingAdapterPosition, item) }
                }
            }
        }
    }

    fun clearSearch() {
        // Does nothing unless a search is active. It resets bottomPadding and redraws only when
        // searchItem is found in sections.
        if (searchActive) {
            searchActive = false
            bottomPadding = 0
            sections.indexOf(searchItem).takeIf { it >= 0 }?.let { index ->
                sections.removeAt(index)
                notifyDataSetChanged()
            }
        }
    }

    /** Ends a page load: the loading footer row is taken off again. */
    fun reset() = clearSearch()

    class SearchBoxViewHolder(val binding: SearchBoxItemBinding) : SectioningAdapter.ItemViewHolder(binding.root)

    class FooterViewHolder(binding: FooterItemBinding) : SectioningAdapter.ItemViewHolder(binding.root)


    class HeaderViewHolder(val binding: TwoTextViewsBinding)
        : SectioningAdapter.HeaderViewHolder(binding.root)
}
