/*
 * Stand-in for the JSR-120 (Wireless Messaging API) interface javax.wireless.messaging.Message,
 * which MicroEmulator 2.0.4 does not ship. Only the member the client calls is declared. Messages
 * are made by org.microemu.cldc.sms.Connection, the stand-in SMS device.
 */
package javax.wireless.messaging;

public interface Message {

    void setAddress(String address);
}
