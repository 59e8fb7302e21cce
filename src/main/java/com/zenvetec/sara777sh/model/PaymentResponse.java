package com.zenvetec.sara777sh.model;

import java.util.List;

/**
 * The server's answer to a history request: its status and the records.
 */
public class PaymentResponse {

    private boolean status;
    private List<PaymentResponseData> data;

    public boolean isStatus() {
        return status;
    }

    public List<PaymentResponseData> getData() {
        return data;
    }
}
