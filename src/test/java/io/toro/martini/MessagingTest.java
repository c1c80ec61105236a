/*
 * Starts the platform with package msg and checks its messaging helpers against real servers: the
 * embedded JMS broker reached through the context, an in-process Kafka broker in KRaft mode,
 * GreenMail for SMTP, IMAP and POP3, and the JDK HTTP server for RSS. Each test starts its server
 * on a free loopback port, invokes Svc methods through call, and stops the server in a finally
 * block. Receives and polls use bounded timeouts, so a missing message fails the test instead of
 * hanging it.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;

import io.toro.martini.exception.ToroException;
import io.toro.martini.jms.model.AlertJMSMessage;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;

import kafka.server.KafkaConfig;
import kafka.server.KafkaRaftServer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.Uuid;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.utils.Time;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.jms.core.JmsTemplate;

/**
 * JMS on the embedded broker, Kafka on a KRaft broker, mail on GreenMail and RSS
 * over HTTP, from the services of package {@code msg}.
 */
class MessagingTest extends ScratchHome {

    /**
     * REPLIES is static, so the reply callback registered by ask and the poll in nextReply share
     * it across separate invocations. publish sends three messages to one destination: text with
     * properties, text with ackMode 0, and two bytes.
     */
    static final String MSG = """
            package msg
            import io.toro.martini.*
            import io.toro.gloop.object.property.GloopObject
            import java.util.concurrent.*
            class Svc {
                static final BlockingQueue REPLIES = new LinkedBlockingQueue()
                static void publish(String to) {
                    'hello'.publishTo(to, [priority: 7, colour: 'red', persistentDelivery: false])
                    'tx'.publishTo(to, [ackMode: 0])
                    ([1, 2] as byte[]).publishTo(to)
                }
                static void publishWith(Map properties) { 'x'.publishTo('queue://q2', properties) }
                static void ask(String to) { 'ping'.publishTo(to) { REPLIES << it.text } }
                static void answer(Object request) { "pong ${request.text}".toString().replyTo(request) }
                static Object nextReply() { REPLIES.poll(5, TimeUnit.SECONDS) }
                static void alert() { 'disk full'.sendAlert(3) }
                static void kafka(String servers, Object value) {
                    def s = KafkaClientsMethods.SerializerClass.STRING, c = org.apache.kafka.common.serialization.StringSerializer
                    KafkaClientsMethods.createProducer(servers, s, s).withCloseable { KafkaClientsMethods.send(it, 'news', 'k', 'hello') }
                    KafkaClientsMethods.createProducer(servers, c, c).withCloseable { KafkaClientsMethods.send(it, 'news', 0, 'k2', 'again') }
                    KafkaClientsMethods.createProducer(servers, ['key.serializer': c, 'value.serializer': c] as Properties)
                            .withCloseable { KafkaClientsMethods.send(it, 'news', 'k3', value) }
                }
                static GloopObject model(String type, Map values) {
                    def model = GloopObject.fromGloopDoc("m#io.toro.martini.email.${type}{\\n}")
                    values.each { k, v -> model[k] = v }
                    model
                }
                static Object mail(int port) {
                    def to = [model('Address', [address: 'ann@localhost', personal: 'Ann'])]
                    def file = model('DataSource', [inputStream: new ByteArrayInputStream('att'.bytes), contentType: 'text/plain', name: 'a.txt'])
                    def sent = EmailMethods.sendEmail('smtp', null, null, '127.0.0.1', port, 'me@localhost', to, null, null, 'One', true,
                            '<b>first</b>', [file], [model('Header', [name: 'X-Tag', value: 'tagged'])]).mailMetadata
                    'second'.sendEmail('smtp', '', '', '127.0.0.1', port, 'me@localhost', ['ann@localhost'], 'Two')
                    [sent.subject, sent.recipients, sent.content.content, sent.headerLines.contains('X-Tag: tagged')]
                }
                static List read(String protocol, int port, boolean delete) {
                    EmailMethods.readEmail(protocol, 'ann', 'p@ss:w%rd', '127.0.0.1', port, protocol == 'imap' ? 'INBOX' : null, delete, false)
                            .messages.value.collect { [it.subject, it.from.value*.address, it.content instanceof String ? it.content.trim() : 'multipart'] }
                }
                static List rss(String url) {
                    def titles = { it.RSSFeed.entries.value*.title }
                    [titles(RssMethods.readRss(url)), titles(RssMethods.readRss(url)), url.rss(false).entries*.title,
                     RssMethods.rssToString(RssMethods.readRss(url, false).RSSFeed)]
                }
            }
            """;

