/*
 * Provides static JMS helpers, annotated for Gloop, that send a serializable object, a string or a
 * byte array to a named queue or topic, reply to a received message, or publish alerts. The
 * publishTo and replyTo overloads take the payload first and forward to publishObject,
 * publishString, publishBytes or replyWith, which take the destination or request message first.
 * Overloads without a map pass an empty HashMap. Each map-taking method turns the map into a
 * JmsPublisher.Config through createConfig, asks the static factory for a publisher, and builds
 * the message inside a session callback, where the same map is also applied as message properties.
 * Reply-closure variants take no map and use a default publisher with sendAndReceive, and the
 * sendAlert overloads fill defaults until one AlertJMSMessage is published through publishObject.
 */
package io.toro.martini;

import com.google.common.base.Preconditions;

import groovy.lang.Closure;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.broker.AcknowledgementMode;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.jms.JmsPublisher;
import io.toro.martini.jms.model.AlertJMSMessage;
import io.toro.martini.util.JMSUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

/**
 * All behaviour here is static. The only instance work is the constructor copying the injected
 * factory into the static field, so one container-built instance configures every later static
 * call from any script.
 */
public final class JmsMethods {

    /**
     * Every public method in the class ends up calling create on this field. It stays null until
     * the constructor has run, so any publish, reply or alert before then fails with a
     * NullPointerException at the create call, after the properties map has already been read.
     */
    private static JmsPublisher.Factory jmsPublisherFactory;

    /**
     * package-private; instantiated by Spring to inject the shared publisher factory
     */
    @Autowired
    JmsMethods ( final JmsPublisher.Factory jmsPublisherFactory ) {
        // An instance constructor writing a static field: if a second instance is ever built, its
        // factory replaces the first one for all callers, including calls already in flight on
        // other threads that have not yet reached create.
        JmsMethods.jmsPublisherFactory = jmsPublisherFactory;
    }

    /**
     * Each of the four producer keys is applied only when its value has the expected runtime type.
     * A missing key, a null value or a value of the wrong type leaves the builder's default in
     * place, and nothing reports it. The map itself must not be null, because properties.get is
     * called without a guard. The no-map overloads pass an empty HashMap, which produces an
     * all-default config.
     */
    private static JmsPublisher.Config createConfig ( final Map<String, Object> properties ) {
        final JmsPublisher.Config.Builder builder = JmsPublisher.Config.builder();

        final Object persistentDelivery = properties.get ( "persistentDelivery" );
        // Only a Boolean value switches delivery mode. A string such as "true" is skipped and the
        // default stays.
        if ( persistentDelivery instanceof Boolean ) {
            builder.persistentDelivery ( (Boolean) persistentDelivery );
        }

        final Object timeToLive = properties.get ( "timeToLive" );
        // Any Number qualifies and is truncated to a long count of milliseconds. For example, an
        // Integer 5000 gives a five-second lifetime, and a Double 1500.9 becomes 1500 ms.
        if ( timeToLive instanceof Number ) {
            builder.timeToLive ( ( (Number) timeToLive ).longValue(), TimeUnit.MILLISECONDS );
        }

        final Object priority = properties.get ( "priority" );
        // Only an Integer qualifies. A Groovy literal such as 4 is an Integer and is applied, but
        // a Long 4L or the string "4" is skipped, and the builder's default priority is kept.
        if ( priority instanceof Integer ) {
            builder.priority ( (Integer) priority );
        }

        final Object ackMode = properties.get ( "ackMode" );
        // The integer code is mapped through AcknowledgementMode.from. What happens with a code
        // that has no matching mode depends on that method, not on this one.
        if ( ackMode instanceof Integer ) {
            final AcknowledgementMode ack = AcknowledgementMode.from ( (Integer) ackMode );
            builder.acknowledgementMode ( ack );
        }

        // Keys other than these four play no part in the config. The calling methods hand the
        // whole map, these four keys included, to JMSUtils.setMessageProperties separately.
        return builder.build();
    }

    //  Payload
    //  _______

    //  Single destination + Object
    //  ___________________________

