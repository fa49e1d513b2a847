/*
 * Checked exception for an HTTP error: it keeps the status code and tries to parse the error body
 * as a JSON object. The handled and displayed flags are public and are never set here.
 */
package com.lorrara.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public final class HttpException extends Exception {
    public boolean    handled;
    public boolean    displayed;
    public int        statusCode;
    public JSONObject response;
    public String     message;

    /**
     * An empty body gives "unknown error" and invalid JSON gives "bad json format" with response
     * left null. A parsed object gives its compact JSON text as message, and a parse that yields
     * null gives "unknown error".
     */
    public HttpException(int statusCode, String errorResponse) {
        this.statusCode = statusCode;

        // parse error response JSON
        boolean parsed = false;
        if (!TextUtils.isEmpty(errorResponse)) {
            try {
                response = JSON.parseObject(errorResponse);
                parsed = true;
            } catch (JSONException e) {
                message = "bad json format";
                return;
            }
        }
        if (!parsed) {
            message = "unknown error";
        } else if (response != null) {
            message = response.toJSONString();
        } else {
            message = "unknown error";
        }
    }

    @Override
    public final String getMessage() {
        return this.toString();
    }

    @Override
    public final String toString() {
        // Prints the status and the parsed response, not the message field.
        return "MEHttpException{code=" + this.statusCode + ", response=" + this.response + "}";
    }
}
