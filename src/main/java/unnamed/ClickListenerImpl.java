package unnamed;

import android.view.View;

/** A click listener of a binding: hands the click on to the binding with the id of its source view. */
public final class ClickListenerImpl implements View.OnClickListener {
    private final Listener mListener;
    private final int mSourceId;

    public ClickListenerImpl(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
