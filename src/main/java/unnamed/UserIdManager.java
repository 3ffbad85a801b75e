package unnamed;

/**
 * Holds the signed-in user's id and access token (both given by the server with the config).
 */
public class UserIdManager {
    private static final UserIdManager INSTANCE = new UserIdManager();
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";

    public static UserIdManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return PrefStore.INSTANCE.getString(KEY_USER_ID, "");
    }

    public String getAccessToken() {
        return PrefStore.INSTANCE.getString(KEY_ACCESS_TOKEN, "");
    }

    public void setUser(String userId, String accessToken) {
        PrefStore.INSTANCE.putString(KEY_USER_ID, userId);
        PrefStore.INSTANCE.putString(KEY_ACCESS_TOKEN, accessToken);
    }

    /** Forgets the user; the next config request signs in as a new one. */
    public void reset() {
        setUser("", "");
    }
}
