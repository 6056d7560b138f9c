package lt.telnolor.tasker.core.ui.materials

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.inject.activity.ItemClickListener

// Hides the listener within this transaction only when it is an actual fragment.
fun FragmentTransaction.hideFragment(m: ItemClickListener): FragmentTransaction {
    // A listener that is not a Fragment leaves the transaction unchanged.
    if (m is Fragment) {
        hide(m)
    }
    return this
}
