package com.zenvetec.sara777sh.model;

/**
 * Body of a history request to the app's server: the user's records of the given type. The field
 * names are the JSON names.
 */
public class PaymentSendData {

    private String token;
    private String number;
    private String points;
    private String mode;
    private String remark;
    private String subdomain;
    private String date;
    private String type;

    public PaymentSendData(String token, String number, String points, String mode, String remark, String subdomain, String date, String type) {
        this.token = token;
        this.number = number;
        this.points = points;
        this.mode = mode;
        this.remark = remark;
        this.subdomain = subdomain;
        this.date = date;
        this.type = type;
    }
}