    /**
     * The second item alone has a description, which is used later to check what rssToString
     * writes.
     */
    static final String FEED = "<?xml version='1.0'?><rss version='2.0'><channel><title>News</title><link>http://127.0.0.1/</link>"
            + "<description>d</description><item><title>First</title><link>http://127.0.0.1/1</link></item>"
            + "<item><title>Second</title><link>http://127.0.0.1/2</link><description>two</description></item></channel></rss>";

    @BeforeAll
    static void start() throws Exception {
        create(home);
        write(home, "msg/conf/package.xml", "<package name='msg'/>");
        write(home, "msg/code/msg/Svc.groovy", MSG);
        context = Main.start();
    }

    private static Object call(String service, Map<String, Object> parameters) throws Throwable {
        // All services live in class Svc of package msg, so only the method name varies between
        // calls.
        return CoreMethods.invoke("msg", "groovy:msg.Svc/" + service, parameters);
    }

    private static int freePort() throws Exception {
        // Binding port 0 lets the operating system pick a free port, which is released when the
        // socket closes so that the server under test can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    void jmsPublishRequestReplyAndAlerts() throws Throwable {
        JmsTemplate jms = new JmsTemplate(context.getBean(ConnectionFactory.class));
        // With a 5000 ms timeout, receive returns null instead of blocking forever.
        jms.setReceiveTimeout(5000);
        call("publish", Map.of("to", "queue://q1"));
        Map<String, Message> got = new HashMap<>();
        // The three messages may arrive in any order, so they are keyed by their text, or by
        // "bytes" for the non-text one.
        for (int i = 0; i < 3; i++) {
            Message message = jms.receive("q1");
            got.put(message instanceof TextMessage ? ((TextMessage) message).getText() : "bytes", message);
        }
        Message hello = got.get("hello");
        // The colour map entry becomes a string property, priority becomes the JMS priority, and
        // persistentDelivery false gives non-persistent delivery. The "tx" message also arrived.
        assertEquals(List.of("red", 7, false, true), List.of(hello.getStringProperty("colour"), hello.getJMSPriority(),
                hello.getJMSDeliveryMode() == DeliveryMode.PERSISTENT, got.containsKey("tx")));
        // The byte array {1, 2} arrives as a BytesMessage with a body length of 2.
        assertEquals(2L, ((BytesMessage) got.get("bytes")).getBodyLength());

        // ask publishes "ping" with a reply callback, and answer replies to the received request.
        // The callback then puts "pong ping" on REPLIES, which nextReply polls for up to 5 s.
        call("ask", Map.of("to", "queue://requests"));
        call("answer", Map.of("request", jms.receive("requests")));
        assertEquals("pong ping", call("nextReply", Map.of()));

        try (Connection connection = context.getBean(ConnectionFactory.class).createConnection()) {
            connection.start();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // The consumer exists before the alert is sent, because a non-durable topic subscriber
            // receives only messages published after it subscribes.
            MessageConsumer alerts = session.createConsumer(session.createTopic("io.toro.martini.alert.AlertQueue"));
            call("alert", Map.of());
            AlertJMSMessage alert = (AlertJMSMessage) ((ObjectMessage) alerts.receive(5000)).getObject();
            // The alert carries the message text, the sending package msg as source, and severity
            // 3.
            assertEquals("disk full msg 3", alert.getMessage() + " " + alert.getSource() + " " + alert.getSeverity());
        }
    }

