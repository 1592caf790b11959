/* Stand-in for OkGo 2.x's PostRequest (com.lzy.okgo.request): real; an HTTP POST whose body is the upJson text. */
package com.lzy.okgo.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /** Posts the text as application/json. */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    void prepare(Request.Builder builder) {
        builder.post(RequestBody.create(JSON, json != null ? json : ""));
    }
}
