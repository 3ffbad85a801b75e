package unnamed;

/**
 * Answers of the config request (AppConfig.init).
 */
public interface AppConfigListener {
    void onUserInfoResult(int code, String msg);

    void onFail(int code, String message);
}
