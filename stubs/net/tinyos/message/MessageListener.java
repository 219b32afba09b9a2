/*
 * Stand-in for net.tinyos.message.MessageListener of the TinyOS Java SDK: what MoteIF hands each
 * received message to.
 */
package net.tinyos.message;

public interface MessageListener {
    /** m arrived, sent to the address to. */
    void messageReceived(int to, Message m);
}
