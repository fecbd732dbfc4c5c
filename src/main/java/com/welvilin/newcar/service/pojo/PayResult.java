/*
 * Pulls the resultStatus value out of a raw payment result string. The field stays null when the
 * input is null or the braces are missing.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 支付宝支付结果：原始结果形如 resultStatus={9000};memo={...};result={...}，取出 resultStatus。
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        String prefix = "resultStatus={";
        int start = rawResult.indexOf(prefix);
        if (start < 0) {
            return;
        }
        // start now points just past "{". For "resultStatus={9000};memo={}", the prefix is found
        // at 0 and is 14 characters long, so start becomes 14.
        start += prefix.length();
        // The search starts at start, so the first closing brace after the value is found rather
        // than an earlier one. In the example it is at 18.
        int end = rawResult.indexOf("}", start);
        if (end < 0) {
            return;
        }
        // substring(14, 18) gives "9000". An empty pair "resultStatus={}" yields an empty string,
        // not null.
        resultStatus = rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
