/*
 * Starts and stops chat endpoints, keeping one live connection per endpoint in a concurrent map
 * keyed by package name, a slash and the endpoint name. start builds the connection, which has
 * already logged in once constructed, and routes chats opened by the remote side to a shared
 * command dispatcher. stop removes the connection and disconnects it. getConnection looks the
 * connection up for the package of the calling context.
 */
package io.toro.martini.jabber;

import io.toro.ceji.ChatCommandDispatcher;
import io.toro.martini.GroovyMethods;
import io.toro.martini.endpoint.Endpoint;
import io.toro.martini.endpoint.EndpointListener;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.jabber.model.JabberConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jivesoftware.smack.chat.ChatManager;

/**
 * Runs the endpoints of type {@code jabber}: each holds one connection, set up from the endpoint's
 * properties (those of {@link JabberConnection}), whose incoming chats go to the Ceji chat commands.
 */
public class JabberConnectionManager implements EndpointListener {

    /**
     * One dispatcher serves the incoming messages of every connection.
     */
    private final ChatCommandDispatcher dispatcher = new ChatCommandDispatcher();
    private final Map<String, JabberConnection> connections = new ConcurrentHashMap<>();

    @Override
    public String getType() {
        return "jabber";
    }

    @Override
    public void start(MartiniPackage martiniPackage, Endpoint endpoint) throws Exception {
        JabberConnection connection = new JabberConnection(endpoint.name(), endpoint.properties());
        // Only chats created by the remote party get the message listener, so chats opened from
        // this side are not dispatched as commands.
        ChatManager.getInstanceFor(connection).addChatListener((chat, createdLocally) -> {
            if (!createdLocally)
                chat.addMessageListener(dispatcher::processMessage);
        });
        // The entry is stored only after the constructor has connected and logged in; a failing
        // constructor throws before anything is stored.
        connections.put(martiniPackage.getName() + '/' + endpoint.name(), connection);
    }

    @Override
    public void stop(MartiniPackage martiniPackage, Endpoint endpoint) {
        // Removing before disconnecting means a repeated stop finds null and does nothing.
        JabberConnection connection = connections.remove(martiniPackage.getName() + '/' + endpoint.name());
        if (connection != null)
            connection.disconnect();
    }

    /**
     * @return the connection of the started endpoint of that name in the current package, else null
     */
    public JabberConnection getConnection(Endpoint endpoint) {
        // The key uses the package of the current context rather than a passed package, so it
        // matches only when called from the package that started the endpoint.
        return connections.get(GroovyMethods.getPackage().getName() + '/' + endpoint.name());
    }
}
