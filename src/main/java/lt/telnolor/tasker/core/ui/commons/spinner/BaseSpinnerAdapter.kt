/*
 * An ArrayAdapter for SpinnerItem rows that also keeps its own item list and recycles row views
 * through ViewHolders stored in each view's tag. Subclasses supply createViewHolder, and getView
 * and getDropDownView both go through getRowView. Its filter never narrows anything: every query
 * returns the whole list and turns results into display names.
 */
package lt.telnolor.tasker.core.ui.commons.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter

abstract class BaseSpinnerAdapter<T: SpinnerItem>(context: Context): ArrayAdapter<T>(context, 0)
{
	private val inflater = LayoutInflater.from(context)

	val items: ArrayList<T> = ArrayList()

	abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<T>

	fun addItems(newItems: List<T>)
	{
		items.addAll(newItems)
		// Adds only the new items, since earlier ones are already held by the adapter.
		addAll(newItems)
		notifyDataSetChanged()
	}

	fun getRowView(position: Int, convertView: View?, parent: ViewGroup): View
	{
		var view = convertView
		val holder: ViewHolder<T>

		// A new view stores its holder in the tag; a recycled view must carry a holder from this
		// adapter, or the cast fails.
		if (view == null)
		{
			holder = createViewHolder(inflater, parent)
			view = holder.itemView
			view.tag = holder
		}
		else
		{
			@Suppress("UNCHECKED_CAST")
			holder = view.tag as ViewHolder<T>
		}

		holder.bind(getItem(position))

		return holder.itemView
	}

	override fun getItem(position: Int): T = super.getItem(position)!!


	fun setItems(newItems: List<T>)
	{
		if (items.isNotEmpty()) items.clear()
		items.addAll(newItems)

		// Muting notifications keeps clear() from announcing an empty list before the new items
		// arrive.
		setNotifyOnChange(false)

		clear()

		setNotifyOnChange(true)
		addAll(items)

		notifyDataSetChanged()
	}

	override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup)
	: View = getRowView(position, convertView, parent)

	override fun getFilter(): Filter
	{
		return object: Filter()
		{
			override fun convertResultToString(resultValue: Any?): CharSequence
			{
				return if (resultValue is SpinnerItem) resultValue.getDisplayName(context)
					else super.convertResultToString(resultValue)
			}

			override fun performFiltering(constraint: CharSequence?): FilterResults
			{
				val results = FilterResults()

				// Every constraint yields all items, so typing never hides rows.
				results.values = items
				results.count = items.size

				return results
			}

			override fun publishResults(constraint: CharSequence?, results: FilterResults?)
			{
				notifyDataSetChanged()
			}
		}
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup)
	: View = getRowView(position, convertView, parent)
}
