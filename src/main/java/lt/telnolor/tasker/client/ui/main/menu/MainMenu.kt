package lt.telnolor.tasker.client.ui.main.menu

/**
 * The main screen's menu is the bottom sheet that MainMenuBottomSheet.show opens.
 */
typealias MainMenu = MainMenuBottomSheet

/**
 * The task card opens the same menu through MenuDialog.show.
 */
typealias MenuDialog = MainMenuBottomSheet.MainMenuDialog
