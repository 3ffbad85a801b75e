package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that hands its messages to a callback it holds weakly, so a pending
 * message does not keep a finished activity alive.
 */
public class MainHandler extends Handler {
    public interface HandlerCallback {
        void handleMsg(Message message);
    }

    private final WeakReference<HandlerCallback> callback;

    public MainHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        HandlerCallback cb = callback.get();
        if (cb != null) {
            cb.handleMsg(msg);
        }
    }
}
