/*
 * Sends and reads email through an injected `EmailClient`, with static methods for the Gloop model
 * layer and for scripts. The model-based `sendEmail` converts Gloop address, header and attachment
 * models into JavaMail types. It builds a connection URI with URL-encoded credentials and wraps
 * the returned `MailMetadata` in an output model. `readEmail` builds the same URI, appends an
 * optional folder path and wraps the received messages. The hidden one-liner overloads each fill
 * the missing arguments with null and delegate to the twelve-argument overload. That overload
 * accepts loosely typed recipients, requires a non-empty 'to', and returns the body so calls can
 * be chained.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.email.EmailClient;
import io.toro.martini.email.MailMetadata;
import io.toro.martini.exception.ToroException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.activation.DataSource;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;

import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings({"unused", "groovy:com.athaydes.javanna.ArrayTypeValidator", "groovy:com.athaydes.javanna.ArrayTypeValidator"})
public final class EmailMethods {

    // Type name placed in the output doc below, so the output model holds a single `mailMetadata`
    // entry of this model type.
    private static final String REFERENCE_MODEL = "io.toro.martini.email.MailMetadata";
    private static final String SEND_EMAIL_OUTPUT = "mailMetadata{\n" +
        "  mailMetadata#" + REFERENCE_MODEL + "{\n" +
        "  }\n" +
        "}";
    // Shared by every static method and null until Spring constructs an instance, so no operation
    // here works before injection.
    private static EmailClient emailClient;

    @Autowired
    EmailMethods( EmailClient emailClient )
    {
        // Assigning the static field from an instance constructor means a later construction
        // replaces the client for all callers.
        EmailMethods.emailClient = emailClient;
    }

    // Each recipient list is converted separately. Null cc or bcc lists become null arrays, while
    // null headers become an empty list. Only an encoding failure while building addresses is
    // wrapped in `ToroException`; other failures from the client propagate as they are.
    @GloopObjectParameter(SEND_EMAIL_OUTPUT)
    public static GloopModel sendEmail(
        @GloopParameter(choices = {"smtp", "smtps"}, allowNull = false, allowOtherValues = true) String protocol,
        String login,
        String password,
        @GloopParameter(choices = {"smtp.gmail.com", "smtp.mail.yahoo.com", "smtp-mail.outlook.com"}, allowOtherValues = true, allowNull = false) String server,
        @GloopParameter(choices = {"25", "465", "587"}, allowOtherValues = true) int port,
        @GloopParameter(allowNull = false) String from,
        @GloopObjectParameter("to#io.toro.martini.email.Address[]{\n}") List<GloopModel> to,
        @GloopObjectParameter("cc#io.toro.martini.email.Address[]{\n}") List<GloopModel> cc,
        @GloopObjectParameter("bcc#io.toro.martini.email.Address[]{\n}") List<GloopModel> bcc,
        @GloopParameter(allowNull = false) String subject,
        @GloopParameter(defaultValue = "false") boolean isHtml,
        String body,
        @GloopObjectParameter("attachments#io.toro.martini.email.DataSource[]{\n}") List attachments,
        @GloopObjectParameter("headers#io.toro.martini.email.Header[]{\n}") List<GloopModel> headers
    ) throws ToroException {
        try {

            String uri = buildUri(protocol, login, password, server, port);
            // Argument order matters: addresses go to, cc, bcc, then subject and body, with the
            // HTML flag last.
            MailMetadata mailMetadata = emailClient.sendMail(uri, from, parseGloopModelAddresses( to ), parseGloopModelAddresses( cc ), parseGloopModelAddresses( bcc ), subject, body, parseDataSources( attachments ), parseGloopModelHeaders( headers ), isHtml );

            // The output model is rebuilt from the doc string on each call, so no state is shared
            // between calls.
            GloopModel outputModel = GloopObject.fromGloopDoc( SEND_EMAIL_OUTPUT );
            GloopModel mailMetadataModel = outputModel.get("mailMetadata");
            mailMetadataModel.setValue(mailMetadata);
            return outputModel;

        } catch (UnsupportedEncodingException ex) {
            throw new ToroException(ex);
        }
    }

    private static String buildUri(String protocol, String login, String password, String server, int port) {
        try {
            login = login == null ? "" : URLEncoder.encode(login, "UTF-8");
            password = password == null ? "" : URLEncoder.encode(password, "UTF-8");
            return protocol + "://" + login + ":" + password + "@" + server + ":" + port;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this checked exception is
            // rethrown unchecked instead of being declared.
            throw new RuntimeException(e);
        }

    }

    // Each model contributes its "name" and "value" entries as one JavaMail header. A null input
    // gives an empty list, never null, unlike the address and attachment converters.
    private static List<Header> parseGloopModelHeaders(List<GloopModel> gloopHeaders)
    {
        if ( gloopHeaders == null )
        {
            return Collections.emptyList();
        }

        List<Header> headers = new ArrayList<>();

        gloopHeaders.forEach( gloopHeader -> headers.add( new Header(gloopHeader.get( "name" ), gloopHeader.get( "value" ))));

        return headers;
    }

    // A null list returns null and an empty list returns a zero-length array. Each model's
    // "address" and "personal" entries feed the `InternetAddress` constructor, which can fail with
    // `UnsupportedEncodingException` while encoding the personal name.
    private static InternetAddress[] parseGloopModelAddresses( List<GloopModel> gloopAddressArray ) throws UnsupportedEncodingException
    {
        if (gloopAddressArray == null) {
            return null;
        }

        List<InternetAddress> internetAddresses = new ArrayList<>();
        for ( GloopModel address : gloopAddressArray ) {
            internetAddresses.add( new InternetAddress( address.get( "address" ), address.get( "personal" ) ) );
        }

        return internetAddresses.toArray(new InternetAddress[0]);
    }

    // Adapts an attachment model to the JavaMail data source contract. Each getter reads its value
    // from the model by key on every call, so later changes to the model show through.
    private static class GloopModelDataSource implements javax.activation.DataSource, javax.mail.EncodingAware
    {
        private GloopModel gloopModel;

        public GloopModelDataSource(GloopModel gloopModel)
        {
            this.gloopModel = gloopModel;
        }

        @Override
        public String getEncoding()
        {
            // Through `EncodingAware`, JavaMail uses this value as the part's transfer encoding,
            // so every attachment from this adapter is sent base64-encoded whatever its content
            // type.
            return "base64";
        }

        @Override
        public InputStream getInputStream() throws IOException
        {
            return gloopModel.get( "inputStream" );
        }

        @Override
        public OutputStream getOutputStream() throws IOException
        {
            return gloopModel.get( "outputStream" );
        }

        @Override
        public String getContentType()
        {
            return gloopModel.get( "contentType" );
        }

        @Override
        public String getName()
        {
            return gloopModel.get( "name" );
        }
    }

    // A null list stays null. Otherwise each element is wrapped in its own adapter in the original
    // order, so attachment order follows the input.
    private static List<DataSource> parseDataSources( List<GloopModel> dataSourceArray )
    {
        if ( dataSourceArray == null )
        {
            return null;
        }

        return dataSourceArray.stream().map( GloopModelDataSource::new ).collect( Collectors.toList() );
    }



    // Turns a loosely typed recipient value into an address array. A `String` array is returned as
    // is, a single `String` becomes a one-element array, and a `Collection` is copied into a new
    // array. Null passes through. Any other type fails naming the key, e.g. an Integer for cc
    // gives "cc must be String, String[], or Collection<String>". A collection holding non-String
    // elements fails in `toArray` with `ArrayStoreException`.
    private static String[] parseEmailAddress(String key, Object value) throws ToroException {
        if (value == null) {
            return null;

        } else if (value instanceof String[]) {
            return (String[]) value;

        } else if (value instanceof String) {
            return new String[]{(String) value};

        } else if (value instanceof Collection) {
            return ((Collection<String>) value).toArray(new String[0]);

        } else {
            throw new ToroException(key + " must be String, String[], or Collection<String>");
        }
    }

    // Output shape for `readEmail`: a single `messages` array of message models.
    private static final String READ_EMAIL_OUTPUT = "output{\n" +
        "messages#io.toro.martini.email.Message[]{\n" +
        "}\n" +
        "}";

    // Credentials are encoded exactly as for sending. The `delete` and `debug` flags go to the
    // client untouched, so any deletion of fetched messages happens inside the client.
    @GloopObjectParameter(READ_EMAIL_OUTPUT)
    public static GloopModel readEmail(
        @GloopParameter(choices = {"imap", "imaps", "pop3", "pop3s"}, allowNull = false) String protocol,
        @GloopParameter(allowNull = false) String login,
        @GloopParameter String password,
        @GloopParameter(choices = {"imap.gmail.com", "pop.gmail.com", "imap-mail.outlook.com", "pop3.live.com", "imap.mail.yahoo.com", "pop.mail.yahoo.com"}, allowNull = false, allowOtherValues = true) String host,
        @GloopParameter(choices = {"993", "995"}, allowOtherValues = true) int port,
        @GloopParameter(choices = {"INBOX"}, allowOtherValues = true) String folder,
        @GloopParameter(defaultValue = "false") boolean delete,
        @GloopParameter(defaultValue = "false") boolean debug
    ) throws ToroException
    {
        String uri = buildUri(protocol, login, password, host, port);
        if (folder != null) {
            uri += "/" + folder;
        }

        Message[] messages = emailClient.receiveMail(uri, delete, debug );

        GloopModel outputModel = GloopObject.fromGloopDoc( READ_EMAIL_OUTPUT );
        GloopModel messagesModel = outputModel.get("messages");
        // The client's message array is stored as the value as it is, with no conversion to Gloop
        // models here.
        messagesModel.setValue( messages );
        return outputModel;
    }

    // Hidden from the model layer; the body comes first and is returned unchanged, so a script can
    // keep using it after sending.
    @GloopHide
    @GloopParameter(value = "the body of the email (for chaining)")
    @GloopComment( value =
        "<p>One-Liner method that sends an email</p>\n" +
        "<pre>\n" +
        "String emailBody = 'hello world'\n" +
        "emailBody.sendEmail( 'smtp', 'login@gmail.com', 'password', 'smtp.gmail.com', 587,\n" +
        "'fromMe@gmail.com', 'toYou@gmail.com', 'subject here' )\n" +
        "</pre>"
    )
    public static String sendEmail(
        @GloopParameter(name = "body", value = "the body of the email") String body,
        @GloopParameter(name = "protocol", value = "protocol of the email server ( smtp / smtps )") String protocol,
        @GloopParameter(name = "login", value = "email server login") String login,
        @GloopParameter(name = "password", value = "email server password") String password,
        @GloopParameter(name = "server", value = "email server hostname") String server,
        @GloopParameter(name = "port", value = "email server port number") int port,
        @GloopParameter(name = "from", value = "from address") String from,
        @GloopParameter(name = "to", value = "to address (can be String, String[], or Collection&lt;String&gt;)") Object to,
        @GloopParameter(name = "subject", value = "email subject") String subject
    ) throws ToroException
    {
        // The simplest form: cc, bcc and attachments are passed as null.
        return sendEmail( body, protocol, login, password, server, port, from, to, null, null, subject, null );
    }

    @GloopHide
    @GloopParameter(value = "the body of the email (for chaining)")
    @GloopComment( value =
        "<p>One-Liner method that sends an email</p>\n" +
        "<pre>\n" +
        "String emailBody = 'hello world'\n" +
        "def emailAttachments = ...\n" +
        "emailBody.sendEmail( 'smtp', 'login@gmail.com', 'password', 'smtp.gmail.com', 587,\n" +
        "'fromMe@gmail.com', 'toYou@gmail.com', 'subject here', emailAttachments )\n" +
        "</pre>"
    )
    public static String sendEmail(
        @GloopParameter(name = "body", value = "the body of the email") String body,
        @GloopParameter(name = "protocol", value = "protocol of the email server ( smtp / smtps )") String protocol,
        @GloopParameter(name = "login", value = "email server login") String login,
        @GloopParameter(name = "password", value = "email server password") String password,
        @GloopParameter(name = "server", value = "email server hostname") String server,
        @GloopParameter(name = "port", value = "email server port number") int port,
        @GloopParameter(name = "from", value = "from address") String from,
        @GloopParameter(name = "to", value = "to address (can be String, String[], or Collection&lt;String&gt;)") Object to,
        @GloopParameter(name = "subject", value = "email subject") String subject,
        @GloopParameter(name = "attachments", value = "List of email attachments - optional") List<javax.activation.DataSource> attachments
    ) throws ToroException
    {
        // Same as the simplest form but with attachments; cc and bcc stay null.
        return sendEmail( body, protocol, login, password, server, port, from, to, null, null, subject, attachments );
    }

    @GloopHide
    @GloopParameter(value = "the body of the email (for chaining)")
    @GloopComment( value =
        "<p>One-Liner method that sends an email</p>\n" +
        "<pre>\n" +
        "String emailBody = 'hello world'\n" +
        "emailBody.sendEmail( 'smtp', 'login@gmail.com', 'password', 'smtp.gmail.com', 587,\n" +
        "'fromMe@gmail.com', 'toYou@gmail.com', [ 'cc1@gmail.com', 'cc2@gmail.com' ], null, 'subject here' )\n" +
        "</pre>"
    )
    public static String sendEmail(
        @GloopParameter(name = "body", value = "the body of the email") String body,
        @GloopParameter(name = "protocol", value = "protocol of the email server ( smtp / smtps )") String protocol,
        @GloopParameter(name = "login", value = "email server login") String login,
        @GloopParameter(name = "password", value = "email server password") String password,
        @GloopParameter(name = "server", value = "email server hostname") String server,
        @GloopParameter(name = "port", value = "email server port number") int port,
        @GloopParameter(name = "from", value = "from address") String from,
        @GloopParameter(name = "to", value = "to address (can be String, String[], or Collection&lt;String&gt;)") Object to,
        @GloopParameter(name = "cc", value = "cc address (can be String, String[], or Collection&lt;String&gt;) - optional") Object cc,
        @GloopParameter(name = "subject", value = "email subject") String subject
    ) throws ToroException
    {
        // Adds cc; bcc and attachments stay null.
        return sendEmail( body, protocol, login, password, server, port, from, to, cc, null, subject, null );
    }

    @GloopHide
    @GloopParameter(value = "the body of the email (for chaining)")
    @GloopComment( value =
        "<p>One-Liner method that sends an email</p>\n" +
        "<pre>\n" +
        "String emailBody = 'hello world'\n" +
        "def emailAttachments = ...\n" +
        "emailBody.sendEmail( 'smtp', 'login@gmail.com', 'password', 'smtp.gmail.com', 587,\n" +
        "'fromMe@gmail.com', 'toYou@gmail.com', [ 'cc1@gmail.com', 'cc2@gmail.com' ], 'subject here', emailAttachments )\n" +
        "</pre>"
    )
    public static String sendEmail(
        @GloopParameter(name = "body", value = "the body of the email") String body,
        @GloopParameter(name = "protocol", value = "protocol of the email server ( smtp / smtps )") String protocol,
        @GloopParameter(name = "login", value = "email server login") String login,
        @GloopParameter(name = "password", value = "email server password") String password,
        @GloopParameter(name = "server", value = "email server hostname") String server,
        @GloopParameter(name = "port", value = "email server port number") int port,
        @GloopParameter(name = "from", value = "from address") String from,
        @GloopParameter(name = "to", value = "to address (can be String, String[], or Collection&lt;String&gt;)") Object to,
        @GloopParameter(name = "cc", value = "cc address (can be String, String[], or Collection&lt;String&gt;) - optional") Object cc,
        @GloopParameter(name = "subject", value = "email subject") String subject,
        @GloopParameter(name = "attachments", value = "List of email attachments - optional") List<javax.activation.DataSource> attachments
    ) throws ToroException
    {
        // Adds cc and attachments; only bcc stays null.
        return sendEmail( body, protocol, login, password, server, port, from, to, cc, null, subject, attachments );
    }

    @GloopHide
    @GloopParameter(value = "the body of the email (for chaining)")
    @GloopComment( value =
        "<p>One-Liner method that sends an email</p>\n" +
        "<pre>\n" +
        "String emailBody = 'hello world'\n" +
        "def emailAttachments = ...\n" +
        "emailBody.sendEmail( 'smtp', 'login@gmail.com', 'password', 'smtp.gmail.com', 587,\n" +
        "'fromMe@gmail.com', 'toYou@gmail.com', [ 'cc1@gmail.com', 'cc2@gmail.com' ], null, 'subject here' )\n" +
        "</pre>"
    )
    public static String sendEmail(
        @GloopParameter(name = "body", value = "the body of the email") String body,
        @GloopParameter(name = "protocol", value = "protocol of the email server ( smtp / smtps )") String protocol,
        @GloopParameter(name = "login", value = "email server login") String login,
        @GloopParameter(name = "password", value = "email server password") String password,
        @GloopParameter(name = "server", value = "email server hostname") String server,
        @GloopParameter(name = "port", value = "email server port number") int port,
        @GloopParameter(name = "from", value = "from address") String from,
        @GloopParameter(name = "to", value = "to address (can be String, String[], or Collection&lt;String&gt;)") Object to,
        @GloopParameter(name = "cc", value = "cc address (can be String, String[], or Collection&lt;String&gt;) - optional") Object cc,
        @GloopParameter(name = "bcc", value = "bcc address (can be String, String[], or Collection&lt;String&gt;) - optional") Object bcc,
        @GloopParameter(name = "subject", value = "email subject") String subject
    ) throws ToroException
    {
        // Adds cc and bcc; only attachments stay null.
        return sendEmail( body, protocol, login, password, server, port, from, to, cc, bcc, subject, null );
    }

    // Every hidden overload ends here, so recipient checks and the send for all script forms
    // happen only in this method.
    @GloopHide
    @GloopParameter(value = "the body of the email (for chaining)")
    @GloopComment( value =
        "<p>One-Liner method that sends an email</p>\n" +
        "<pre>\n" +
        "String emailBody = 'hello world'\n" +
        "def emailAttachments = ...\n" +
        "emailBody.sendEmail( 'smtp', 'login@gmail.com', 'password', 'smtp.gmail.com', 587,\n" +
        "'fromMe@gmail.com', 'toYou@gmail.com', [ 'cc1@gmail.com', 'cc2@gmail.com' ], null, 'subject\n" +
        "here',emailAttachments )\n" +
        "</pre>"
    )
    public static String sendEmail(
        @GloopParameter(name = "body", value = "the body of the email") String body,
        @GloopParameter(name = "protocol", value = "protocol of the email server ( smtp / smtps )") String protocol,
        @GloopParameter(name = "login", value = "email server login") String login,
        @GloopParameter(name = "password", value = "email server password") String password,
        @GloopParameter(name = "server", value = "email server hostname") String server,
        @GloopParameter(name = "port", value = "email server port number") int port,
        @GloopParameter(name = "from", value = "from address") String from,
        @GloopParameter(name = "to", value = "to address (can be String, String[], or Collection&lt;String&gt;)") Object to,
        @GloopParameter(name = "cc", value = "cc address (can be String, String[], or Collection&lt;String&gt;) - optional") Object cc,
        @GloopParameter(name = "bcc", value = "bcc address (can be String, String[], or Collection&lt;String&gt;) - optional") Object bcc,
        @GloopParameter(name = "subject", value = "email subject") String subject,
        @GloopParameter(name = "attachments", value = "List of email attachments - optional") List<javax.activation.DataSource> attachments
    ) throws ToroException
    {
        // The URI is built before recipients are checked, so a bad 'to' value still goes through
        // credential encoding first.
        String uri = buildUri(protocol, login, password, server, port);
        String[] toArray = EmailMethods.parseEmailAddress("to", to);
        // Null or zero-length 'to' is rejected before anything is sent, e.g. an empty list or
        // empty `String` array. A single empty `String` becomes a one-element array and passes
        // this check.
        if (toArray == null || toArray.length == 0) {
            throw new ToroException("You must specify a 'to' email address");
        }

        // Unlike 'to', cc and bcc may be null and are passed on as null arrays.
        String[] ccArray = EmailMethods.parseEmailAddress("cc", cc);
        String[] bccArray = EmailMethods.parseEmailAddress("bcc", bcc);

        // This path calls the client's `String`-array overload without headers or an HTML flag.
        // The returned metadata is ignored, unlike the model-based `sendEmail`.
        emailClient.sendMail( uri, from, toArray, ccArray, bccArray, subject, body, attachments );

        return body;
    }
}
