/*
 * The Gson target for the provider's reply. The field names match the JSON keys exactly because no
 * @SerializedName is used.
 */
package com.brimedex.minttismct.pay.bean;

/**
 * The JSON in PayResult's result: {"alipay_trade_app_pay_response": {"out_trade_no": ...}}.
 */
public class Result {

    /**
     * Stays null when the reply lacks this key, so check it before reading out_trade_no.
     */
    private Response alipay_trade_app_pay_response;

    public Response getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class Response {

        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
