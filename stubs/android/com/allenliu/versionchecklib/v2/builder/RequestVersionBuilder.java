// Stand-in for the VersionCheckLib library's RequestVersionBuilder: the URL of the version request and its
// listener, turned into a DownloadBuilder by request().
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {

    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(requestUrl, listener);
    }
}
