/*
 * Shows user, office and signature rows in one RecyclerView list of Describable items.
 * getItemViewType maps each item's class to a layout id, and onCreateViewHolder uses that same id
 * both to inflate the layout and to pick the holder class. onBindViewHolder binds each item with
 * the adapter itself as click listener, so taps on a signature row come back to onClick and go to
 * the activity. setItems replaces the whole list and redraws every row.
 */
package lt.telnolor.tasker.core.ui.userInfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.model.Describable
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.userInfo.UserInfoActivity
import lt.telnolor.tasker.demo.R

class UserInfoAdapter(private val userInfoActivity: UserInfoActivity) :
  RecyclerView.Adapter<BindableViewHolder<Describable>>(), ItemClickListener<Describable> {

  private val items = arrayListOf<Describable>()

  /**
   * The unchecked casts hold because a holder only ever receives items whose class produced its
   * layout id in getItemViewType.
   */
  @Suppress("UNCHECKED_CAST")
  private fun buildViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<Describable> =
    when (viewType) {
      R.layout.activity_user_info_user -> {
        // Passing false for attachToRoot lets RecyclerView attach the view itself while the parent
        // still supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        UserViewHolder(view) as BindableViewHolder<Describable>
      }

      R.layout.activity_user_info_office -> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        OfficeViewHolder(view) as BindableViewHolder<Describable>
      }

      R.layout.activity_user_info_signature -> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        SignatureViewHolder(view) as BindableViewHolder<Describable>
      }

      else -> throw IllegalArgumentException()
    }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    // Any other Describable type throws IllegalArgumentException here, so new item kinds need a
    // branch here and in buildViewHolder.
    return when (item) {
      is UserViewModel -> R.layout.activity_user_info_user
      is OfficeItem -> R.layout.activity_user_info_office
      is SignatureItem -> R.layout.activity_user_info_signature
      else -> throw IllegalArgumentException()
    }
  }

  override fun onBindViewHolder(holder: BindableViewHolder<Describable>, position: Int) {
    val item = items[position]
    holder.bind(item, this)
  }

  override fun onClick(item: Describable) {
    if (item is SignatureItem) {
      userInfoActivity.openSignature()
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BindableViewHolder<Describable> = buildViewHolder(parent, viewType)

  /**
   * The given items are copied in, so later changes to the caller's list do not reach the adapter
   * until setItems is called again.
   */
  fun setItems(items: ArrayList<Describable>) {
    this.items.clear()
    this.items.addAll(items)
    notifyDataSetChanged()
  }
}
