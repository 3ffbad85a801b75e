package unnamed;

import com.garrilix.common.bean.UserSignResultBean;

/** A sign-in the server accepted. */
public interface SignResultCallback {
    void onSignResult(UserSignResultBean bean);
}
