/*
 * Exposes static helpers that let package scripts use XMPP through a Jabber endpoint's live
 * connection. Each endpoint-based method resolves the named endpoint in the current package,
 * checks that it is started, and fetches its connection from the injected connection manager. It
 * then sends a message, opens a one-to-one or room chat, or hands the connection to a Groovy
 * closure. Two further methods build a connection from a configuration map without consulting any
 * endpoint. The manager lives in a static field that the Spring-injected constructor fills, so the
 * endpoint-based methods depend on that bean having been constructed before they run.
 */
package io.toro.martini;

import groovy.lang.Closure;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.endpoint.Endpoint;
import io.toro.martini.endpoint.EndpointFeature;
import io.toro.martini.exception.ToroException;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.jabber.JabberConnectionManager;
import io.toro.martini.jabber.model.JabberConnection;

import java.io.IOException;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Class that contains methods which interact with Jabber (XMPP I/M connectivity).
 */
public final class JabberMethods {

	/**
	 * Shared by every static method below. It stays null until the constructor has run, and until
	 * then getJabberConnection fails with a NullPointerException at the getConnection call, once
	 * the endpoint checks pass.
	 */
	private static JabberConnectionManager jabberConnectionManager;

	/**
	 * Spring injects the manager here. The constructor copies it into the static field so the
	 * static, script-facing methods can reach it without an instance. Constructing again replaces
	 * the shared value for all callers.
	 */
	@Autowired
	JabberMethods(JabberConnectionManager esbJabberConnectionManager) {
		jabberConnectionManager = esbJabberConnectionManager;
	}

	/**
	 * Resolves an endpoint name to its live connection and turns each failure into a
	 * ToroException: a missing endpoint, an endpoint not in a started state, or no connection held
	 * by the manager. Every endpoint-based method in this class goes through here, so they all
	 * share these checks and messages.
	 */
	private static JabberConnection getJabberConnection(String endpointName) throws ToroException{


		MartiniPackage martiniPackage = GroovyMethods.getPackage();

		// Lookup the endpoint by name in this package
		EndpointFeature endpointFeature = martiniPackage.getFeature(EndpointFeature.class);
		// Mapping an empty Optional to null lets the single null check below report a missing
		// endpoint. The name is looked up only within the package returned by
		// GroovyMethods.getPackage().
		Endpoint ep = endpointFeature.getEndpoint(endpointName).orElse(null);

		if (ep == null)
			throw new ToroException("Endpoint not found in Martini package");

		// Both STARTED and STARTED_WITH_ERROR pass this check. Any other status, such as a stopped
		// endpoint, is rejected before the manager is consulted.
		if (ep.status() != Endpoint.Status.STARTED && ep.status() != Endpoint.Status.STARTED_WITH_ERROR)
			throw new ToroException("Endpoint not started. Please start the jabber endpoint");


		JabberConnection connection =
				jabberConnectionManager.getConnection(ep);

		// An endpoint can pass the status check yet have no connection held by the manager. This
		// check turns that case into a ToroException rather than a later NullPointerException.
		if (connection == null)
			throw new ToroException("Jabber connection not found. Make sure endpoint exist and started.");


		return connection;
	}


	@GloopComment(
			"<p>Send a message to a user. This will reuse the Jabber connection created by the endpoint.</p>\n" +
					"<p><b>NOTE:</b> Endpoint must be started before using this method </p>\n" +
					"<p><b>Example usage:</b></p>\n" +
					"<pre>\n" +
					"     'endPoint'.sendMessage( 'abcd123', 'this is a sample message' )\n" +
					"</pre>"
	)
	public static void sendMessage(@GloopParameter(name = "endpointName", value = "endpoint name in the current package") String endpointName,
			@GloopParameter(name = "jid", value = "jabber id of the receiver") String jid,
			@GloopParameter(name = "message", value = "The message to send") String message) throws ToroException {

		JabberConnection connection = getJabberConnection(endpointName);

		// Smack failures are rethrown as ToroException, so callers see the same checked exception
		// type as for the lookup failures.
		try {
			connection.sendMessage(jid, message);
		} catch (SmackException e) {
			throw new ToroException(e);
		}
	}

