package com.landetro.share.share.data;

import com.landetro.fission.StringDecoder;

import org.json.JSONObject;

public class BaseData {
    int code;
    String message;
    int status;
    int version;
    long timestamp;
    long interval;
    int limit;

    public void parse(int retCode, JSONObject data) {
        this.code = retCode;
        if (data != null) {
            this.message = data.optString(StringDecoder.decode(""));
            this.status = data.optInt(StringDecoder.decode(""));
            this.version = data.optInt(StringDecoder.decode(""));
            this.timestamp = data.optLong(StringDecoder.decode(""));
            this.interval = data.optLong(StringDecoder.decode(""));
            this.limit = data.optInt(StringDecoder.decode(""));
        }
    }
}
