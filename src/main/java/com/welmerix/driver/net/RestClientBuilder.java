/*
 * Collects the url, the JSON body and three optional callbacks through chained setters. RestClient
 * reads these package-private fields directly and keeps this builder itself, not a copy.
 */
package com.welmerix.driver.net;

import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;

public class RestClientBuilder {
    String url;
    String raw;
    ISuccess success;
    IFailure failure;
    IError error;

    /**
     * Package-private: outside this package a builder comes only from RestClient.builder().
     */
    RestClientBuilder() {
    }

    public RestClientBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RestClientBuilder raw(String raw) {
        this.raw = raw;
        return this;
    }

    public RestClientBuilder success(ISuccess success) {
        this.success = success;
        return this;
    }

    public RestClientBuilder failure(IFailure failure) {
        this.failure = failure;
        return this;
    }

    public RestClientBuilder error(IError error) {
        this.error = error;
        return this;
    }

    public RestClient build() {
        return new RestClient(this);
    }
}
