/*
 * Splits an Alipay result string on ";" and, for the status, result and memo parts, takes the text
 * between "key={" and the part's last "}". Fields stay null for empty input or absent parts; only
 * getResultStatus maps null to an empty string.
 */
package com.lorvelia.social.pay;

import android.text.TextUtils;

/**
 * Alipay result string: "resultStatus={..};result={..};memo={..}".
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            // The "=" keeps the "resultStatus" part from also matching "result".
            if (resultParam.startsWith("result=")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // Example: "memo={ok}" gives start 0, prefix length 6 and end 8, so the value is "ok";
        // with no closing brace, end is -1 and the value is empty.
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus == null ? "" : resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
