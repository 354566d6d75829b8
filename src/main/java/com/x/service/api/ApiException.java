/*
 * A runtime exception that carries a numeric error code and a message that is never empty after
 * construction.
 */
package com.x.service.api;

import android.text.TextUtils;

public class ApiException extends RuntimeException {
    public static final int ERROR_TOKEN = 3;
    public static final int ERROR_NO_LOGIN = 6;

    //错误码
    private int code;
    //错误信息
    private String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
        // A null or empty message falls back to the default text, but super already got the
        // original, so getMessage can differ from getMsg.
        if (TextUtils.isEmpty(this.msg)) {
            this.msg = defaultMessage();
        }
    }

    private String defaultMessage() {
        return "哎呀，出现问题了，让网络飞一会！";
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