    @GloopComment ( "Sends a serializable object to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.publishTo('queue://com.toro.hello.HelloQueue')\n" +
                    "</pre>" )
    public static void publishTo (
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj,
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) String destinationName
    ) throws JMSException {
        // Payload-first form, matching the receiver-first call in the Gloop example. It only swaps
        // the argument order and lands in the two-argument publishObject, which sends an
        // ObjectMessage with an all-default config and no extra properties.
        publishObject ( destinationName, obj );
    }

    @GloopComment ( "Sends a serializable object to the JMS broker. See\n" +
                    "<a href=\"https://docs.vendor.example/martini/developing/services/one-liners/jms-methods/\">here</a>\n" +
                    "for more information </br> " +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.publishTo('queue://com.toro.hello.HelloQueue'){ message ->\n" +
                    "       println 'received a reply: ${message}'\n" +
                    "    }\n" +
                    "</pre>"
    )
    public static void publishTo (
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj,
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) String destinationName,
            @GloopParameter ( name = "replyClosure" ) final Closure replyClosure
    ) throws JMSException {
        // Takes the request/reply path. No properties map is accepted here, so producer options
        // such as priority or timeToLive cannot be set for this call.
        publishObject ( destinationName, obj, replyClosure );
    }

    @GloopComment ( "Sends a serializable object to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.publishTo('queue://com.toro.hello.HelloQueue', [ \"some\" : \"property\"  ])\n" +
                    "</pre>" )
    public static void publishTo (
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj,
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map<String, Object> properties
    ) throws JMSException {
        // Same argument swap, with the caller's map. That map drives both the producer config and
        // the properties set on the outgoing message.
        publishObject ( destinationName, obj, properties );
    }

    //  String
    //  ______

    @GloopComment ( "Send a string to the JMS broker <b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def jmsMessage = 'helloworld'.publishTo('queue://com.toro.hello.HelloQueue')\n" +
                    "</pre>" )
    public static void publishTo (
            @GloopParameter ( name = "string", value = "The string to send" ) final String string,
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to </br>" ) final String destinationName
    ) throws JMSException {
        // String is more specific than Serializable, so a String argument selects this overload
        // over the Serializable one. Strings therefore go out as a TextMessage through
        // publishString, not as an ObjectMessage.
        publishString ( destinationName, string );
    }

    @GloopComment ( "Send a string to the JMS broker" )
    public static void publishTo (
            @GloopParameter ( name = "string", value = "The string to send" ) final String string,
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to </br>" ) final String destinationName,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map properties
    ) throws JMSException {
        // The raw Map parameter is passed on where Map<String, Object> is expected. That is an
        // unchecked conversion, so keys and values of any type get through to createConfig and
        // JMSUtils unchecked at this point.
        publishString ( destinationName, string, properties );
    }

    @GloopComment ( "Send a string to the JMS broker. </br> See\n" +
                    "<a href=\"https://docs.vendor.example/martini/developing/services/one-liners/jms-methods/\">here</a>\n" +
                    "for more information " +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'queue://com.toro.hello.HelloQueue'.publishString('hello world'){\n" +
                    "        println 'received a reply: ${message}'\n" +
                    "     }\n" +
                    "</pre>"
    )
    public static void publishTo (
            @GloopParameter ( name = "string", value = "The string to send" ) final String string,
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) String destinationName,
            @GloopParameter ( name = "replyClosure" ) final Closure replyClosure
    ) throws JMSException {
        // Delegates to the closure form of publishString. That method rejects a null replyClosure
        // before any publisher is created.
        publishString ( destinationName, string, replyClosure );
    }

    // Byte Array
    // ____________

    @GloopComment ( "Send a byte array to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    bytes.publishTo('queue://com.toro.bytes.BytesQueue')\n" +
                    "</pre>" )
    public static void publishTo (
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes,
            @GloopParameter ( name = "destinationName", value = "the name of the queue/topic to send the object to" ) String destinationName
    ) throws JMSException {
        // Forwards to the two-argument publishBytes. That method wraps the array in a BytesMessage
        // with a default config and an empty property map.
        publishBytes ( destinationName, bytes );
    }

    @GloopComment ( "Send a byte array to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    bytes.publishTo('queue://com.toro.bytes.BytesQueue')\n" +
                    "</pre>" )
    public static void publishTo (
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes,
            @GloopParameter ( name = "destinationName", value = "the name of the queue/topic to send the object to" ) String destinationName,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map properties
    ) throws JMSException {
        // As with the string overload, the raw Map is passed on through an unchecked conversion to
        // the typed publishBytes.
        publishBytes ( destinationName, bytes, properties );
    }

    @GloopComment ( "<a id=\"jms\"/> Send a byte array to the JMS broker. </br> See\n" +
                    "<a href=\"https://docs.vendor.example/martini/developing/services/one-liners/jms-methods/\">here</a>\n" +
                    "for more information " +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    bytes.publishTo('queue://com.toro.bytes.BytesQueue'){ message ->\n" +
                    "       println 'received a reply: ${message}\"\n" +
                    "    }\n" +
                    "</pre>"
    )
    public static void publishTo (
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes,
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) String destinationName,
            @GloopParameter ( name = "replyClosure" ) final Closure replyClosure ) throws JMSException {
        // Delegates to the closure form of publishBytes, which requires a non-null replyClosure
        // and ignores producer options.
        publishBytes ( destinationName, bytes, replyClosure );
    }

    // heterogeneous method signatures

    // JmsObject
    // _________

    @GloopComment ( "Sends a serializable object to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'queue://com.toro.hello.HelloQueue'.publishObject('hello world', [ \"some\" : \"property\"  ])\n" +
                    "</pre>" )
    public static void publishObject (
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map<String, Object> properties
    ) throws JMSException {

        // The config has to be resolved first because the factory takes it at creation time. The
        // factory is asked for a publisher on every call, with the options from this call's map.
        JmsPublisher.Config config = createConfig ( properties );
        JmsPublisher jmsPublisher = jmsPublisherFactory.create ( config );

        // The message is built in the callback, not here. The publisher invokes the lambda with a
        // session it supplies, and the lambda reads obj and properties as captured at the time of
        // this call. A JMSException raised while building the message comes from inside send.
        jmsPublisher.send ( destinationName, ( session ) -> {
            final ObjectMessage message = session.createObjectMessage ( obj );
            // Properties are set after the body. The whole map is handed over, producer-option
            // keys such as priority included, not just the custom entries.
            JMSUtils.setMessageProperties ( message, properties );
            return message;
        } );
    }

    @GloopComment ( "Sends a serializable object to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'queue://com.toro.hello.HelloQueue'.publishObject('hello world')\n" +
                    "</pre>" )
    public static void publishObject (
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj
    ) throws JMSException {
        // A raw empty HashMap makes createConfig apply no options, and no message properties are
        // added. Alerts sent through sendAlert also reach the broker via this overload.
        publishObject ( destinationName, obj, new HashMap() );
    }

    @GloopComment ( "Sends a serializable object to the JMS broker. </br> See\n" +
                    "<a href=\"https://docs.vendor.example/martini/developing/services/one-liners/jms-methods/\">here</a>\n" +
                    "for more information " +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'queue://com.toro.hello.HelloQueue'.publishObject('hello world'){ message ->\n" +
                    "        println 'received a reply: ${message}\"\n" +
                    "    }\n" +
                    "</pre>"
    )
    public static void publishObject (
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj,
            @GloopParameter ( name = "replyClosure" ) final Closure replyClosure ) throws JMSException {

        // Throws IllegalArgumentException before any publisher is created. Without this check,
        // binding replyClosure::call on a null reference would throw a NullPointerException at the
        // sendAndReceive line instead.
        Assert.notNull ( replyClosure, "replyClosure can't be null" );

        // The no-argument create is used because the reply variants take no properties map, so
        // this path always runs with the factory's default options.
        JmsPublisher jmsPublisher = jmsPublisherFactory.create ();
        // The closure's call method is bound as the reply handler. When it runs, and whether this
        // method waits for the reply, is decided by JmsPublisher.sendAndReceive, not here.
        jmsPublisher.sendAndReceive ( destinationName, obj, replyClosure::call );
    }

    // JmsString
    // _________

    @GloopComment ( "Send a string to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'queue://com.toro.hello.HelloQueue'.publishString('hello world')\n" +
                    "</pre>" )
    public static void publishString (
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "string", value = "The string to send" ) final String string ) throws JMSException {
        // An empty map gives a default config and no properties, so this is the plain TextMessage
        // send.
        publishString ( destinationName, string, new HashMap() );
    }

    @GloopComment ( "Send a string to the JMS broker. </br> See\n" +
                    "<a href=\"https://docs.vendor.example/martini/developing/services/one-liners/jms-methods/\">here</a>\n" +
                    "for more information " +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'queue://com.toro.hello.HelloQueue'.publishString('hello world'){ message ->\n" +
                    "        println 'received a reply: ${message}'\n" +
                    "     }\n" +
                    "</pre>"
    )
    public static void publishString (
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "string", value = "The string to send" ) final String string,
            @GloopParameter ( name = "replyClosure" ) final Closure replyClosure
    ) throws JMSException {
        // Same fail-fast check as the object variant. A null closure is rejected before a
        // publisher is created.
        Assert.notNull ( replyClosure, "replyClosure can't be null" );

        JmsPublisher jmsPublisher = jmsPublisherFactory.create ();
        // The raw string is handed to sendAndReceive. The message type used for it is chosen
        // inside JmsPublisher, since no callback is supplied on this path.
        jmsPublisher.sendAndReceive ( destinationName, string, replyClosure::call );
    }

    @GloopComment ( "Send a string to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'queue://com.toro.hello.HelloQueue'.publishString('hello world', [ \"some\" : \"property\" ])\n" +
                    "</pre>" )
    public static void publishString (
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "string", value = "The string to send" ) final String string,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map<String, Object> properties
    ) throws JMSException {

        // Same order as the object variant: build the config, create the publisher, then send a
        // callback that builds the message.
        JmsPublisher.Config config = createConfig ( properties );
        JmsPublisher jmsPublisher = jmsPublisherFactory.create ( config );

        // The body is a TextMessage holding the string as-is, with the caller's map applied as
        // properties afterwards.
        jmsPublisher.send ( destinationName, session -> {
            final TextMessage message = session.createTextMessage ( string );
            JMSUtils.setMessageProperties ( message, properties );
            return message;
        } );
    }

    // JmsBytes
    // ________

    @GloopComment ( "<a id=\"jms\"/> Send a byte array to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    'queue://com.toro.bytes.BytesQueue'.publishBytes(bytes)\n" +
                    "</pre>" )
    public static void publishBytes (
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes )
            throws JMSException {

        // Empty map, so the bytes go out with default producer options and no extra properties.
        publishBytes ( destinationName, bytes, new HashMap() );

    }

    @GloopComment ( "<a id=\"jms\"/> Send a byte array to the JMS broker. </br> See\n" +
                    "<a href=\"https://docs.vendor.example/martini/developing/services/one-liners/jms-methods/\">here</a>\n" +
                    "for more information " +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    'queue://com.toro.bytes.BytesQueue'.publishBytes(bytes){ message ->\n" +
                    "       println 'received a reply: ${message}'\n" +
                    "    }\n" +
                    "</pre>"
    )
    public static void publishBytes (
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes,
            @GloopParameter ( name = "replyClosure" ) final Closure replyClosure ) throws JMSException {
        // Rejects a null closure with IllegalArgumentException before anything is sent.
        Assert.notNull ( replyClosure, "replyClosure can't be null" );

        JmsPublisher jmsPublisher = jmsPublisherFactory.create ();
        // The array is passed directly to sendAndReceive. Any message building for it happens
        // inside JmsPublisher.
        jmsPublisher.sendAndReceive ( destinationName, bytes, replyClosure::call );
    }

    @GloopComment ( "<a id=\"jms\"/> Send a byte array to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    'queue://com.toro.bytes.BytesQueue'.publishBytes(bytes)\n" +
                    "</pre>" )
    public static void publishBytes (
            @GloopParameter ( name = "destinationName", value = "The name of the queue/topic to send the object to" ) final String destinationName,
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map<String, Object> properties
    ) throws JMSException {

        // Options come from the caller's map, exactly as in the object and string variants.
        JmsPublisher.Config config = createConfig ( properties );
        JmsPublisher jmsPublisher = jmsPublisherFactory.create ( config );

        jmsPublisher.send ( destinationName, session -> {
            // createBytesMessage starts with an empty body. writeBytes then appends the entire
            // array, so a zero-length array produces a message whose body is empty.
            final BytesMessage message = session.createBytesMessage ();
            message.writeBytes ( bytes );

            // Properties go on after the body is written, in the same order as the other message
            // builders.
            JMSUtils.setMessageProperties ( message, properties );

            return message;
        } );

    }

    //  Reply
    //  _____

    //  Single destination + Object
    //  ___________________________

    @GloopComment ( "Sends a serializable object to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.replyTo( requestMessage )\n" +
                    "</pre>" )
    public static void replyTo (
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj,
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) Message requestMessage
    ) throws JMSException {
        // Reply counterpart of the object publishTo: payload first, request message second. It
        // forwards to replyWith, which uses an all-default config.
        replyWith ( requestMessage, obj );
    }

    @GloopComment ( "Sends a serializable object to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.replyTo( requestMessage, properties )\n" +
                    "</pre>" )
    public static void replyTo (
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj,
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) Message requestMessage,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map<String, Object> properties
    ) throws JMSException {
        // Forwards with the caller's map, which supplies both the producer options and the message
        // properties for the reply.
        replyWith ( requestMessage, obj, properties );
    }

    //  String
    //  ______

    @GloopComment ( "Send a string to the JMS broker <b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "   'hello world'.publishTo('queue://com.toro.hello.HelloQueue')\n" +
                    "</pre>" )
    public static void replyTo (
            @GloopParameter ( name = "string", value = "The string to send" ) final String string,
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) final Message requestMessage
    ) throws JMSException {
        // Picked over the Serializable overload for String arguments, so a string reply is built
        // as a TextMessage by replyWith.
        replyWith ( requestMessage, string );
    }

    @GloopComment ( "Send a string to the JMS broker" )
    public static void replyTo (
            @GloopParameter ( name = "string", value = "The string to send" ) final String string,
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) final Message requestMessage,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode' <b>Example\n" +
                                                           "    usage:</b>\n" +
                                                           "    <p/>\n" +
                                                           "    <p/>\n" +
                                                           "    <pre></pre>" ) final Map<String, Object> properties
    ) throws JMSException {
        // Same swap with the caller's map, ending in the map-taking string replyWith.
        replyWith ( requestMessage, string, properties );
    }

    // Byte Array
    // ____________

    @GloopComment ( "Send a byte array to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    bytes.publishTo(myDestination)\n" +
                    "</pre>" )
    public static void replyTo (
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes,
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) Message requestMessage
    ) throws JMSException {
        // Sends the byte array as a BytesMessage reply through replyWith, using default options.
        replyWith ( requestMessage, bytes );
    }

    @GloopComment ( "Send a byte array to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    bytes.replyTo(myDestination)\n" +
                    "</pre>" )
    public static void replyTo (
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes,
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) Message requestMessage,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map<String, Object> properties
    ) throws JMSException {
        // Forwards the caller's map with the byte array to the map-taking bytes replyWith.
        replyWith ( requestMessage, bytes, properties );
    }

    // heterogeneous method signatures

    // JmsObject
    // _________

    @GloopComment ( "Sends a serializable object to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    message.replyWith('hello world')\n" +
                    "</pre>" )
    public static void replyWith (
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) final Message requestMessage,
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj
    ) throws JMSException {
        // Empty map, so the object reply gets default producer options and no extra properties.
        replyWith ( requestMessage, obj, new HashMap() );
    }

    @GloopComment ( "Sends a serializable object to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    message.replyWith('hello world', [ \"some\" : \"property\" ])\n" +
                    "</pre>" )
    public static void replyWith (
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) final Message requestMessage,
            @GloopParameter ( name = "obj", value = "The object to send" ) final Serializable obj,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map<String, Object> properties
    ) throws JMSException {

        // The config is built from the caller's map, exactly as on the publish side.
        JmsPublisher.Config config = createConfig ( properties );
        JmsPublisher jmsPublisher = jmsPublisherFactory.create ( config );

        // The request message takes the place of a destination name. JmsPublisher.reply works out
        // where the reply goes from that message and calls this lambda with its session to build
        // the ObjectMessage.
        jmsPublisher.reply ( requestMessage, session -> {
            final ObjectMessage message = session.createObjectMessage ( obj );
            JMSUtils.setMessageProperties ( message, properties );
            return message;
        } );
    }

    // JmsString
    // _________

    @GloopComment ( "Send a string to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    message.replyWith('hello world')\n" +
                    "</pre>" )
    public static void replyWith (
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) final Message requestMessage,
            @GloopParameter ( name = "string", value = "The string to send" ) final String string ) throws JMSException {
        // Empty map, so the text reply gets default producer options and no extra properties.
        replyWith ( requestMessage, string, new HashMap() );
    }


    @GloopComment ( "Send a string to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    message.replyWith('hello world')\n" +
                    "</pre>" )
    public static void replyWith (
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) final Message requestMessage,
            @GloopParameter ( name = "string", value = "The string to send" ) final String string,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map<String, Object> properties
    ) throws JMSException {

        // Same config and publisher steps as the object reply.
        JmsPublisher.Config config = createConfig ( properties );
        JmsPublisher jmsPublisher = jmsPublisherFactory.create ( config );

        // Builds a TextMessage from the string and then applies the map, the same order as
        // publishString.
        jmsPublisher.reply ( requestMessage, session -> {
            final TextMessage message = session.createTextMessage ( string );
            JMSUtils.setMessageProperties ( message, properties );
            return message;
        } );

    }

    // JmsBytes
    // ________

    @GloopComment ( "<a id=\"jms\"/> Send a byte array to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    message.replyWith( bytes )\n" +
                    "</pre>" )
    public static void replyWith (
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) final Message requestMessage,
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes
    ) throws JMSException {
        // Empty map, so the bytes reply gets default producer options and no extra properties.
        replyWith ( requestMessage, bytes, new HashMap() );
    }


    @GloopComment ( "Send a byte array to the JMS broker. </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def bytes = new byte[];\n" +
                    "    ...\n" +
                    "    message.replyWith(bytes)\n" +
                    "</pre>" )
    public static void replyWith (
            @GloopParameter ( name = "requestMessage", value = "The message to reply to." ) final Message requestMessage,
            @GloopParameter ( name = "bytes", value = "The byte array to send" ) final byte[] bytes,
            @GloopParameter ( name = "properties", value = "Any properties to set on the message. Property values must be a string or primitive. The\n" +
                                                           "    producer options can also be configured with the following keys: 'persistentDelivery', 'timeToLive',\n" +
                                                           "    'priority',\n" +
                                                           "    'ackMode'" ) final Map<String, Object> properties
    ) throws JMSException {

        // Same config and publisher steps as the other reply builders.
        JmsPublisher.Config config = createConfig ( properties );
        JmsPublisher jmsPublisher = jmsPublisherFactory.create ( config );

        jmsPublisher.reply ( requestMessage, session -> {
            final BytesMessage message = session.createBytesMessage ();
            // Appends the whole array to a fresh BytesMessage before the properties are set. A
            // zero-length array yields an empty body.
            message.writeBytes ( bytes );

            JMSUtils.setMessageProperties ( message, properties );

            return message;
        } );
    }

    // AlertJMSMessage
    // _________

    @GloopComment ( "<a id=\"jms-alert\"/> Sends an AlertJMSMessage object to JMS Topic 'topic://io.toro.martini.alert.AlertQueue'\n" +
                    "</br>\n" +
                    "Defaults for the AlertJMSMessage to be sent to JMS Broker: <br/>\n" +
                    "Source : Martini Package name <br/>\n" +
                    "Severity: 0 <br/>\n" +
                    "Properties : empty map <br/>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.sendAlert()\n" +
                    "</pre>"
    )
    public static void sendAlert (
            @GloopParameter ( name = "message", value = "alert message" ) final String message
    ) throws JMSException {
        // Severity defaults to 0. The two-argument overload then takes the source from the current
        // package.
        sendAlert ( message, 0 );
    }

    @GloopComment ( "Sends an AlertJMSMessage object to JMS Topic 'topic://io.toro.martini.alert.AlertQueue' </br>\n" +
                    "Defaults for the AlertJMSMessage to be sent to JMS Broker: <br/>\n" +
                    "Source : Martini Package name <br/>\n" +
                    "Properties : empty map <br/>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.sendAlert( 1 )\n" +
                    "</pre>"
    )
    public static void sendAlert (
            @GloopParameter ( name = "message", value = "alert message" ) final String message,
            @GloopParameter ( name = "severity" ) final int severity
    ) throws JMSException {
        // GroovyMethods.getPackage supplies the package for the current call. When it returns
        // null, checkState throws IllegalStateException, so nothing is built or sent.
        final MartiniPackage martiniPackage = GroovyMethods.getPackage ();
        Preconditions.checkState ( martiniPackage != null, "No package has been set." );

        // Properties stay null on this path, so AlertJMSMessage receives null, not an empty map.
        sendAlert ( message, martiniPackage.getName (), severity, null );
    }

    @GloopComment ( "Sends an AlertJMSMessage object to JMS Topic 'topic://io.toro.martini.alert.AlertQueue' </br>\n" +
                    "Defaults for the AlertJMSMessage to be sent to JMS Broker: <br/>\n" +
                    "Severity: 0 <br/>\n" +
                    "Properties : empty map <br/>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.sendAlert('Martini Alert Package' )\n" +
                    "</pre>"
    )
    public static void sendAlert (
            @GloopParameter ( name = "message", value = "alert message" ) final String message,
            @GloopParameter ( name = "source", value = "The source of the alert" ) final String source
    ) throws JMSException {
        // Unlike the severity-only overload, this one uses the caller's source and never looks up
        // the package, so it works without a current package. For example, sendAlert('x', 'y')
        // selects this String overload, while sendAlert('x', 1) selects the int one.
        sendAlert ( message, source, 0, null );
    }

    @GloopComment ( "Sends an AlertJMSMessage object to JMS Topic 'topic://io.toro.martini.alert.AlertQueue' </br>\n" +
                    "Defaults for the AlertJMSMessage to be sent to JMS Broker: <br/>\n" +
                    "Properties : empty map <br/>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.sendAlert('Martini Alert Package', 0 )\n" +
                    "</pre>"
    )
    public static void sendAlert (
            @GloopParameter ( name = "message", value = "alert message" ) final String message,
            @GloopParameter ( name = "source", value = "The source of the alert" ) final String source,
            @GloopParameter ( name = "severity", value = "Severity of the alert" ) final int severity
    ) throws JMSException {
        // The caller supplies both source and severity, and properties are passed as null.
        sendAlert ( message, source, severity, null );
    }

    @GloopComment ( "Sends an AlertJMSMessage object to JMS Topic 'topic://io.toro.martini.alert.AlertQueue' </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    'hello world'.sendAlert('Martini Alert Package', 0, [ 'data' : 'exampleData' ] )\n" +
                    "</pre>"
    )
    public static void sendAlert (
            @GloopParameter ( name = "message", value = "alert message" ) final String message,
            @GloopParameter ( name = "source", value = "The source of the alert" ) final String source,
            @GloopParameter ( name = "severity", value = "Severity of the alert" ) final int severity,
            @GloopParameter ( name = "properties", value = "properties of the alert" ) final Map<Serializable, Serializable> properties
    ) throws JMSException {
        // All the field-level overloads meet here. The four values go into one AlertJMSMessage,
        // which is then published as a single serialized object.
        sendAlert ( new AlertJMSMessage ( message, source, severity, properties ) );
    }

    @GloopComment ( "Sends an AlertJMSMessage object to JMS Topic 'topic://io.toro.martini.alert.AlertQueue' </br>\n" +
                    "<b>Example usage:</b>\n" +
                    "<p/>\n" +
                    "<p/>\n" +
                    "<pre>\n" +
                    "    def alertJMSMessage = new AlertJMSMessage('My Message','Source',0,[ 'data' : 'exampleData' ] )\n" +
                    "    alertJMSMessage.sendAlert()\n" +
                    "</pre>"
    )
    @GloopHide
    public static void sendAlert (
            @GloopParameter ( name = "alertJMSMessage", value = "AlertJMSMessage object to be sent to JMS Broker" ) final AlertJMSMessage alertJMSMessage
    ) throws JMSException {
        // Uses the destination constant from AlertJMSMessage and the two-argument publishObject.
        // Alerts therefore go out as an ObjectMessage with default producer options and no extra
        // message properties.
        publishObject ( AlertJMSMessage.DESTINATION_NAME, alertJMSMessage );
    }

}
