/*
 * Starts the runtime with a chat package that declares one working jabber endpoint, one disabled
 * endpoint and one of another type, and registers a Ceji connector when the package starts. The
 * package's services open a second account's connection whose listener puts each received message
 * body into a queue. Each check sends something, then reads the next body, waiting up to five
 * seconds. The tests cover messaging through the endpoint, Ceji command dispatch, and the error
 * messages for unusable endpoints.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toro.ceji.ChatCommandDispatcher;
import io.toro.martini.jabber.model.JabberConnection;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jabber and Ceji chat commands against the prosody of .ci/run (users ann and bob, password secret): package
 * {@code chat}'s endpoint {@code bot} is ann, its services talk to bob on an ad-hoc connection.
 */
class JabberCejiTest extends ScratchHome {

    /**
     * inbox is static, so the connection's listener and next share one queue. The second account
     * joins the room first so that group messages reach it. Reusing its nickname fails, and
     * sending after a disconnect shows that the endpoint reconnects. Echo joins its arguments,
     * upper-cases them with -u, and appends the current package's name, which shows that commands
     * run inside their package.
     */
    static final String SVC = """
            package chat
            import io.toro.ceji.BaseChatCommandProcessor
            import io.toro.martini.GroovyMethods
            import java.util.concurrent.*
            import org.apache.commons.cli.*
            import org.jivesoftware.smack.StanzaListener
            import org.jivesoftware.smack.filter.MessageWithBodiesFilter
            import org.jivesoftware.smackx.muc.MultiUserChatManager
            class Svc {
                static BlockingQueue inbox = new LinkedBlockingQueue()
                static void up() { 'echo'.addCejiConnector(new Echo()) }
                static def bob(String password = 'secret') {
                    'bob'.createJabberConnection([serviceName: 'localhost', host: '127.0.0.1', port: 5222, username: 'bob', password: password]) {
                        it.addSyncStanzaListener({ inbox << it.body } as StanzaListener, MessageWithBodiesFilter.INSTANCE)
                    }
                }
                static String next() { inbox.poll(5, TimeUnit.SECONDS) }
                static String error(Closure call) { try { call(); null } catch (e) { e.message } }
                static List chat() {
                    def bob = bob(), room = 'room@conference.localhost'
                    try {
                        MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(room).join('bob')
                        'bot'.sendMessage('bob@localhost', 'hi bob')
                        def out = [next()]
                        'bot'.jabberChat('bob@localhost') { it.sendMessage('in a chat') }
                        out << next()
                        'bot'.sendGroupMessage('ann', room, true, 'hello room')
                        out << next()
                        'bot'.jabberGroupchat(room) { it.join('ann'); it.sendMessage('again'); it.leave() }
                        out << next()
                        out << error { 'bot'.sendGroupMessage('bob', room, true, 'taken nick') }
                        'bot'.jabber { it.disconnect() }
                        'bot'.sendMessage('bob@localhost', 'reconnected')
                        out << next()
                    } finally { bob.disconnect() }
                }
                static List ceji() {
                    def bob = bob()
                    try { ['echo -u hi', 'nope x', 'ceji -l', 'echo --bad'].collect { bob.sendMessage('ann@localhost', it); next() } }
                    finally { bob.disconnect() }
                }
                static List errors() {
                    ['nope', 'off', 'odd'].collect { name -> error { name.sendMessage('bob@localhost', 'x') } } + [error { bob('wrong') }]
                }
            }
            class Echo extends BaseChatCommandProcessor {
                String commandPrefix = 'echo', packageName = 'chat'
                protected String doProcessInternal(CommandLine cl) {
                    def words = cl.argList.join(' ')
                    "${cl.hasOption('u') ? words.toUpperCase() : words} in ${GroovyMethods.getPackage().name}".cejiSuccessResponse()
                }
                protected void attachOptions(Options options) { options.addOption('u', false, 'upper case') }
            }
            """;

    @BeforeAll
    static void start() throws Exception {
        create(home);
        // Overwrites the success responses after create, so a successful command reply starts with
        // "Done!" and a newline.
        Files.writeString(home.resolve("conf/ceji/success-responses.txt"), "Done!\n");
        // The startup service runs up and registers the echo connector. off is disabled and odd is
        // not a jabber endpoint, so both lead to error paths.
        write(home, "chat/conf/package.xml", "<package name='chat'><startup-service>groovy:chat.Svc/up</startup-service>"
                + "<endpoint name='bot' type='jabber'><property name='serviceName'>localhost</property><property name='host'>127.0.0.1</property>"
                + "<property name='port'>5222</property><property name='username'>ann</property><property name='password'>secret</property></endpoint>"
                + "<endpoint name='off' type='jabber' enabled='false'/><endpoint name='odd' type='other'/></package>");
        write(home, "chat/code/chat/Svc.groovy", SVC);
        context = Main.start();
    }

    @Test
    void endpointChatsGroupChatsAndReconnects() throws Throwable {
        // The fifth entry is the conflict error raised when a room nickname is already in use.
        assertEquals(List.of("hi bob", "in a chat", "hello room", "again", "org.jivesoftware.smack.XMPPException$XMPPErrorException: XMPPError: conflict - cancel. Generated by room@conference.localhost", "reconnected"),
                CoreMethods.invoke("chat", "groovy:chat.Svc/chat", Map.of()));
    }

    @Test
    void chatCommandsGoToTheirConnectorInItsPackage() throws Throwable {
        // An unknown prefix gets a help hint, ceji -l lists every registered connector, and an
        // unknown option is reported by the command-line parser.
        assertEquals(List.of("Done!\nHI in chat", "Sorry there was no connector for \"nope\"\nUse \"ceji -l\" for list of available connectors",
                        "test - TestChatCommandProcessor\necho - Echo\nceji - CejiChatCommandProcessor\n", "Unrecognized option: --bad"),
                CoreMethods.invoke("chat", "groovy:chat.Svc/ceji", Map.of()));
        // Connection made directly by the test, outside any package.
        JabberConnection bob = new JabberConnection("bob", Map.of("serviceName", "localhost", "host", "127.0.0.1", "username", "bob", "password", "secret"));
        try {
            // The dispatcher runs on the test thread, and afterwards that thread has no current
            // package, so dispatch leaves none set.
            new ChatCommandDispatcher().processMessage(ChatManager.getInstanceFor(bob).createChat("nobody@localhost"), new Message("bob@localhost", "echo x"));
            assertNull(GroovyMethods.getPackage());
        } finally {
            bob.disconnect();
        }
        // Registering a null processor fails with this message.
        assertEquals("Can't register null chat processor",
                assertThrows(NullPointerException.class, () -> CejiMethods.addCejiConnector("x", null)).getMessage());
    }

    @Test
    void missingStoppedOrForeignEndpointsAndBadLoginsFail() throws Throwable {
        // Four messages come back, in order: unknown endpoint, disabled endpoint, non-jabber
        // endpoint, and the failed login.
        List<?> errors = (List<?>) CoreMethods.invoke("chat", "groovy:chat.Svc/errors", Map.of());
        assertEquals(List.of("Endpoint not found in Martini package", "Endpoint not started. Please start the jabber endpoint",
                "Jabber connection not found. Make sure endpoint exist and started."), errors.subList(0, 3));
        // Only the prefix is fixed; the rest comes from the server's rejection.
        assertTrue(((String) errors.get(3)).startsWith("Jabber connection 'bob' failed: "), (String) errors.get(3));
    }
}
