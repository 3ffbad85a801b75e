// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): no WeChat app here, so an auth request is answered at once with a fresh code for this device's WeChat account, delivered as WeChat does, to the app's <package>.wxapi.WXEntryActivity; the app's server exchanges the code (redeem).
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WXAPIFactory {
    private static final String EXTRA_CODE = "wx_stand_in.code";
    private static final String EXTRA_STATE = "wx_stand_in.state";
    private static final String EXTRA_ERR = "wx_stand_in.err";
    /** Codes issued and not yet exchanged, with the account (openid) each stands for. */
    private static final Map<String, String> issued = new ConcurrentHashMap<>();

    private WXAPIFactory() {
    }

    /** WeChat's code exchange, which the app's server makes: the openid a code was issued for, once; null otherwise. */
    public static String redeem(String code) {
        return code == null ? null : issued.remove(code);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) return false;
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_ERR, 0);
                SharedPreferences prefs = app.getSharedPreferences("wx_stand_in", Context.MODE_PRIVATE);
                String openid = prefs.getString("openid", null);
                if (openid == null) {
                    openid = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                    prefs.edit().putString("openid", openid).apply();
                }
                String code = UUID.randomUUID().toString().replace("-", "");
                issued.put(code, openid);
                intent.putExtra(EXTRA_CODE, code);
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                app.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR)) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR, 0);
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
