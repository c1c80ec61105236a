/*
 * Sends object, text and byte messages to JMS queues or topics named by string, and supports
 * request-reply either blocking or through a listener. Each typed method wraps its body in a
 * MessageCreator and hands it to the JmsTemplate machinery, so the message is always created
 * inside a session the template opens. The constructor fixes the destination naming rule and the
 * quality of service from a Config. Factory builds a new publisher on each call.
 */
package io.toro.martini.jms;

import io.toro.martini.broker.AcknowledgementMode;
import io.toro.martini.broker.JmsDestination;

import java.io.Serializable;
import java.util.concurrent.CompletableFuture;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TemporaryQueue;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;
import org.springframework.jms.support.JmsUtils;
import org.springframework.util.Assert;

/**
 * A {@link JmsPublisher} on Spring's JmsTemplate. Destination names are {@code queue://name} or
 * {@code topic://name}; a name without a prefix is a queue.
 */
public class JmsTemplatePublisher extends JmsTemplate implements JmsPublisher {

    public JmsTemplatePublisher(ConnectionFactory connectionFactory, Config config) {
        super(connectionFactory);
        setDestinationResolver((session, name, pubSub) -> name.startsWith(JmsDestination.Type.TOPIC.prefix())
                ? session.createTopic(name.substring(JmsDestination.Type.TOPIC.prefix().length()))
                : session.createQueue(StringUtils.removeStart(name, JmsDestination.Type.QUEUE.prefix())));
        // Explicit QoS makes the template apply the delivery mode, priority and time to live set
        // below to each send; without it those settings are ignored.
        setExplicitQosEnabled(true);
        setDeliveryPersistent(config.isPersistentDelivery());
        setPriority(config.getPriority());
        setTimeToLive(config.getTimeToLive());
        // A transacted session takes the place of an acknowledge mode. For every other mode, the
        // mode's JMS constant is used.
        if (config.getAcknowledgementMode() == AcknowledgementMode.SESSION_TRANSACTED) {
            setSessionTransacted(true);
        } else {
            setSessionAcknowledgeMode(config.getAcknowledgementMode().getMode());
        }
    }

    /**
     * The creators are lazy: no message exists until the template calls them with its session.
     */
    private static MessageCreator object(Serializable body) {
        return session -> session.createObjectMessage(body);
    }

    private static MessageCreator text(String body) {
        return session -> session.createTextMessage(body);
    }

    private static MessageCreator bytes(byte[] body) {
        return session -> {
            BytesMessage message = session.createBytesMessage();
            message.writeBytes(body);
            return message;
        };
    }

    @Override
    public void sendObject(String toDestination, Serializable body) {
        send(toDestination, object(body));
    }

    @Override
    public void sendString(String toDestination, String body) {
        send(toDestination, text(body));
    }

    @Override
    public void sendBytes(String toDestination, byte[] body) {
        send(toDestination, bytes(body));
    }

    @Override
    public Message sendAndReceive(String toDestination, Serializable body) {
        return sendAndReceive(toDestination, object(body));
    }

    @Override
    public Message sendAndReceive(String toDestination, String body) {
        return sendAndReceive(toDestination, text(body));
    }

    @Override
    public Message sendAndReceive(String toDestination, byte[] body) {
        return sendAndReceive(toDestination, bytes(body));
    }

    @Override
    public void sendAndReceive(String toDestination, Serializable body, MessageListener listener) {
        sendAndReceive(toDestination, object(body), listener);
    }

    @Override
    public void sendAndReceive(String toDestination, String body, MessageListener listener) {
        sendAndReceive(toDestination, text(body), listener);
    }

    @Override
    public void sendAndReceive(String toDestination, byte[] body, MessageListener listener) {
        sendAndReceive(toDestination, bytes(body), listener);
    }

    /**
     * Sends with a temporary reply queue and returns at once; the first reply goes to the listener,
     * after which the reply consumer, session, queue and connection are closed (a caching factory
     * keeps its session and connection).
     */
    @Override
    public void sendAndReceive(String toDestination, MessageCreator send, MessageListener listener) {
        // The false argument keeps the template from starting its own connection, since only the
        // separate reply connection receives.
        execute(session -> {
            // The reply consumer gets its own connection so that it outlives this callback; the
            // template closes its own session on return, while replies arrive later.
            Connection connection = getConnectionFactory().createConnection();
            Session replySession = null;
            try {
                connection.start();
                replySession = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                TemporaryQueue replyTo = replySession.createTemporaryQueue();
                MessageConsumer consumer = replySession.createConsumer(replyTo);
                // The session is copied into an effectively final local so the listener lambda can
                // close it.
                Session closing = replySession;
                consumer.setMessageListener(reply -> {
                    try {
                        listener.onMessage(reply);
                    } finally {
                        // not from the listener's own thread, which JMS forbids
                        CompletableFuture.runAsync(() -> {
                            JmsUtils.closeMessageConsumer(consumer);
                            JmsUtils.closeSession(closing);
                            try {
                                replyTo.delete();
                            } catch (JMSException e) {
                                logger.debug("Could not delete the reply queue", e);
                            }
                            JmsUtils.closeConnection(connection);
                        });
                    }
                });
                // The reply consumer is registered before the send, so a fast reply cannot arrive
                // before anything listens.
                doSend(session, resolveDestinationName(session, toDestination), s -> {
                    Message message = send.createMessage(s);
                    message.setJMSReplyTo(replyTo);
                    return message;
                });
                return null;
            } catch (JMSException | RuntimeException e) {
                JmsUtils.closeSession(replySession);
                JmsUtils.closeConnection(connection);
                throw e;
            }
        }, false);
    }

    /**
     * Sends the response to the request's JMSReplyTo, correlated to the request's correlation id,
     * else to its message id.
     */
    @Override
    public void reply(Message request, MessageCreator response) {
        try {
            // A request without a reply destination fails with IllegalStateException before
            // anything is sent.
            Assert.state(request.getJMSReplyTo() != null, "The request message has no JMSReplyTo destination");
            // A request with message id ID:42 and no correlation id gets a reply with correlation
            // id ID:42. A request that already has a correlation id passes it on unchanged.
            String correlationId = request.getJMSCorrelationID() != null ? request.getJMSCorrelationID() : request.getJMSMessageID();
            send(request.getJMSReplyTo(), session -> {
                Message message = response.createMessage(session);
                message.setJMSCorrelationID(correlationId);
                return message;
            });
        } catch (JMSException e) {
            // Checked JMS errors from reading the request become Spring's unchecked JmsException.
            throw convertJmsAccessException(e);
        }
    }

    @Override
    public void replyObject(Message request, Serializable object) {
        reply(request, object(object));
    }

    @Override
    public void replyString(Message request, String string) {
        reply(request, text(string));
    }

    @Override
    public void replyBytes(Message request, byte[] bytes) {
        reply(request, bytes(bytes));
    }

    /**
     * Makes a publisher per call over one connection factory.
     */
    public static class Factory implements JmsPublisher.Factory {

        private final ConnectionFactory connectionFactory;

        public Factory(ConnectionFactory connectionFactory) {
            this.connectionFactory = connectionFactory;
        }

        @Override
        public JmsPublisher create() {
            return create(Config.builder().build());
        }

        @Override
        public JmsPublisher create(Config config) {
            // Each call makes a new template instance; only the connection factory is shared.
            return new JmsTemplatePublisher(connectionFactory, config);
        }
    }
}
