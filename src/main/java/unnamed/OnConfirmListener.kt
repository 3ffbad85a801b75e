package unnamed

/** The confirm callback of XPopup's confirm popup, under the name the account-deletion dialogs import. */
typealias OnConfirmListener = com.lxj.xpopup.interfaces.OnConfirmListener
