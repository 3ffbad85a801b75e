package unnamed;

/**
 * Answer of one request model of the answer page (com.quateto.shenguanji.model): the data with the
 * response code, or the server's message with its error code (-1 when it could not be reached).
 */
public interface RequestCallback<T> {
    void onSuccess(T data, int responseCode);

    void onError(String errMsg, int status);
}
