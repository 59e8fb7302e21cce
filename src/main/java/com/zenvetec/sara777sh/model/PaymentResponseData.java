package com.zenvetec.sara777sh.model;

/**
 * One history record (a withdrawal, a wallet entry or a notification). The field names are the
 * JSON names.
 */
public class PaymentResponseData {

    private String remark;
    private String date;
    private String time;
    private String amount;
    private String type;
    private String status;
    private String mode;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMode() {
        return mode;
    }
}
