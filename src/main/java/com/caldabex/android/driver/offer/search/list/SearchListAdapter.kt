/*
 * Binds saved searches and their offer counts to RecyclerView rows, keeping them in two parallel
 * lists that must stay index-aligned. When displayedLimit is set, only that many searches are
 * shown, followed by one "show more" row. Row taps, alert toggles, delete and edit go to listener,
 * while the show-more button goes to viewListener. Each mutating method changes both lists first
 * and then sends the matching notify call.
 */
package com.caldabex.android.driver.offer.search.list

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.extensions.bindView
import com.github.zagum.switchicon.SwitchIconView

/**
 * searches and offerCountList must have the same length, and index i of one belongs to index i of
 * the other; cardedItems picks the row layout.
 */
class SearchListAdapter(
        private val searches: MutableList<Search> = arrayListOf(),
        private val offerCountList: MutableList<Int> = arrayListOf(),
        private val cardedItems: Boolean = true,
        private val displayedLimit: Int? = null
) : RecyclerView.Adapter<SearchListAdapter.SearchViewHolder>() {

    var listener: SearchItemListener? = null
    var viewListener: ShowMoreListener? = null

    /**
     * With limit 3, five searches give 4 rows (three searches plus show-more), two searches give 2
     * rows, and exactly three searches give 3 rows with no show-more.
     */
    override fun getItemCount(): Int = when (displayedLimit) {
        null -> searches.size
        else -> if (displayedLimit < searches.size) displayedLimit + 1 else searches.size
    }

    /**
     * Only the position equal to displayedLimit is a show-more row; with a null limit no position
     * matches, so every row is an item.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        displayedLimit -> TYPE_SHOW_MORE
        else -> TYPE_ITEM
    }

    fun addSearch(search: Search, offerCount: Int) {
        val position = searches.size
        searches.add(position, search)
        offerCountList.add(offerCount)
        notifyItemInserted(position)
    }

    /**
     * The search is found through indexOf, which uses equals; a search not in the list gives -1,
     * and removeAt then throws IndexOutOfBoundsException.
     */
    fun removeSearch(search: Search, refreshAllItems: Boolean = false): Boolean {
        val position = searches.indexOf(search)
        searches.removeAt(position)
        offerCountList.removeAt(position)
        if (refreshAllItems) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
        }
        return searches.isEmpty()
    }

    /**
     * Looked up by equals like removeSearch; a null offerCount leaves the stored count unchanged.
     */
    fun updateSearch(search: Search, offerCount: Int?) {
        val position = searches.indexOf(search)
        searches[position] = search
        offerCount?.let { offerCountList[position] = it }
        notifyItemChanged(position)
    }

    /**
     * If the adapter was empty, the new rows are announced as a range insert, for example
     * notifyItemRangeInserted(0, 4) for four searches; otherwise the whole list is refreshed.
     */
    fun replaceSearches(searchAndCountList: List<Pair<Search, Int>>) {
        val oldList = searches.isEmpty()
        searches.clear()
        offerCountList.clear()
        for (pair in searchAndCountList) {
            pair.first.also { searches.add(it) }
            pair.second.also { offerCountList.add(it) }
        }
        if (oldList) {
            notifyItemRangeInserted(0, searchAndCountList.size)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * The click listener captures the search and count from this bind, so rebinding a recycled
     * holder replaces it; show-more rows bind with no data.
     */
    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_ITEM) {
            val search = searches[position]
            val offerCount = offerCountList[position]
            holder.itemView.setOnClickListener { listener?.onSearchClick(search, offerCount) }
            holder.bind(search, offerCount)
        } else if (holder.itemViewType == TYPE_SHOW_MORE) {
            holder.bind()
        }
    }

    /**
     * Any view type other than show-more gets a search row, carded or plain depending on
     * cardedItems.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val holder: SearchViewHolder
        if (viewType != TYPE_SHOW_MORE) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(if (cardedItems) R.layout.item_offers_search_with_card else R.layout.item_offers_search, parent, false)
            holder = SearchItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_show_more, parent, false)
            holder = ShowMoreViewHolder(view)
        }
        return holder
    }

    companion object {
        private const val TYPE_ITEM = 100
        private const val TYPE_SHOW_MORE = 200
    }

    /**
     * One popup menu is built per holder, and bind resets all listeners so they act on the search
     * currently shown.
     */
    inner class SearchItemViewHolder(itemView: View) : SearchViewHolder(itemView) {

        private val titleView by itemView.bindView<TextView>(R.id.title_tv)
        private val countView by itemView.bindView<TextView>(R.id.count_tv)
        private val alertSwitch by itemView.bindView<SwitchIconView>(R.id.alert_switch)
        private val menuButton by itemView.bindView<ImageButton>(R.id.menu_btn)
        /**
         * Captured at creation so a recycled row can drop the grey zero-count style when it is
         * bound again.
         */
        private val defaultCountTextColors = countView.textColors

        private val popupMenu: PopupMenu = PopupMenu(ContextThemeWrapper(itemView.context, R.style.popupMenuStyle), menuButton)

        init {
            setupMenu()
            menuButton.setOnClickListener { popupMenu.show() }
        }

        private fun setupMenu() {
            // Forces the popup menu to show item icons through its internal popup helper.
            fun PopupMenu.enableIcon() {
                // Reflection looks up the private mPopup field and calls setForceShowIcon(true) on
                // it; any failure is only printed, and the menu then shows without forced icons.
                try {
                    for (field in javaClass.declaredFields) {
                        if ("mPopup" == field.name) {
                            field.isAccessible = true
                            val menuPopupHelper = field.get(this)
                            val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                            val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                            setForceIcons.invoke(menuPopupHelper, true)
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            popupMenu.enableIcon()
            popupMenu.menuInflater.inflate(R.menu.popup_menu_saved_search, popupMenu.menu)
        }

        /**
         * Item rows are always bound with a search; a null search throws at the !! dereferences.
         */
        override fun bind(search: Search?, offerCount: Int?) {
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_delete -> listener?.deleteSearch(search!!)
                    R.id.action_edit -> listener?.editSearch(search!!)
                }
                true
            }
            // The icon is flipped first, and its new state is sent as a copy of the search; the
            // adapter's stored search is not changed here.
            alertSwitch.setOnClickListener {
                val switchView = it as SwitchIconView
                switchView.switchState()
                listener?.toggleAlert(search!!.copy(enableNotif = switchView.isIconEnabled))
            }
            titleView.text = search?.name
            alertSwitch.setIconEnabled(search!!.enableNotif, false)
            countView.text = offerCount.toString()
            // A zero count turns the text grey and tints the badge background light grey with
            // SRC_IN; the else branch undoes both, because holders are recycled.
            if (offerCount == 0) {
                countView.setTextColor(ContextCompat.getColor(countView.context, R.color.grey))
                val background = countView.background
                background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(countView.context, R.color.lightGrey), BlendModeCompat.SRC_IN)
                countView.background = background
            } else {
                countView.setTextColor(defaultCountTextColors)
                countView.background?.colorFilter = null
            }
        }
    }

    inner class ShowMoreViewHolder(itemView: View) : SearchViewHolder(itemView) {

        private val showMoreButton by itemView.bindView<Button>(R.id.show_more_btn)

        override fun bind(search: Search?, offerCount: Int?) {
            // For example, five searches with limit 3 show "2" more. The !! holds because this
            // type is only created at position == displayedLimit.
            val count = searches.size - displayedLimit!!
            showMoreButton.text = itemView.context.getString(R.string.dashboard_action_show_more_saved_searches, count)
            showMoreButton.setOnClickListener { viewListener?.openSearchList() }
        }
    }

    abstract inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The null defaults let show-more rows call bind() with no arguments.
         */
        abstract fun bind(search: Search? = null, offerCount: Int? = null)
    }

    interface SearchItemListener {
        fun onSearchClick(search: Search, offerCount: Int?)
        fun toggleAlert(search: Search)
        fun deleteSearch(search: Search)
        fun editSearch(search: Search)
    }

    interface ShowMoreListener {
        fun openSearchList()
    }
}
