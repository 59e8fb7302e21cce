package com.zenvetec.sara777sh.model;

/**
 * Body of a request to the app's server, such as a withdraw request (type "withdraw"). The field
 * names are the JSON names.
 */
public class MembershipSendData {

    private String token;
    private String number;
    private String points;
    private String mode;
    private String remark;
    private String subdomain;
    private String type;

    public MembershipSendData(String token, String number, String points, String mode, String remark, String subdomain, String type) {
        this.token = token;
        this.number = number;
        this.points = points;
        this.mode = mode;
        this.remark = remark;
        this.subdomain = subdomain;
        this.type = type;
    }
}
