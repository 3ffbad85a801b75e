package unnamed;

/**
 * The signed-in account on this device.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** Signs out locally: the user id and token are forgotten (the account deletion announces it itself). */
    public void logout() {
        UserIdManager.getInstance().reset();
    }
}