	@GloopComment(
			"<p>Invoke a closure passing a {@link Chat} created from jabber connection.</p>\n" +
					"<p><b>NOTE:</b> Endpoint must be started before using this method</p>\n" +
					"</p><b>Example usage:</b></p>\n" +
					"<pre>\n" +
					"     'endpoint'.jabberChat('123') {\n" +
					"             reply -> 'this is a sample'\n" +
					"         }\n" +
					"</pre>"
	)
	public static void jabberChat(@GloopParameter(name = "endpointName", value = "endpoint name in the current package") String endpointName,
			@GloopParameter(name = "jid", value = "jabber id of the user") String jid,
			@GloopParameter(name = "closure", value = "the closure to invoke") Closure closure) throws ToroException {

		// Each call creates a new Chat with the given JID, using the chat manager that Smack binds
		// to the endpoint's connection.
		Chat chat = ChatManager.getInstanceFor(getJabberConnection(endpointName)).createChat(jid);
		// The finally block closes the chat even when the closure throws, so a failing script does
		// not leave it open. Whatever the closure returns is discarded.
		try {
			closure.call(chat);
		} finally {
			chat.close();
		}
	}

	/**
	 * Convenience overload for rooms without a password. It forwards null as the password to the
	 * six-argument overload, which hands it to MultiUserChat.join.
	 */
	@GloopComment(
			"<p>Send group message to a chatroom. This will reuse the Jabber connection created by the endpoint.</p>\n" +
					"<p><b>NOTE:</b> Endpoint must be started before using this method </p>\n" +
					"<p><b>Example usage:</b></p>\n" +
					"<pre>\n" +
					"     'endpoint'.sendGroupMessage( 'sampleNickname' , 'room1408' , true, ' this a sample message' )\n" +
					"</pre>"
	)
	public static void sendGroupMessage(@GloopParameter(name = "endpointName", value = "endpoint name in the current package") String endpointName,
			@GloopParameter(name = "nickname", value = "name in the chatroom") String nickname,
			@GloopParameter(name = "roomJID", value = "jabber id of the chatroom") String roomJID,
			@GloopParameter(name = "leaveOnFinish", value = "Leave chatroom after message delivery") boolean leaveOnFinish,
			@GloopParameter(name = "message", value = "The message to send") String message) throws ToroException {

		//invoke sendGroupMessage with password null
		sendGroupMessage(endpointName, nickname, null, roomJID, leaveOnFinish, message);
	}

	/**
	 * Joins the room under the given nickname, sends one message, and leaves only if asked. The
	 * MultiUserChat comes from the room-chat manager bound to the endpoint's connection, keyed by
	 * roomJID.
	 */
	@GloopComment(
			"<p>Send group message to a chatroom. This will reuse the Jabber connection created by the endpoint.</p>\n" +
					"<p><b>NOTE:</b> Endpoint must be started before using this method</p>\n" +
					"<p><b>Example usage:</b></p>\n" +
					"<pre>\n" +
					"     'endpoint'.sendGroupMessage( 'john' , 'room1408' , true, ' this a sample message' )\n" +
					"</pre>"
	)
	public static void sendGroupMessage(@GloopParameter(name = "endpointName", value = "endpoint name in the current package") String endpointName,
			@GloopParameter(name = "nickname", value = "name in the chatroom") String nickname,
			@GloopParameter(name = "password", value = "password of the chatroom") String password,
			@GloopParameter(name = "roomJID", value = "jabber id of the chatroom") String roomJID,
			@GloopParameter(name = "leaveOnFinish", value = "Leave chatroom after message delivery") boolean leaveOnFinish,
			@GloopParameter(name = "message", value = "The message to send") String message) throws ToroException {

		MultiUserChat chat = MultiUserChatManager.getInstanceFor(getJabberConnection(endpointName)).getMultiUserChat(roomJID);

		try {
			// The room must be joined before sendMessage. If the join fails, the send is skipped
			// and the failure surfaces as a ToroException.
			chat.join(nickname, password);
			chat.sendMessage(message);
		} catch (SmackException | XMPPException.XMPPErrorException e) {
			throw new ToroException(e);
		} finally {
			// Leaving happens in finally, so with leaveOnFinish true the room is left even after a
			// failed join or send. A NotConnectedException from leave is swallowed so that it
			// cannot replace the exception already thrown from the try block.
			try {
				if (leaveOnFinish)
					chat.leave();
			} catch (SmackException.NotConnectedException e) {
				//suppress not connected exception
			}
		}
	}

