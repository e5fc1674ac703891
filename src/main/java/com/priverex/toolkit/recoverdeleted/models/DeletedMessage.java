/*
 * Holds one deleted_messages_table row for the adapters; image may be null, which they show as no
 * avatar.
 */
package com.priverex.toolkit.recoverdeleted.models;

/** One message kept from a notification: the chat title, its text, time of day and avatar bytes. */
public class DeletedMessage {

    public String title;
    public String message;
    public String timings;
    public byte[] image;
}
