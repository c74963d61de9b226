package com.brimedex.minttismct.common.exception;

/**
 * A failure raised by the app itself before or instead of a request; the code is one of
 * CodeConstant's APP_CODE_* values.
 */
public class AppException extends RuntimeException {

    private final int errCode;

    public AppException(int errCode) {
        super("app error " + errCode);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
