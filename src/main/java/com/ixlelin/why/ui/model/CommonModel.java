/*
 * Holds a reply in a different envelope from the other models, with an int CODE and MESSAGE in
 * place of STATUS and MSG, and a typed OBJECT carrying one text.
 */
package com.ixlelin.why.ui.model;

/**
 * Response in the CODE/MESSAGE envelope, e.g. the default red envelope title in OBJECT.
 */
public class CommonModel {

    /**
     * CODE is a primitive int, so it reads 0 when never set, and that cannot be told apart from a
     * real code of 0.
     */
    private int CODE;
    private String MESSAGE;
    private OBJECTBean OBJECT;

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(OBJECTBean OBJECT) {
        this.OBJECT = OBJECT;
    }

    /**
     * A single message text.
     */
    public static class OBJECTBean {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
