package unnamed;

import com.garrilix.common.app.AppViewModelKt;

/**
 * The signed-in account on this device.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** Signs out locally: the user id and token are forgotten and the sign-out is announced. */
    public void logout() {
        UserIdManager.getInstance().reset();
        AppViewModelKt.getAppViewModel().getUserLoggedOut().setValue(true);
    }
}
