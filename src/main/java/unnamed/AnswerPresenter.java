/*
 * Presenter for an answer screen split into a question view and a result view, both built in the
 * constructor. Each request method builds its model on first use, keeps it for later calls, and
 * sends the reply to one or both views. Several success handlers call loadAnswerPage afterwards,
 * so the page data in both views is refreshed. The presenter is itself the callback of the submit
 * and speak models: a submit result is stored in answerResult and later drawn by showDoneView.
 * PrefStore flags are written along the way: the speak switch, guide seen, the two upgrade values
 * and the interstitial flag.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quateto.shenguanji.model.AdModel;
import com.quateto.shenguanji.model.AnswerPageModel;
import com.quateto.shenguanji.model.AnswerSubmitModel;
import com.quateto.shenguanji.model.GuideModel;
import com.quateto.shenguanji.model.LiveInfoModel;
import com.quateto.shenguanji.model.LiveModel;
import com.quateto.shenguanji.model.OpenRedModel;
import com.quateto.shenguanji.model.PassRedModel;
import com.quateto.shenguanji.model.RedListModel;
import com.quateto.shenguanji.model.RedPackageModel;
import com.quateto.shenguanji.model.SpeakModel;
import com.quateto.shenguanji.model.TakeMoneyModel;
import com.quateto.shenguanji.model.UserUpgradeModel;
import com.quateto.shenguanji.model.WinningProbabilityModel;
import com.quateto.shenguanji.view.AnswerDoneView;
import com.quateto.shenguanji.view.AnswerPageView;
import com.garrilix.common.bean.AnswerPageBean;
import com.garrilix.common.bean.AnswerResultBean;
import com.garrilix.common.bean.GuideBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.QuestionIdiomBean;
import com.garrilix.common.bean.RedListBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.UserWithdrawResultBean;
import com.garrilix.common.bean.WinningProbabilityBean;
import com.garrilix.common.event.GuideEvent;

import org.greenrobot.eventbus.EventBus;

public class AnswerPresenter implements RequestCallback<AnswerResultBean> {
    private final AnswerPageView answerView;
    private final AnswerDoneView resultView;
    /**
     * Read once when the presenter is created; every token-carrying request below sends this
     * captured value.
     */
    private final String accessToken = UserIdManager.getInstance().getAccessToken();
    private AnswerPageModel answerPageModel;
    private GuideModel guideModel;
    /**
     * Public flag, cleared in onSuccess each time a submit result arrives.
     */
    public boolean isAnswerDone;
    /**
     * Set by callers and read only by showDoneView when the result panel is shown.
     */
    public boolean isShowTxDialog;
    private WinningProbabilityModel winningProbabilityModel;
    private LiveInfoModel liveInfoModel;
    private AdModel adModel;
    private RedListModel redListModel;
    private LiveModel liveModel;
    /**
     * Type of the most recent requestUserUpgrade call, stamped onto whichever upgrade result
     * arrives next.
     */
    private String upType;
    private String guideType;
    private UserUpgradeModel userUpgradeModel;
    private final SpeakModel speakModel;
    private final AnswerSubmitModel answerSubmitModel;
    private OpenRedModel openRedModel;
    private RedPackageModel redPackageModel;
    public boolean isShowLevelDialog;
    private PassRedModel passRedRequest;
    private TakeMoneyModel takeMoneyModel;

    /**
     * Latest submit result, null until the first onSuccess; showDoneView draws it.
     */
    private AnswerResultBean answerResult;

    /**
     * Both views get this presenter and the same listener, and the speak and submit models get the
     * presenter as their callback.
     */
    public AnswerPresenter(Activity activity, AnswerDialogListener listener) {
        answerView = new AnswerPageView(activity, this, listener);
        resultView = new AnswerDoneView(activity, this, listener);
        speakModel = new SpeakModel(this);
        answerSubmitModel = new AnswerSubmitModel(this);
    }

    public void openSpeak() {
        // The preference is written before the update request is sent; closeSpeak does the same
        // with false.
        PrefStore.INSTANCE.putBoolean("KEY_OPEN_ANSWER_SPEAK", true);
        if (null != speakModel) {
            speakModel.update(accessToken);
        }
    }

    public View getResultView() {
        if (null != resultView) {
            return resultView.getRootView();
        }
        return null;
    }

    /**
     * Fetches the page data and pushes the same bean into both views; failures are only logged, so
     * the views keep their last data.
     */
    public void loadAnswerPage() {
        // Built once, so later calls reuse this model and its callback.
        if (answerPageModel == null) {
            answerPageModel = new AnswerPageModel(new RequestCallback<AnswerPageBean>() {

                @Override
                public void onSuccess(AnswerPageBean data, int responseCode) {
                    if (answerView != null) {
                        answerView.showPage(data);
                    }
                    if (resultView != null) {
                        resultView.updatePageData(data);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    LogUtil.e("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
                }
            });
        }
        answerPageModel.load(accessToken);
    }

    /**
     * Resets the question view and tears down the result view, whereas resetAnswer resumes the
     * result view.
     */
    public void resetViews() {
        if (null != answerView) {
            answerView.reset();
        }
        if (null != resultView) {
            resultView.onDestroy();
        }
    }

    public void showQuestionIdiom(QuestionIdiomBean data) {
        //显示的新题目则不显示上一题的插屏广告
        PrefStore.INSTANCE.putBoolean("IS_SHOW_CP_AD_ANSWER", false);
        if (answerView != null) {
            answerView.showQuestion(data);
        }
        if (null != resultView) {
            resultView.setQuestionData(data);
        }
    }

    /**
     * The model is built only once, so, as in requestUserUpgrade, the type is kept in a field and
     * each result is judged against the type of the latest call.
     */
    public void requestGuide(String type) {
        guideType = type;
        if (guideModel == null) {
            guideModel = new GuideModel(new RequestCallback<GuideBean>() {
                @Override
                public void onSuccess(GuideBean data, int status) {
                    // The guide is shown only when the server reports is_guide as 0 and the latest
                    // call was a "get"; any other reply marks the guide as seen, so
                    // showGuideIfNeeded skips it from then on.
                    if (data.getIs_guide() == 0 && TextUtils.equals("get", guideType)) {
                        if (answerView != null) {
                            answerView.showGuide();
                            EventBus.getDefault().post(new GuideEvent(true));
                        }
                    } else {
                        PrefStore.INSTANCE.putBoolean("KEY_ANSWER_GUIDE_2", true);
                        EventBus.getDefault().post(new GuideEvent(false));
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    LogUtil.e("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
                    // A failure posts GuideEvent(false) but leaves the seen flag unset, so
                    // showGuideIfNeeded can still show the guide later.
                    EventBus.getDefault().post(new GuideEvent(false));
                }
            });
        }
        guideModel.load(accessToken, type, "2");
    }

    /**
     * Hides the question view's loading state and pauses the result view; resetAnswer resumes it.
     */
    public void dismissLoading() {
        if (null != answerView) {
            answerView.hideLoading();
        }
        if (null != resultView) {
            resultView.onPause();
        }
    }

    /**
     * The list goes to the result view, but failures go through the presenter's onError and so
     * surface in the question view.
     */
    public void requestRedList() {
        if (redListModel == null) {
            redListModel = new RedListModel(new RequestCallback<RedListBean>() {
                @Override
                public void onSuccess(RedListBean data, int responseCode) {
                    if (resultView != null) {
                        resultView.showRedPackets(data.getList());
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    // Qualified with AnswerPresenter.this because a bare onError here would call
                    // this anonymous callback's own method and recurse.
                    AnswerPresenter.this.onError(errMsg, status);
                }
            });
        }
        redListModel.load(accessToken);
    }

    /**
     * Shows the guide unless KEY_ANSWER_GUIDE_2 is already true; requestGuide sets that flag
     * whenever a server reply does not lead to showing the guide.
     */
    public void showGuideIfNeeded() {
        final boolean isShow = PrefStore.INSTANCE.getBoolean("KEY_ANSWER_GUIDE_2", false);
        if (isShow) {
            return;
        }
        if (answerView != null) {
            answerView.showGuide();
            EventBus.getDefault().post(new GuideEvent(true));
        }
    }

    /**
     * The presenter's own failure callback; the red-list, pass-red, open-red, life and withdrawal
     * callbacks forward to it as well.
     */
    @Override
    public void onError(String errMsg, int status) {
        if (null != answerView) {
            answerView.showError(status, errMsg);
        }
    }

    /**
     * Unlike the other loads, this one sends no token, and its errors are only toasted.
     */
    public void requestLiveInfo() {
        if (null == liveInfoModel) {
            liveInfoModel = new LiveInfoModel(new RequestCallback<LiveInfoBean>() {
                @Override
                public void onSuccess(LiveInfoBean data, int responseCode) {
                    if (resultView != null) {
                        resultView.onLiveInfoReceived(data);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    ToastUtil.show(errMsg);
                }
            });
        }
        liveInfoModel.load();
    }

    /**
     * showRed true brings up the result panel and turns the question view's red control off; false
     * hides the panel and turns the control back on. requestRedPackage and requestPassRed fall
     * back to showDoneView(true, true) on error.
     */
    public void showDoneView(boolean showRed, boolean withAnim) {
        if (answerView != null) {
            answerView.setRedEnabled(!showRed);
        }
        if (null != resultView) {
            resultView.setRootVisible(showRed, withAnim);
            if (showRed) {
                //显示当前结果
                LogUtil.d("Answer-", "---->showDoneView()");
                // Draws the stored answerResult, which is still null if no submit result has
                // arrived yet.
                resultView.showAnswerResult(answerResult);
                resultView.showWithdrawIfNeeded(answerResult);
                // The second argument is always the inverse of isShowTxDialog.
                if (isShowTxDialog) {
                    resultView.initShowLevel(answerResult, false);
                } else {
                    resultView.initShowLevel(answerResult, true);
                }
                resultView.showCpAdIfNeeded();
            }
        }
    }

    /**
     * The question view saves into the bundle, while the result view is handed the same bundle
     * through createView.
     */
    public void saveState(Bundle bundle) {
        if (answerView != null) {
            answerView.saveState(bundle);
        }
        if (null != resultView) {
            resultView.createView(bundle);
        }
    }

    /**
     * The odds data goes to the question view, and errors are toasted.
     */
    public void requestWinningProbability() {
        LogUtil.d("AnswerPresenter", "---requestPassRed---");
        if (null == winningProbabilityModel) {
            winningProbabilityModel = new WinningProbabilityModel(new RequestCallback<WinningProbabilityBean>() {

                @Override
                public void onSuccess(WinningProbabilityBean data, int responseCode) {
                    if (answerView != null) {
                        answerView.showWinningProbability(data);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    ToastUtil.show(errMsg);
                }
            });
        }
        winningProbabilityModel.load(accessToken);
    }

    /**
     * On success the package is shown with true; on failure the result panel opens with animation
     * instead, and the error is only logged.
     */
    public void requestRedPackage(String redPackageId) {
        if (null == redPackageModel) {
            redPackageModel = new RedPackageModel(new RequestCallback<RedPackageBean>() {
                @Override
                public void onSuccess(RedPackageBean data, int responseCode) {
                    if (answerView != null) {
                        answerView.showRedPackage(data, true);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    showDoneView(true, true);
                    LogUtil.e("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
                }
            });
        }
        redPackageModel.load(accessToken, redPackageId);
    }

    public void closeSpeak() {
        PrefStore.INSTANCE.putBoolean("KEY_OPEN_ANSWER_SPEAK", false);
        if (null != speakModel) {
            speakModel.update(accessToken);
        }
    }

    public View getAnswerView() {
        return answerView != null ? answerView.getView() : null;
    }

    /**
     * Works like requestRedPackage, but on success the page is reloaded and the package is shown
     * with false, and failures also report through onError.
     */
    public void requestPassRed(String redPackageId) {
        LogUtil.d("AnswerPresenter", "---requestPassRed---");
        if (null == passRedRequest) {
            passRedRequest = new PassRedModel(new RequestCallback<RedPackageBean>() {

                @Override
                public void onSuccess(RedPackageBean data, int responseCode) {
                    if (null != answerView) {
                        loadAnswerPage();
                        answerView.showRedPackage(data, false);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    showDoneView(true, true);
                    AnswerPresenter.this.onError(errMsg, status);
                }
            });
        }
        passRedRequest.load(accessToken, redPackageId);

    }

    /**
     * Reloads the page data for both views, then refreshes the question view.
     */
    public void refreshAnswerPage() {
        loadAnswerPage();
        if (answerView != null) {
            answerView.refresh();
        }

    }

    public void resetAnswer() {
        if (null != answerView) {
            answerView.resetAnswer();
        }
        if (null != resultView) {
            resultView.onResume();
        }
    }

    /**
     * On success a page reload is started before the result view gets the opened package, so the
     * balances in both views refresh.
     */
    public void openAnswerRed(String redPackageId) {
        LogUtil.d("AnswerPresenter", "---openAnswerRed---");
        if (null == openRedModel) {
            openRedModel = new OpenRedModel(new RequestCallback<RedPackageBean>() {
                @Override
                public void onSuccess(RedPackageBean data, int responseCode) {
                    loadAnswerPage();
                    if (resultView != null) {
                        resultView.onRedPackageReceived(data);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerPresenter.this.onError(errMsg, status);
                }
            });
        }
        openRedModel.load(accessToken, redPackageId);
    }

    /**
     * Both strings go to the submit model with the token, and its reply comes back to this
     * presenter's onSuccess or onError.
     */
    public void submitAnswer(String text, String startTime) {
        if (null != answerSubmitModel) {
            answerSubmitModel.submit(accessToken, text, startTime);
        }
    }

    /**
     * On success the result view adds the life and the page is reloaded. The speak switch is then
     * turned off through closeSpeak, which writes the preference and sends a speak update.
     */
    public void requestLive() {
        if (liveModel == null) {
            liveModel = new LiveModel(new RequestCallback<LiveBean>() {

                @Override
                public void onSuccess(LiveBean data, int responseCode) {
                    if (resultView != null) {
                        resultView.onAddLife(data);
                    }
                    // The question half shows the new lives too.
                    loadAnswerPage();
                    closeSpeak();
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerPresenter.this.onError(errMsg, status);
                }
            });
        }
        liveModel.load(accessToken);
    }

    /**
     * Receives AnswerSubmitModel results. The result is stored for showDoneView and isAnswerDone
     * is cleared. Both upgrade values are persisted before either view is updated.
     */
    @Override
    public void onSuccess(AnswerResultBean data, int responseCode) {
        answerResult = data;
        isAnswerDone = false;
        int withdrawalUpgrade = data.getWithdrawal_upgrade();
        int answerUpgrade = answerResult.getNormal_upgrade();
        //现金升级
        PrefStore.INSTANCE.putInt("KEY_WITHDRAWAL_UPGRADE", withdrawalUpgrade);
        PrefStore.INSTANCE.putInt("KEY_NORMAL_UPGRADE", answerUpgrade);

        if (null != resultView) {
            resultView.updateLifeInfo(data);
        }
        if (null != answerView) {
            answerView.updateAnswerResult(data);
        }
    }

    /**
     * Unlike the other requests, this one sends the given user id rather than the stored access
     * token.
     */
    public void requestUserUpgrade(String userId, String type) {
        upType = type;
        if (null == userUpgradeModel) {
            userUpgradeModel = new UserUpgradeModel(new RequestCallback<UserUpgradeBean>() {
                @Override
                public void onSuccess(UserUpgradeBean data, int responseCode) {
                    // The type comes from the field, not from this request. If requestUserUpgrade
                    // is called with "a" and then "b" before the first reply, both replies are
                    // stamped "b".
                    data.setUp_type(upType);
                    if (resultView != null) {
                        resultView.onUserUpgrade(data);
                    }
                }

                @Override
                public void onError(String errMsg, int responseCode) {
                    // Upgrade failures go to the result view, unlike most requests, which report
                    // through the question view.
                    if (null != resultView) {
                        resultView.onAnswerError(errMsg);
                    }
                }
            });
        }
        userUpgradeModel.load(userId, type);
    }

    /**
     * Sends no token; success tells the question view an ad is loaded, and failures go straight to
     * its showError.
     */
    public void requestAd(String type, String key) {
        if (adModel == null) {
            adModel = new AdModel(new RequestCallback<Object>() {
                @Override
                public void onSuccess(Object data, int responseCode) {
                    if (answerView != null) {
                        answerView.onAdLoaded();
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    if (answerView != null) {
                        answerView.showError(status, errMsg);
                    }
                }
            });
        }
        adModel.load(type, key);
    }

    /**
     * The withdrawal-task dialog was closed: the page is reloaded, so the top bar shows the balance
     * and withdrawal limit after it.
     */
    public void onTxTaskClosed() {
        loadAnswerPage();
    }

    /**
     * Withdraws the amount to the given account (empty: the bound one); the page is reloaded after.
     */
    public void requestTakeMoney(String money, String account) {
        // Success toasts the amount from the reply, not the requested one, and failures go to the
        // presenter's onError.
        if (takeMoneyModel == null) {
            takeMoneyModel = new TakeMoneyModel(new RequestCallback<UserWithdrawResultBean>() {
                @Override
                public void onSuccess(UserWithdrawResultBean data, int responseCode) {
                    ToastUtil.show("提现" + data.getMoney() + "元成功");
                    loadAnswerPage();
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerPresenter.this.onError(errMsg, status);
                }
            });
        }
        takeMoneyModel.load(accessToken, money, account);
    }

}
