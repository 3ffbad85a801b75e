package unnamed;

/**
 * Answers of the config request (AppConfig.init).
 */
public interface AdListener2 {
    void onUserInfoResult(int code, String msg);

    void onFail(int code, String message);
}
