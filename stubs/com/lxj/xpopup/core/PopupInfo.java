// Stand-in for XPopup (com.lxj.xpopup): the options an XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public PopupAnimation popupAnimation;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean isDestroyOnDismiss;
    public boolean isDarkTheme;
    public boolean autoOpenSoftInput;
    public boolean hasStatusBarShadow;
    /** 0: no limit. */
    public int maxWidth;
    public int maxHeight;
    /** 0: the content's own width. */
    public int popupWidth;
    public int offsetY;
}
