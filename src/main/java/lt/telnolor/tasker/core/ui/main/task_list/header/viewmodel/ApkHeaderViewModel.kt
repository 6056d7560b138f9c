/*
 * Builds the update banner for an APK update. The constructor maps the update state in apkData to
 * a title and a second-button label, both kept as string resource ids and resolved only when a
 * Resources object is passed in. The supplied onClick runnable is wired to the second button, and
 * the first button keeps the interface defaults of empty text and no listener. The view type
 * switches to progress while downloading, and equality depends on apkData and the chosen title.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel

import android.content.res.Resources
import lt.telnolor.tasker.core.ui.main.task_list.header.ViewModelType
import lt.telnolor.tasker.core.utils.update.ApkData
import lt.telnolor.tasker.core.utils.update.UpdateState
import lt.telnolor.tasker.demo.R

class ApkHeaderViewModel(val apkData: ApkData, val onClick: Runnable) : HeaderViewModel {
   /**
    * These defaults stay in place for any update state the init block does not list, because its
    * else branch leaves both fields untouched.
    */
   private var titleRes = R.string.lbl_new_version
   private var buttonInstallText = R.string.btn_install

   /**
    * The click runnable belongs to the second label, so it is the second listener.
    */
   override val firstListener: Runnable?
      get() = super.firstListener

   override val secondListener: Runnable
      get() = onClick

   override val priority: Int
      get() = super.priority

   init {
      when (apkData.apkUpdateState) {
         UpdateState.REQUIRED -> {
            titleRes = R.string.lbl_upgrade_text
            buttonInstallText = R.string.btn_start_download
         }
         UpdateState.UNKNOWN_SOURCES_NOT_PERMITTED -> {
            titleRes = R.string.err_cannot_install_from_unknown_sources
            buttonInstallText = R.string.btn_open_settings
         }
         UpdateState.DOWNLOAD_FAILED_DOWNLOAD_FROM_URL -> {
            titleRes = R.string.err_downloading_apk
            buttonInstallText = R.string.btn_open_web
         }
         UpdateState.INITIAL_FROM_PLAY_STORE -> {
            titleRes = R.string.lbl_upgrade_text_from_play_store
            buttonInstallText = R.string.btn_ok
         }
         UpdateState.DOWNLOADED -> {
            titleRes = R.string.lbl_upgrade_downloaded_text
            buttonInstallText = R.string.btn_install
         }
         // Downloading is also the one state that type() reports as PROGRESS, so this banner shows
         // progress and has no action label.
         UpdateState.DOWNLOADING -> {
            titleRes = R.string.lbl_upgrade_downloading_text
            buttonInstallText = 0
         }
         UpdateState.NOT_ENOUGH_SPACE -> {
            titleRes = R.string.err_disk_space_not_enough
            buttonInstallText = R.string.btn_retry
         }
         else -> {
         }
      }
   }

   override fun getTitle(res: Resources): String {
      return res.getString(titleRes)
   }

   override fun getFirstButtonText(res: Resources): String {
      return super.getFirstButtonText(res)
   }

   override fun getSecondButtonText(res: Resources): String {
      // 0 means no button text (while downloading)
      return if (buttonInstallText == 0) "" else res.getString(buttonInstallText)
   }

   override fun type(): ViewModelType {
      return when (apkData.apkUpdateState) {
         UpdateState.DOWNLOADING -> ViewModelType.PROGRESS
         else -> ViewModelType.NORMAL
      }
   }

   override val iconRes: Int
      get() = R.drawable.ic_update_app

   /**
    * Only apkData and titleRes are compared, so two instances with different onClick runnables or
    * button labels still count as equal. hashCode combines the same two values so that it stays
    * consistent with equals.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ApkHeaderViewModel

      if (apkData != other.apkData) return false
      if (titleRes != other.titleRes) return false

      return true
   }

   override fun hashCode(): Int {
      var result = apkData.hashCode()
      result = 31 * result + titleRes
      return result
   }
}
