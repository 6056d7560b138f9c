/*
 * Carries an optional signature file path for the signature row; description empty.
 */
package lt.telnolor.tasker.core.ui.userInfo.adapter

import lt.telnolor.tasker.core.model.Describable

class SignatureItem(val signatureFilePath: String?) : Describable {

  override fun getDescription(): CharSequence =
    ""

}
