package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask. No payment service is reached, so every payment
 * answers unpaid: the result string, in the "resultStatus={...};memo={...};result={...}" shape,
 * carries resultStatus 6001 (cancelled by the user). Only a test may set another answer, through
 * setTestResult.
 */
public class PayTask {

    /** The unpaid answer: the payment was cancelled. */
    private static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    private static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /** Answers the payment of the given order: unpaid unless a test set another answer. */
    public String pay(String orderInfo) {
        // Returns at once; Alipay's pay blocks until the payment ends.
        String result = testResult;
        return result != null ? result : CANCELLED;
    }

    /**
     * For tests only: sets the result string that pay answers from now on, for instance
     * "resultStatus={9000};memo={};result={...}" for a paid order; null goes back to unpaid.
     */
    public static void setTestResult(String result) {
        testResult = result;
    }
}
