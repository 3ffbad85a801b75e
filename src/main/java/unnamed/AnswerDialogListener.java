package unnamed;

import com.garrilix.common.bean.LevelBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.WinningProbabilityBean;

/**
 * What the answer page's views (AnswerPageView, AnswerDoneView) ask of their host
 * (AnswerIdiomFragment): the dialogs, ads and follow-up requests of the answer flow.
 */
public interface AnswerDialogListener {
    /** An answer red packet (by its index) was picked: opened after a reward video. */
    void onAnswerRedPicked(String answer);

    void showRandomRedPack(int answerCount, boolean isDoubleShow);

    void showWinningProbability(WinningProbabilityBean data);

    void showCpAd();

    /** Opens the level-up dialog. */
    void showLevelDialog(LevelBean data);

    void showAddLife(LiveInfoBean liveInfo);

    void showRedPack(RedPackageBean redPackageBean);

    /** Opens the withdrawal-task dialog. */
    void showTxTask(boolean showNext, int isLevelType);

    void showIdiomGuide();

    void onUpgradeResult(UserUpgradeBean data);

    /** The user asks for lives: the life info is requested and the add-life dialog follows. */
    void onLiveLoaded(LiveBean data);

    /** Keeps the level whose dialog may be shown later. */
    void setLevelBean(LevelBean data);
}
