/*
 * Receives the intent WeChat sends back, lets the WeChat SDK dispatch it to onResp, and closes at
 * once. Only successful auth responses go further; each becomes an EventBus event chosen by the
 * state's prefix, carrying the auth code and the rest of the state.
 */
package com.quateto.shenguanji.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garrilix.common.event.BindWxEvent;
import com.garrilix.common.event.WechatEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtil;
import unnamed.WechatPresenter;

/**
 * WeChat's answer to an auth request. The request's state says who asked: a sign-in
 * ("wechat_sdk_login_" + login type) gets a WechatEvent, a binding ("wechat_sdk_bind_" + target)
 * a BindWxEvent for that target.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WechatPresenter.WX_APP_ID, false).handleIntent(getIntent(), this);
        // The activity has no UI of its own, so it finishes right after handing the intent to the
        // SDK.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type is ignored without a message.
        if (!(resp instanceof SendAuth.Resp)) return;
        if (resp.errCode != BaseResp.ERR_OK) {
            ToastUtil.show("微信授权失败");
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        // A null state is treated as empty, matches neither prefix, and nothing is posted.
        String state = auth.state == null ? "" : auth.state;
        if (state.startsWith(WechatPresenter.STATE_LOGIN)) {
            // The text after the prefix is passed on: a state of STATE_LOGIN + "x" yields "x".
            EventBus.getDefault().post(new WechatEvent(auth.code, state.substring(WechatPresenter.STATE_LOGIN.length())));
        } else if (state.startsWith(WechatPresenter.STATE_BIND)) {
            EventBus.getDefault().post(new BindWxEvent(auth.code, state.substring(WechatPresenter.STATE_BIND.length())));
        }
    }
}