	@GloopComment("<p>Invoke a closure passing a {@link MultiUserChat} created from jabber connection.</p>\n" +
			"<p><b>NOTE:</b> Endpoint must be started before using this method </p>\n" +
			"<p><b>Example usage:</b></p>\n" +
			"<pre>\n" +
			"     'endpoint'.sendGroupMessage( 'room1408' ) { message ->\n" +
			"         'this is a sample message'\n" +
			"     }\n" +
			"</pre>")
	public static void jabberGroupchat(@GloopParameter(name = "endpointName", value = "endpoint name in the current package") String endpointName,
			@GloopParameter(name = "roomJID", value = "jabber id of the chatroom") String roomJID,
			@GloopParameter(name = "closure", value = "the closure to invoke") Closure closure) throws ToroException {

		// Unlike the send methods, this one neither joins nor leaves the room. The closure
		// receives the MultiUserChat as obtained and must do its own joining, messaging and
		// leaving.
		MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(getJabberConnection(endpointName)).getMultiUserChat(roomJID);
			closure.call(multiUserChat);
	}

	@GloopComment(
			"<p>Invoke a closure passing a {@link JabberConnection} created from jabber connection.</p>" +
					" <p><b>WARNING:</b>\n" +
					"Avoid disconnecting the connection. To properly disconnect connection please stop the endpoint. " +
					"<p>If connection\nis closed this attempts to reconnect the connection.</p>" +
					" <p><b>NOTE:</b> Endpoint must be started to use jabber\n" +
					"connection</br>" +
					" <p><b>Example usage:</b></p>\n" +
					"<pre>\n" +
					"     'endpoint'.jabber( ) { message ->\n" +
					"         'this is a sample message'\n" +
					"     }\n" +
					"</pre>"
	)
	public static void jabber(@GloopParameter(name = "endpointName", value = "endpoint name in the current package") String endpointName,
			@GloopParameter(name = "closure", value = "The closure to execute, with the JabberConnection being passed in") Closure closure) throws ToroException {

		// The closure runs first with the endpoint's shared connection. Afterwards, if the closure
		// left the connection disconnected, it is reopened so later calls through the endpoint
		// still find it connected.
		JabberConnection connection = getJabberConnection(endpointName);
		closure.call(connection);
		// This check runs only after the closure returns normally. If the closure throws, no
		// reconnect is attempted.
		if (!connection.isConnected()) {
			try {
				connection.connect();
			} catch (SmackException | IOException | XMPPException e) {
				throw new ToroException(e);
			}
		}
	}

	@GloopParameter("{@link JabberConnection}")
	@GloopComment(
			"<p>Creates a jabber connection based on the map configuration</p>\n" +
					"<p><b>Example usage:</b></p>\n" +
					"<pre>\n" +
					"     Map configuration = [ serviceName : 'sampleService' , username: 'sampleUser', password: 'samplePassword']\n" +
					"     def jabberConnection = 'example'.createJabberConnection(  configuration ) {\n" +
					"         message -> 'this is a sample'\n" +
					"     }\n" +
					"</pre>"
	)
	public static JabberConnection createJabberConnection(@GloopParameter(name = "name", value = "name of the connection to be created") String name,
			@GloopParameter(name = "configuration", value = "configuration for jabber connection") Map configuration,
			@GloopParameter(name = "closure", value = "do more stuff on jabber connection (eg. send a message )") Closure closure) throws ToroException {

		// No endpoint or connection manager is involved here. The connection is built from the
		// name and map alone.
		JabberConnection connection = new JabberConnection(name, configuration);

		// A null closure is allowed so the two-argument overload can reuse this method. When a
		// closure is given, it runs before the connection is returned.
		if (closure != null){
			closure.call(connection);
		}

		return connection;
	}

	@GloopParameter("{@link JabberConnection}")
	@GloopComment(
			"<p>Creates a jabber connection based on the map configuration</p>\n" +
					"<p><b>Example usage:</b></p>\n" +
					"<pre>\n" +
					"     Map configuration = [ serviceName : 'sampleService' , username: 'sampleUser', password: 'samplePassword']\n" +
					"     def jabberConnection = 'example'.createJabberConnection( configuration )\n" +
					"</pre>"
	)
	public static JabberConnection createJabberConnection(@GloopParameter(name = "name", value = "name of the connection to be created") String name,
			@GloopParameter(name = "configuration", value = "configuration for jabber connection") Map configuration) throws ToroException {

		// Passing a null closure means the three-argument version only builds and returns the
		// connection.
		return createJabberConnection(name, configuration, null);
	}
}
