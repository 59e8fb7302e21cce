package com.zenvetec.sara777sh.model;

/**
 * The server's answer to a request: whether it was accepted and a message for the user.
 */
public class RegistrationResponse {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
