package unnamed;

/**
 * What every server answer carries: whether it succeeded and, when not, the error code.
 */
public class BaseResponse {
    public boolean success;
    public String errorCode;
}
