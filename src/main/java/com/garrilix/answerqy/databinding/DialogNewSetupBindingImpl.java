/*
 * Backs the settings dialog binding with a five-slot scan of the view tree. The scan yields the
 * root, a close button, the music and voice switches, and the setting list handed to the base
 * class. Setters record which value changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings then runs only the blocks those bits reach: each switch's selected state and on
 * or off text, and the three click listeners on a full rebind. Clicks return through
 * _internalCallbackOnClick and go to the handler read at that moment.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of the settings dialog: music and voice switches over the list of setting rows.
 */
public class DialogNewSetupBindingImpl extends DialogNewSetupBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list is found by id, in slot 4; slots 0 to 3 come from the layout's tags, so
        // mapBindings needs 5 slots.
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DialogNewSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogNewSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Listener ids 1, 2 and 3 built next match the cases in _internalCallbackOnClick: close,
        // music toggle and voice toggle.
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        mCallback3 = new unnamed.ClickListenerImpl(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, but both switch masks include 0x10, so the
                // first pass updates both switches and attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false instead of throwing; a value of the wrong class fails at its
        // cast.
        if (BR.handler == variableId) {
            setHandler((com.garrilix.answerqy.ui.dialog.NewSetupDialog.ClickHandler) variable);
        }
        else if (BR.isMusicOn == variableId) {
            setIsMusicOn((java.lang.Boolean) variable);
        }
        else if (BR.isVoiceOn == variableId) {
            setIsVoiceOn((java.lang.Boolean) variable);
        }
        else if (BR.response == variableId) {
            setResponse((com.garrilix.common.network.ApiResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.answerqy.ui.dialog.NewSetupDialog.ClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setIsMusicOn(@Nullable java.lang.Boolean IsMusicOn) {
        this.isMusicOn = IsMusicOn;
        synchronized(this) {
            // This bit is picked up only by the music block's mask 0x12, so changing music leaves
            // the voice switch untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMusicOn);
        super.requestRebind();
    }
    @Override
    public void setIsVoiceOn(@Nullable java.lang.Boolean IsVoiceOn) {
        this.isVoiceOn = IsVoiceOn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isVoiceOn);
        super.requestRebind();
    }
    @Override
    public void setResponse(@Nullable com.garrilix.common.network.ApiResponse Response) {
        this.response = Response;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setter running during this pass
        // sets a new bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.answerqy.ui.dialog.NewSetupDialog.ClickHandler handler = this.handler;
        java.lang.Boolean isMusicOn = this.isMusicOn;
        java.lang.Boolean isVoiceOn = this.isVoiceOn;
        com.garrilix.common.network.ApiResponse response = this.response;
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox maps null to false. Example: isMusicOn true selects mboundView2 and shows
            // bindings_on, while null or false deselects it and shows bindings_off.
            boolean musicOn = safeUnbox(isMusicOn);
            this.mboundView2.setSelected(musicOn);
            this.mboundView2.setText(musicOn ? R.string.bindings_on : R.string.bindings_off);
        }
        // Mask 0x14 is the voice bit or the full-rebind bit, and the voice switch is updated the
        // same way as music.
        if ((dirtyFlags & 0x14L) != 0) {
            boolean voiceOn = safeUnbox(isVoiceOn);
            this.mboundView3.setSelected(voiceOn);
            this.mboundView3.setText(voiceOn ? R.string.bindings_on : R.string.bindings_off);
        }
        // The listeners are created once in the constructor and attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.NewSetupDialog.ClickHandler handler = this.handler;
        // The handler is read at click time, so one set after binding is used; while it is null
        // the click is a no-op.
        if (handler != null) {
            handler.onCloseClick();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.NewSetupDialog.ClickHandler handler = this.handler;
        if (handler != null) {
            // The binding only reports the click. The switch's look changes only when setIsMusicOn
            // is later called with a new value.
            handler.onMusicToggle();
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.NewSetupDialog.ClickHandler handler = this.handler;
        if (handler != null) {
            handler.onVoiceToggle();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L handler, 0x2L isMusicOn, 0x4L isVoiceOn, 0x8L response, 0x10L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
