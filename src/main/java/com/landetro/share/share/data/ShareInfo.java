/*
 * Share settings read from a JSON response. parse() first lets BaseData handle the return code,
 * then copies each value from the JSON object into a field and keeps the whole object in jsonData.
 * The getters expose those copies. toString() joins the fields with the inherited code, message,
 * status, version, timestamp, interval and limit.
 */
package com.landetro.share.share.data;

import com.landetro.fission.StringDecoder;

import org.json.JSONObject;

public class ShareInfo extends BaseData {
    /**
     * The fields are package-private, so other classes in this package can read or set them
     * without the getters.
     */
    int type;
    String title, description, author, url, cover;
    int count;
    String path;
    String tag, shareText, shareUrl;
    String extra;
    long timeout;
    int quality;
    int retryCount;
    JSONObject jsonData;

    public String getPath() {
        return path;
    }

    /**
     * When data is null, every field keeps its current value (0 or null on a fresh object),
     * including timeout, retryCount and quality. Keys come from StringDecoder, and the opt methods
     * never throw: a missing string becomes "" and a missing int becomes 0.
     */
    @Override
    public void parse(int retCode, JSONObject data) {
        super.parse(retCode, data);
        if (data != null) {
            // Stores the same object rather than a copy, so later changes to data show up in
            // jsonData and in toString().
            jsonData = data;
            this.type = data.optInt(StringDecoder.decode(""));
            this.title = data.optString(StringDecoder.decode(""));
            this.description = data.optString(StringDecoder.decode(""));
            this.author = data.optString(StringDecoder.decode(""));
            this.url = data.optString(StringDecoder.decode(""));
            this.cover = data.optString(StringDecoder.decode(""));
            this.count = data.optInt(StringDecoder.decode(""));
            this.path = data.optString(StringDecoder.decode(""));
            this.tag = data.optString(StringDecoder.decode(""));
            this.shareText = data.optString(StringDecoder.decode(""));
            this.shareUrl = data.optString(StringDecoder.decode(""));
            this.extra = data.optString(StringDecoder.decode(""));
            // These three fall back to defaults when a key is missing or not numeric. For example,
            // parsing {} gives timeout 150, retryCount 1 and quality 90, and every string is "".
            // org.json also converts numeric strings, so "5" yields 5.
            this.timeout = data.optLong(StringDecoder.decode(""), 150);
            this.retryCount = data.optInt(StringDecoder.decode(""),1);
            this.quality = data.optInt(StringDecoder.decode(""),90);
        }
    }

    public String getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * Each label comes from StringDecoder. String fields get a closing quote, while number fields
     * and jsonData do not. jsonData is printed in full, so the output grows with the response.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + type +
                StringDecoder.decode("") + title + '\'' +
                StringDecoder.decode("") + description + '\'' +
                StringDecoder.decode("") + author + '\'' +
                StringDecoder.decode("") + url + '\'' +
                StringDecoder.decode("") + cover + '\'' +
                StringDecoder.decode("") + count +
                StringDecoder.decode("") + path + '\'' +
                StringDecoder.decode("") + tag + '\'' +
                StringDecoder.decode("") + shareText + '\'' +
                StringDecoder.decode("") + shareUrl + '\'' +
                StringDecoder.decode("") + extra + '\'' +
                StringDecoder.decode("") + timeout +
                StringDecoder.decode("") + quality +
                StringDecoder.decode("") + retryCount +
                StringDecoder.decode("") + code +
                StringDecoder.decode("") + message + '\'' +
                StringDecoder.decode("") + status +
                StringDecoder.decode("") + version +
                StringDecoder.decode("") + timestamp +
                StringDecoder.decode("") + interval +
                StringDecoder.decode("") + limit +
                StringDecoder.decode("") + jsonData +
                '}';
    }

    public long getTimeout() {
        return timeout;
    }

    public String getExtra() {
        return extra;
    }

    public int getCount() {
        return count;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getShareText() {
        return shareText;
    }
}
