package com.brimedex.minttismct.pay.bean;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" paid) and result, the provider's JSON reply.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
