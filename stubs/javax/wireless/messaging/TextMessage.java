/*
 * Stand-in for the JSR-120 (Wireless Messaging API) interface javax.wireless.messaging.TextMessage,
 * which MicroEmulator 2.0.4 does not ship. Only the member the client calls is declared.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

    void setPayloadText(String text);
}
