package com.ixlelin.why.ui.model;

/**
 * The Alipay pay result string, read into its resultStatus and result parts.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * Reads a result of the form key={value};key={value}. Keys other than resultStatus and
     * result are skipped, and a key that is missing leaves its field null.
     */
    public PayResult(String rawResult) {
        // A null rawResult throws NullPointerException here. An empty one leaves both fields null.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result={")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * The text between "key={" and the last "}" of the part.
     */
    private String valueOf(String part, String key) {
        // key.length() + 2 skips "=" and "{". For example, "resultStatus={abc}" gives
        // substring(14, 17), which is "abc".
        return part.substring(key.length() + 2, part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
