/*
 * Builds an XMPP TCP connection from a loosely typed map, connects and logs in during
 * construction, and disconnects before rethrowing any failure as a ToroException. configure turns
 * the map into Smack's configuration before the superclass constructor runs. connect is overridden
 * to wait for the packet threads of the earlier connect first. sendMessage wraps text in a message
 * stanza.
 */
package io.toro.martini.jabber.model;

import io.toro.martini.exception.ToroException;

import java.io.IOException;
import java.util.Map;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * A Jabber (XMPP) connection set up from a map with the keys serviceName, username, password and
 * the optional host and port; it is connected and logged in when built.
 */
public class JabberConnection extends XMPPTCPConnection {

    public JabberConnection(String name, Map configuration) throws ToroException {
        // configure is static because it must run before the superclass constructor, where no
        // instance state exists yet.
        super(configure(configuration));
        try {
            connect().login();
        } catch (SmackException | IOException | XMPPException e) {
            // Disconnecting on failure keeps a half-made connection from being left open.
            disconnect();
            throw new ToroException("Jabber connection '" + name + "' failed: " + e.getMessage(), e);
        }
    }

    private static XMPPTCPConnectionConfiguration configure(Map configuration) {
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                .setServiceName((String) configuration.get("serviceName"))
                .setUsernameAndPassword((String) configuration.get("username"), (String) configuration.get("password"));
        // host and port are set only when present; otherwise the builder's defaults apply.
        if (configuration.get("host") != null)
            builder.setHost((String) configuration.get("host"));
        if (configuration.get("port") != null)
            builder.setPort(Integer.parseInt(String.valueOf(configuration.get("port"))));
        return builder.build();
    }

    /**
     * Connects again once the reader and writer threads of the last connect have ended: Smack 4.1
     * does not wait for them, and one left running would read the new stream or shut it down.
     */
    @Override
    public AbstractXMPPConnection connect() throws SmackException, IOException, XMPPException {
        if (!isConnected()) {
            // Thread names are matched by prefix and by this connection's counter in parentheses,
            // so a counter of 3 gives the suffix "(3)".
            String ofThisConnection = "(" + getConnectionCounter() + ")";
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // The current thread is excluded, because joining itself would only wait out the
                // whole timeout.
                if (thread.getName().startsWith("Smack Packet") && thread.getName().endsWith(ofThisConnection) && thread != Thread.currentThread()) {
                    try {
                        // Each join waits at most the packet reply timeout, so connect goes ahead
                        // even if a thread has not ended.
                        thread.join(getPacketReplyTimeout());
                    } catch (InterruptedException e) {
                        throw new SmackException(e);
                    }
                }
            }
        }
        return super.connect();
    }

    public void sendMessage(String jid, String message) throws SmackException {
        sendStanza(new Message(jid, message));
    }
}
