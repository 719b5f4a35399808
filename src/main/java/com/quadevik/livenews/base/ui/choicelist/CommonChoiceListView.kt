/*
 * Shows a list of ChoiceModel items in the inflated RecyclerView through a MultiTypeAdapter that
 * renders each model with a ChoiceItemBinder. The constructor reads the choice_type attribute,
 * builds the adapter and attaches it and a vertical layout manager to the list. setChoiceModelList
 * then replaces both the kept list and the adapter items. Checked-state queries walk choiceModels,
 * so they see only the list last passed in, or an empty list before that.
 */
package com.quadevik.livenews.base.ui.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import choice.ChoiceItemBinder
import choice.ChoiceModel
import choice.OnCheckChangeListener
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.base.R
import com.drakeet.multitype.MultiTypeAdapter

class CommonChoiceListView : ConstraintLayout {

    /**
     * choice item list
     */
    lateinit var choiceModels: ArrayList<ChoiceModel>

    /**
     * choice type: 1 when the choice_type attribute is non-zero, else 0
     */
    var choiceType = 0

    /**
     * choice adapter
     */
    val choiceAdapter: MultiTypeAdapter

    /**
     * Used for XML inflation; passes defStyleAttr 0 so all setup runs in the three-argument
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_choice_list, this)
        // Stops construction with the resource name if the layout lacks rv_choice, so later code
        // can treat the list as non-null.
        val rvChoice = ViewBindings.findChildViewById(this, R.id.rv_choice) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " +
                    resources.getResourceName(R.id.rv_choice))
        // Starts empty so the checked-item queries return empty lists before any list is set.
        choiceModels = arrayListOf()
        // Every item click coming through the binder runs collectCheckedItems, whichever model was
        // clicked.
        val onItemClick: (ChoiceModel) -> Unit = { collectCheckedItems() }
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CommonChoiceListView)
            // Any non-zero value becomes 1, for example 2 or -1 both give 1, while 0 or a missing
            // attribute gives 0.
            choiceType = if (typeArray.getInt(R.styleable.CommonChoiceListView_choice_type, 0) != 0) {
                1
            } else {
                0
            }
            typeArray.recycle()
        }
        choiceAdapter = MultiTypeAdapter()
        // Only ChoiceModel has a registered binder.
        choiceAdapter.register(ChoiceModel::class.java, ChoiceItemBinder(onItemClick))
        rvChoice.adapter = choiceAdapter
        rvChoice.layoutManager = LinearLayoutManager(rvChoice.context)
    }

    /**
     * set choice model list
     */
    fun setChoiceModelList(list: ArrayList<ChoiceModel>) {
        // The same list reference is stored here and handed to the adapter below.
        choiceModels = list
        choiceAdapter.items = list
        // Rebinds every row, since the new list may differ in size and content.
        choiceAdapter.notifyDataSetChanged()
    }

    /**
     * set item check change listener
     */
    fun setOnCheckChangeListener(listener: OnCheckChangeListener?) {

    }

    /**
     * get on item check change listener
     */
    fun getOnCheckChangeListener(): OnCheckChangeListener? {
        return null
    }

    /**
     * get checked item id list
     */
    fun getCheckedItemIdList(): ArrayList<Int> {
        val choiceIdList = ArrayList<Int>()
        choiceModels.forEach {
            if (it.checked) {
                // Records each checked model's adapterPosition value, in list order.
                choiceIdList.add(it.adapterPosition)
            }
        }
        return choiceIdList
    }

    /**
     * collect checked item
     */
    fun collectCheckedItems() {
        val checkedItems = ArrayList<ChoiceModel>()
        choiceModels.forEach {
            if (it.checked) {
                checkedItems.add(it)
            }
        }
    }
}
