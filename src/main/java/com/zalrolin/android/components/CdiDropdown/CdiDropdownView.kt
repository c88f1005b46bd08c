/*
 * Implements a dropdown-style view that shows a title or the selected item's text, and opens a
 * bottom sheet listing the items of an ItemListAdapter when tapped. The view watches the adapter
 * through a DataSetObserver, so a selection that drops out of the list falls back to the first
 * item. The sheet fragment wraps the same adapter in a RecyclerView adapter that forwards its
 * change notifications. A tap in the sheet comes back through onBottomSheetItemClicked, which
 * updates the shown text and calls the listener. Taps do nothing until setAdapter has supplied an
 * adapter with items.
 */
package com.zalrolin.android.components.CdiDropdown

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttrIds
import app.ui.binding.CdiDropdownBinding
import app.dialogs.BaseBottomSheetFragment
import app.listadapter.ItemListAdapter
import app.listadapter.ItemViewHolder
import app.util.bindView
import app.util.emptyString
import app.util.findAppCompatActivity
import app.util.getSoftInputMode
import app.util.setSoftInputMode2

/**
 * @constructor Creates an instance of the CdiDropdownView view
 * @param context - the context to create the view with
 */
class CdiDropdownView(
  context: Context,
  attrSet: AttributeSet?,
  defStyleID: Int
) : ConstraintLayout(context, attrSet, defStyleID) {

  /**
   * Constructor used by XML inflation; it takes default styling from the CdiDropdownStyle theme
   * attribute.
   */
  constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.CdiDropdownStyle)

  companion object

  private var itemSelectedListener: ((Any, String?) -> Unit)? = null
  /**
   * True when the current selection was not an element of the adapter's list at the moment it was
   * set; ensureSelectionValid leaves such a selection in place instead of resetting it.
   */
  private var noMatchingItem = false
  var selectedItem: Any? = null
  /**
   * Every assignment recomputes noMatchingItem by an equality search of the current list; with no
   * adapter the list is empty, so any value counts as unmatched.
   */
  private set(value) {
    field = value
    val existingItem = listAdapter?.listItems.orEmpty().find { it == value }
    noMatchingItem = existingItem == null
  }

  var listAdapter: ItemListAdapter? = null
  private set

  private val selectedTextView: TextView by bindView(R.id.cdidropdown_selected_text)

  private val caretImageView: ImageView by bindView(R.id.cdidropdown_toggle_caret)

  /**
   * Serves as placeholder text, shown only while nothing is selected, and is also passed to the
   * sheet as its title.
   */
  var listTitle: String = String.emptyString()
  set(value) {
    field = value

    if (selectedItem == null) {
      selectedTextView.text = field
    }
  }

  /**
   * Rechecks the selection whenever the adapter reports a data change.
   */
  private val adapterObserver: DataSetObserver = object : DataSetObserver() {
    override fun onChanged() {
      ensureSelectionValid()
    }
  }

  var showCaret: Boolean
  get() = caretImageView.visibility == View.VISIBLE
  set(value) {
    // GONE rather than INVISIBLE, so a hidden caret takes up no layout space.
    caretImageView.visibility = if (value) View.VISIBLE else View.GONE
  }

  init {
    View.inflate(context, R.layout.view_cdi_dropdown, this)

    // Values are read by index from toolbarAttrs: 2 is the title, 3 the caret visibility (shown by
    // default), 1 the text color and 0 the caret tint.
    val a = context.obtainStyledAttributes(attrSet, StyleableAttrIds.toolbarAttrs)

    listTitle = a.getString(2) ?: String.emptyString()
    showCaret = a.getBoolean(3, true)

    a.getColorStateList(1)?.also {
      selectedTextView.setTextColor(it)
    }

    a.getColor(0, R.attr.colorPrimary).also {
      caretImageView.imageTintList = ColorStateList.valueOf(it)
    }

    // Must come after every read, since the typed array is returned to a shared pool.
    a.recycle()
  }

  /**
   * Null whenever nothing is selected, even though the text view is then showing the title.
   */
  val selectedText: String?
  get() = if (selectedItem == null) null else selectedTextView.text.toString()

  /**
   * Select an item within the dropdown
   * @param item The item to select, replaced by the equal item of the list if there is one
   * @param itemText The text to show, defaults to the adapter's text for the item
   */
  fun selectItemWithText(item: Any, itemText: String? = null) {
    // Stores the list's own equal element when there is one, so a copy equal to list item B is
    // replaced by B itself; the listener is not called here.
    val existingItem = listAdapter?.listItems.orEmpty().find { it == item } ?: item
    selectedItem = existingItem
    // The text falls back from the explicit text, to the adapter's text, to toString().
    val displayText = itemText ?: listAdapter?.getItemText(existingItem) ?: item.toString()
    selectedTextView.text = displayText
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    selectedTextView.text = listTitle
    setOnClickListener {
      showListDialog()
    }
  }

  /**
   * Sets the adapter used to create the containing list
   */
  fun setAdapter(adapter: ItemListAdapter) {
    // Unregistering from the previous adapter first stops its later changes from resetting this
    // view's selection.
    listAdapter?.removeDataSetObserver(adapterObserver)
    adapter.registerDataSetObserver(adapterObserver)
    listAdapter = adapter
    // Rechecks a selection made before this adapter was attached against its list.
    ensureSelectionValid()
  }

  override fun setEnabled(enabled: Boolean) {
    selectedTextView.isEnabled = enabled
    // At 96 out of 255, the disabled background is drawn at about 38% opacity.
    background.alpha = if (enabled) 255 else 96
    super.setEnabled(enabled)
  }

  fun setOnItemSelectedListener(listener: ((Any, String?) -> Unit)?) {
    itemSelectedListener = listener
  }

  fun setSelectedPosition(position: Int?) {
    // A null position is treated as the first item.
    val position = position ?: 0
    val item = listAdapter?.getItemAtPosition(position)
    // Selecting the item that is already selected does nothing, and so does a null item (no
    // adapter, or a null result), so the listener fires only on a real change.
    if (item != selectedItem) {
      item?.also {
        selectedItem = it
        selectedTextView.text = selectedItem?.let { listAdapter?.getItemText(it) } ?: listTitle
        itemSelectedListener?.invoke(it, selectedText)
      }
    }
  }

  private fun showListDialog() {
    listAdapter?.also {
      val fragmentManager = context.findAppCompatActivity()?.supportFragmentManager
      // The sheet opens only when an activity can be found from the context and the list is not
      // empty.
      if (fragmentManager != null && it.itemCount > 0) {
        CdiDropdownListFragment.newInstance(listTitle, it, this::onBottomSheetItemClicked)
        .show(fragmentManager, CdiDropdownListFragment.fragmentTag)
      }
    }
  }

  /**
   * The item comes from the sheet's list, so the setter clears noMatchingItem.
   */
  private fun onBottomSheetItemClicked(item: Any, text: String) {
    selectedItem = item
    selectedTextView.text = text
    itemSelectedListener?.invoke(item, text)
  }

  private fun ensureSelectionValid() {
    selectedItem ?: return
    val existingItem = listAdapter?.listItems.orEmpty().find { it == selectedItem }
    // Example: with list [A, B, C] and B picked from the list, a change to [A, C] finds no match
    // while noMatchingItem is false, so A is selected and the listener is called.
    if (existingItem == null && !noMatchingItem) {
      // selection was removed from list, select the first item
      setSelectedPosition(0)
    }
  }

  class CdiDropdownListFragment(): BaseBottomSheetFragment<CdiDropdownBinding>(R.layout.dialog_cdi_dropdown_list) {

    companion object {
      val fragmentTag: String = CdiDropdownListFragment::class.java.simpleName

      fun newInstance(title: String, dropdownAdapter: ItemListAdapter, listener: ((Any, String) -> Unit)?) : CdiDropdownListFragment {
        val fragment = CdiDropdownListFragment()
        // Only the title travels in the arguments; the adapter and listener live in plain fields.
        fragment.arguments = bundleOf("TITLE" to title)
        fragment.setListAdapter(dropdownAdapter)
        fragment.setItemSelectedListener(listener)
        return fragment
      }
    }

    /**
     * The soft input mode in force before the sheet opened, restored in onDestroy.
     */
    private var savedFlags: Int? = null

    private val title: String? by lazy {
      arguments?.getString("TITLE")
    }

    private var listAdapter: ItemListAdapter? = null
    private var itemSelectedListener: ((Any, String) -> Unit)? = null

    override fun bindContentView(view: View): CdiDropdownBinding {
      return CdiDropdownBinding.bind(view)
    }

    fun setListAdapter(adapter: ItemListAdapter) {
      listAdapter = adapter
    }

    fun setItemSelectedListener(listener: ((Any, String) -> Unit)?) {
      itemSelectedListener = listener
    }

    override fun onDestroy() {
      (views.cdiDropdownRecycler.adapter as? CdiDropdownRecyclerAdapter)?.detachObserver()
      views.cdiDropdownRecycler.adapter = null
      super.onDestroy()
      savedFlags?.also { flags ->
        context?.findAppCompatActivity()?.setSoftInputMode2(flags)
      }
    }

    override fun onDismiss(dialog: DialogInterface) {
      views.cdiDropdownRecycler.adapter = null
      super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // A recreated fragment is built without setListAdapter or setItemSelectedListener, so it
      // closes instead of showing an empty list.
      if (savedInstanceState != null) {
        dismiss()
      }
      title?.also {
        setToolbarTitle(it)
      }
      // A missing or blank title hides the toolbar altogether.
      if (title == null || title!!.isBlank()) {
        setToolbarVisible(false)
      }
      context?.findAppCompatActivity()?.also {
        // The current mode is saved before switching to ADJUST_NOTHING, so onDestroy can put it
        // back.
        savedFlags = it.getSoftInputMode()
        it.setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
      }

      val recyclerView = views.cdiDropdownRecycler
      // A row tap passes the item and its text back, then closes the sheet.
      listAdapter?.let { dropdownAdapter ->
          recyclerView.adapter = CdiDropdownRecyclerAdapter(dropdownAdapter) { item, text ->
              itemSelectedListener?.invoke(item, text)
              dismiss()
          }
      }
      recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }
  }

  /**
   * Adapts the ItemListAdapter to RecyclerView, delegating view types, holder creation and binding
   * to it.
   */
  class CdiDropdownRecyclerAdapter(
    private val cdiDropdownListAdapter: ItemListAdapter,
    private val itemClickListener: (Any, String) -> Unit
  ) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Turns the list adapter's DataSetObserver callbacks into RecyclerView change notifications.
     */
    private val dataObserver: DataSetObserver = object : DataSetObserver() {
      override fun onChanged() {
        notifyDataSetChanged()
      }
    }

    init {
      cdiDropdownListAdapter.registerDataSetObserver(dataObserver)
    }

    fun getItemTextFor(item: Any): String {
      return cdiDropdownListAdapter.getItemText(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      // The view type is used directly as a layout resource id, so the list adapter's
      // getItemViewType must return a layout.
      val view = inflater.inflate(viewType, parent, false)
      return cdiDropdownListAdapter.onCreateItemHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
      // A position past the end of the list gives null; the holder is then not bound with text,
      // but onBindItemHolder is still called with null.
      val item = cdiDropdownListAdapter.listItems.getOrNull(position)
      item?.also {
        holder.bindView(getItemTextFor(item), item)
      }
      cdiDropdownListAdapter.onBindItemHolder(holder, item)
      holder.setOnClickListener(itemClickListener)
    }

    fun detachObserver() {
      cdiDropdownListAdapter.removeDataSetObserver(dataObserver)
    }

    /**
     * Detaching from the RecyclerView also unregisters the observer, in case detachObserver is
     * never called.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
      cdiDropdownListAdapter.removeDataSetObserver(dataObserver)
    }

    override fun getItemCount(): Int {
      return cdiDropdownListAdapter.itemCount
    }

    override fun getItemViewType(position: Int): Int {
      return cdiDropdownListAdapter.getItemViewType(position)
    }
  }
}