    @Test
    void jmsRejectsBadProducerSettingsRepliesWithoutReplyToAndAlertsOutsideAPackage() throws Throwable {
        // The acknowledgement mode and priority are validated before sending, and each failure has
        // its own message.
        assertEquals("Unknown acknowledgement mode: 9",
                assertThrows(IllegalArgumentException.class, () -> call("publishWith", Map.of("properties", Map.of("ackMode", 9)))).getMessage());
        assertEquals("Expected priority to be 0-9",
                assertThrows(IllegalArgumentException.class, () -> call("publishWith", Map.of("properties", Map.of("priority", 10)))).getMessage());
        JmsTemplate jms = new JmsTemplate(context.getBean(ConnectionFactory.class));
        jms.setReceiveTimeout(5000);
        // This message has no JMSReplyTo, so replyTo on it throws IllegalStateException.
        jms.convertAndSend("q3", "no reply to");
        Object request = jms.receive("q3");
        assertThrows(IllegalStateException.class, () -> call("answer", Map.of("request", request)));
        // Called directly rather than from a package service, so no package is set for the alert.
        assertEquals("No package has been set.", assertThrows(IllegalStateException.class, () -> JmsMethods.sendAlert("x")).getMessage());
    }

    @Test
    void kafkaProducerSendsToAKraftBroker(@TempDir Path logs) throws Throwable {
        // Set before the broker is created, to lower its log level through the slf4j simple
        // logger.
        System.setProperty("org.slf4j.simpleLogger.log.kafka", "warn");
        System.setProperty("org.slf4j.simpleLogger.log.org.apache.kafka", "warn");
        int broker = freePort();
        int controller = freePort();
        Properties config = new Properties();
        // A single node acts as both broker and controller. The offsets topic uses a replication
        // factor of 1 because there is only one broker.
        config.putAll(Map.of("process.roles", "broker,controller", "node.id", "1", "controller.quorum.voters", "1@127.0.0.1:" + controller,
                "listeners", "PLAINTEXT://127.0.0.1:" + broker + ",CONTROLLER://127.0.0.1:" + controller,
                "controller.listener.names", "CONTROLLER", "listener.security.protocol.map", "PLAINTEXT:PLAINTEXT,CONTROLLER:PLAINTEXT",
                "log.dirs", logs.toString(), "offsets.topic.replication.factor", "1"));
        // The log directory must be formatted before startup: meta.properties holds a cluster id
        // and the same node.id as the config.
        Files.writeString(logs.resolve("meta.properties"), "version=1\ncluster.id=" + Uuid.randomUuid() + "\nnode.id=1\n");
        KafkaRaftServer server = new KafkaRaftServer(new KafkaConfig(config), Time.SYSTEM);
        server.startup();
        String servers = "127.0.0.1:" + broker;
        // No group id is configured, so the consumer uses assign rather than subscribe.
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(Map.of("bootstrap.servers", servers,
                "key.deserializer", org.apache.kafka.common.serialization.StringDeserializer.class,
                "value.deserializer", org.apache.kafka.common.serialization.StringDeserializer.class))) {
            // Svc.kafka sends three records using three ways of creating a producer: serializer
            // enum, serializer class, and Properties.
            call("kafka", Map.of("servers", servers, "value", "third"));
            consumer.assign(List.of(new TopicPartition("news", 0)));
            // Reading starts from offset 0, so records sent before the assignment are still seen.
            consumer.seekToBeginning(consumer.assignment());
            List<String> records = new ArrayList<>();
            // At most 20 polls of 500 ms each, stopping early once three records have arrived.
            for (int i = 0; i < 20 && records.size() < 3; i++)
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(500)))
                    records.add(record.key() + "=" + record.value());
            // Keys and values come back in send order, since all three records went to partition
            // 0.
            assertEquals(List.of("k=hello", "k2=again", "k3=third"), records);
            // The Integer value 3 does not fit the StringSerializer, so the third send fails with
            // a SerializationException.
            assertThrows(SerializationException.class, () -> call("kafka", Map.of("servers", servers, "value", 3)));
        } finally {
            server.shutdown();
        }
    }

    @Test
    void emailIsSentOverSmtpAndReadOverImapAndPop3() throws Throwable {
        int smtp = freePort();
        int imap = freePort();
        int pop3 = freePort();
        GreenMail mail = new GreenMail(new ServerSetup[] {new ServerSetup(smtp, "127.0.0.1", "smtp"),
                new ServerSetup(imap, "127.0.0.1", "imap"), new ServerSetup(pop3, "127.0.0.1", "pop3")});
        mail.start();
        try {
            // Creates the mailbox for ann@localhost, with login ann and the password that the read
            // service uses.
            mail.setUser("ann@localhost", "ann", "p@ss:w%rd");
            // The metadata of the first mail reports the subject, the recipient formatted with its
            // personal name, the body as sent, and the custom header line.
            assertEquals(List.of("One", List.of("Ann <ann@localhost>"), "first\n", true), call("mail", Map.of("port", smtp)));
            // The first mail is multipart because of its attachment. The second is plain text,
            // which is compared after trimming.
            List<?> two = List.of(List.of("One", List.of("me@localhost"), "multipart"), List.of("Two", List.of("me@localhost"), "second"));
            assertEquals(two, call("read", Map.of("protocol", "imap", "port", imap, "delete", false)));
            // IMAP read both mails without deleting them. POP3 with delete true then reads the
            // same two mails and removes them, so the next POP3 read returns an empty list.
            assertEquals(two, call("read", Map.of("protocol", "pop3", "port", pop3, "delete", true)));
            assertEquals(List.of(), call("read", Map.of("protocol", "pop3", "port", pop3, "delete", false)));

            // This overload is rejected because the recipient list is empty.
            assertEquals("You must specify a 'to' email address",
                    assertThrows(ToroException.class, () -> EmailMethods.sendEmail("b", "smtp", "", "", "127.0.0.1", smtp, "me@localhost", List.of(), "s")).getMessage());
            mail.setUser("bo@localhost", "bo", "right");
            // A wrong password for an existing user makes the read fail with ToroException.
            assertThrows(ToroException.class, () -> EmailMethods.readEmail("imap", "bo", "wrong", "127.0.0.1", imap, "INBOX", false, false));
        } finally {
            mail.stop();
        }
    }

    @Test
    void rssIsReadOnceThenOnlyNewEntriesAndWrittenBack() throws Throwable {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context matches by path prefix, so /feed/missing also reaches this handler and gets
        // a 404, with the body still written.
        http.createContext("/feed", exchange -> {
            byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/feed") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/feed";
            List<?> result = (List<?>) call("rss", Map.of("url", url));
            // The first read returns both entries. The second read of the same URL returns none,
            // because no entries are new. rss(false) returns both again.
            assertEquals(List.of(List.of("First", "Second"), List.of(), List.of("First", "Second")), result.subList(0, 3));
            // result.get(3) is the feed rewritten as text by rssToString, so it must still hold
            // the second title and its description.
            assertTrue(((String) result.get(3)).contains("<title>Second</title>") && ((String) result.get(3)).contains("two"), (String) result.get(3));
            // A 404 response gives a RuntimeException, and text that is not a URL gives an
            // IllegalArgumentException.
            assertThrows(RuntimeException.class, () -> call("rss", Map.of("url", url + "/missing")));
            assertThrows(IllegalArgumentException.class, () -> call("rss", Map.of("url", "not a url")));
        } finally {
            http.stop(0);
        }
    }
}
