package unnamed;

import android.text.TextUtils;

/**
 * Gates of the answer page: its buttons and dialogs work only for a signed-in user (one the
 * server gave an id and token with the config).
 */
public class LoginChecker {
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserIdManager.getInstance().getUserId())
                && !TextUtils.isEmpty(UserIdManager.getInstance().getAccessToken());
    }

    public static boolean canShowRandomRedPack() {
        return isLoggedIn();
    }

    public static boolean canShowLevelDialog() {
        return isLoggedIn();
    }

    public static boolean canShowAddLife() {
        return isLoggedIn();
    }

    public static boolean canShowRedPackDialog() {
        return isLoggedIn();
    }

    public static boolean canShowTxTask() {
        return isLoggedIn();
    }

    public static boolean canShowIdiomGuide() {
        return isLoggedIn();
    }
}
