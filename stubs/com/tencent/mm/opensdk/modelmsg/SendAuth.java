package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for WeChat's sign-in request and its answer, which carries the auth code.
 */
public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public String toString() {
            return "SendAuth.Req(scope=" + scope + ", state=" + state + ")";
        }
    }

    /**
     * WeChat's real SendAuth.Resp also carries state, lang and country.
     */
    public static class Resp extends BaseResp {
        public String code;
    }
}
