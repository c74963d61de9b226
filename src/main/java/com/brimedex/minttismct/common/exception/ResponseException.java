package com.brimedex.minttismct.common.exception;

/**
 * A reply whose envelope carries a code other than 200; the code is the server's, one of
 * CodeConstant's RESPONSE_CODE_* values.
 */
public class ResponseException extends RuntimeException {

    private final int errCode;

    public ResponseException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
