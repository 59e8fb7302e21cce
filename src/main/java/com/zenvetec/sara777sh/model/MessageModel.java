package com.zenvetec.sara777sh.model;

/**
 * One chat message and its sender: "user" for the user's own messages, the bot's key for replies.
 */
public class MessageModel {

    private String message;
    private String sender;

    public MessageModel(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }
}
