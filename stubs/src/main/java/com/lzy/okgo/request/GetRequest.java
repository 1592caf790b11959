/* Stand-in for OkGo 2.x's GetRequest (com.lzy.okgo.request): real; a plain HTTP GET. */
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    void prepare(Request.Builder builder) {
        builder.get();
    }
}
