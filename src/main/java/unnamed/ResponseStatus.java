/*
 * Response fields with defaulting getters; isOk reads successFlag, separately from the inherited
 * success flag.
 */
package unnamed;

public class ResponseStatus extends BaseResponse {
    public String channel;
    public String versionName;
    public String signature;
    public String userId;
    public String successFlag;
    public String message = "";
    public String appName;
    public String serverUrl;
    public String nickname;

    public String getUserId() {
        return userId == null ? "0" : userId;
    }

    public boolean isOk() {
        return "1".equals(successFlag);
    }

    /**
     * Success with a non-blank serverUrl gives 1 and with a blank one gives 2; a failure gives 3
     * for APPKEY_ERROR and 2 otherwise.
     */
    public int getStatusCode() {
        if (success) {
            if (StringUtil.isBlank(serverUrl)) {
                return 2;
            } else {
                return 1;
            }
        } else if ("APPKEY_ERROR".equals(errorCode)) {
            return 3;
        } else {
            return 2;
        }
    }
}
