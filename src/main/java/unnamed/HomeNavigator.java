package unnamed;

import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserSignPageBean;

/**
 * What the home page asks its host to open. HomePageFragment implements the show* methods;
 * HomePageView calls the open* names, each of which reaches the fragment method doing that job.
 */
public interface HomeNavigator {
    void showCashRedEnvelope();

    void showRankDialog();

    void showTxTaskDialog();

    void showGameTaskDialog();

    void showAddLifeDialog(LiveBean bean);

    void openHbyPage(String url);

    void showBindWxDialog();

    void showAppSetDialog(String json);

    void showSignInDialog(UserSignPageBean bean);

    void showRandomRedPack();

    void showRulesDialog(String json);

    void showUserInfoDialog(String json, String url);

    void showRedPack(RedPackageBean bean);

    void showAd(String taskId);

    /** No lives left: the add-life dialog. */
    default void showLiveDialog(LiveBean bean) {
        showAddLifeDialog(bean);
    }

    /** The lives rules page. */
    default void openTiLi(String url) {
        showRulesDialog(url);
    }

    /** Settings, with the customer-service page. */
    default void openWaiter(String url) {
        showAppSetDialog(url);
    }

    /** The signed-in user's info, with account removal at url. */
    default void showLogout(String uname, String url) {
        showUserInfoDialog(uname, url);
    }

    default void bindWechat() {
        showBindWxDialog();
    }

    default void openSign(UserSignPageBean bean) {
        showSignInDialog(bean);
    }

    default void openTxPage() {
        showTxTaskDialog();
    }

    /** The money tree pays after a reward video for its task. */
    default void openMoneyTreeTask(String taskId) {
        showAd(taskId);
    }

    default void openRankPage() {
        showRankDialog();
    }

    default void openTaskPage() {
        showGameTaskDialog();
    }

    /** Shake: the random red pack. */
    default void openYaoPage() {
        showRandomRedPack();
    }

    /** The floating red envelope: the cash red envelope page. */
    default void openFloatingPage() {
        showCashRedEnvelope();
    }
}
