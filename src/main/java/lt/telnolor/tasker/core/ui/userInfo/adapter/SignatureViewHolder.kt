/*
 * Shows a saved signature in a row with the container and pad disabled, and reports taps on the
 * row to the adapter's click listener.
 */
package lt.telnolor.tasker.core.ui.userInfo.adapter

import android.view.View
import android.widget.FrameLayout
import lt.telnolor.signaturepad.SignatureContainer
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.demo.R

class SignatureViewHolder(view: View) : BindableViewHolder<SignatureItem>(view) {

  private val signatureItem by lazy {
    view.findViewById<FrameLayout>(R.id.signatureItem)
  }
  private val signatureContainer by lazy {
    view.findViewById<SignatureContainer>(R.id.signature_container)
  }
  private val signaturePad by lazy { signatureContainer.signaturePad }

  override fun bind(item: SignatureItem, callback: ItemClickListener<in SignatureItem>) {
    // Both are disabled on every bind, before any signature is loaded, including for recycled
    // holders.
    signatureContainer.setEnabled(false)
    signaturePad.setEnabled(false)

    // When the path is null nothing is cleared or loaded.
    item.signatureFilePath?.let { path ->
      // Reset the pad only once it has been laid out
      if (signaturePad.width > 0) {
        signaturePad.clear()
      }

      signaturePad.setSignatureFromFile(path)
    }

    // The listener is set on the outer frame and passes this item, which UserInfoAdapter.onClick
    // turns into openSignature on the activity.
    signatureItem.setOnClickListener { callback.onClick(item) }
  }
}
