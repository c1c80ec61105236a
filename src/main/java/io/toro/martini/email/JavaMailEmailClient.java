package io.toro.martini.email;

import io.toro.martini.exception.ToroException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimePart;

/**
 * The e-mail client of the one-liners, on JavaMail. Each call names its server by a URI
 * {@code protocol://login:password@host:port[/folder]} (login and password URL-encoded) in the first
 * parameter, and takes the other parameters in the order {@code EmailMethods} passes them: from,
 * to, cc, bcc, subject, body, attachments, headers and whether the body is HTML; reading takes
 * whether to delete the fetched messages and whether to log the protocol. The mail session starts
 * from the system properties, so {@code -Dmail.*} settings apply.
 */
public class JavaMailEmailClient implements EmailClient {

    /**
     * Fetches the messages of the folder (INBOX if the URI names none) as detached copies, deleting
     * them on the server if asked to.
     */
    @Override
    public Message[] receiveMail(String uri, boolean delete, boolean debug) throws ToroException {
        URLName server = parse(uri);
        Session session = session(server, debug);
        try (Store store = session.getStore(server)) {
            store.connect();
            Folder folder = store.getFolder(server.getFile() == null ? "INBOX" : server.getFile());
            folder.open(delete ? Folder.READ_WRITE : Folder.READ_ONLY);
            List<Message> messages = new ArrayList<>();
            for (Message message : folder.getMessages()) {
                messages.add(new MimeMessage((MimeMessage) message));
                if (delete) {
                    message.setFlag(Flags.Flag.DELETED, true);
                }
            }
            folder.close(delete);
            return messages.toArray(new Message[0]);
        } catch (MessagingException e) {
            throw new ToroException(e);
        }
    }

    @Override
    public Message[] receiveMail(String uri, boolean delete) throws ToroException {
        return receiveMail(uri, delete, false);
    }

    /**
     * Sends the mail and returns its metadata.
     */
    @Override
    public MailMetadata sendMail(String uri, String from, InternetAddress[] to, InternetAddress[] cc,
                                 InternetAddress[] bcc, String subject, String body,
                                 List<DataSource> attachments, List<Header> headers, boolean html)
            throws ToroException {
        URLName server = parse(uri);
        Session session = session(server, false);
        MimeMessage message = new MimeMessage(session);
        try {
            message.setFrom(new InternetAddress(from));
            message.setRecipients(Message.RecipientType.TO, to);
            message.setRecipients(Message.RecipientType.CC, cc);
            message.setRecipients(Message.RecipientType.BCC, bcc);
            message.setSubject(subject, "UTF-8");
            MimePart text = attachments == null || attachments.isEmpty() ? message : new MimeBodyPart();
            text.setText(body == null ? "" : body, "UTF-8", html ? "html" : "plain");
            if (text != message) {
                MimeMultipart multipart = new MimeMultipart((MimeBodyPart) text);
                for (DataSource attachment : attachments) {
                    MimeBodyPart part = new MimeBodyPart();
                    part.setDataHandler(new DataHandler(attachment));
                    part.setFileName(attachment.getName());
                    multipart.addBodyPart(part);
                }
                message.setContent(multipart);
            }
            for (Header header : headers == null ? Collections.<Header>emptyList() : headers) {
                message.addHeader(header.getName(), header.getValue());
            }
            message.saveChanges();
            try (Transport transport = session.getTransport(server)) {
                transport.connect();
                transport.sendMessage(message, message.getAllRecipients());
            }
        } catch (MessagingException e) {
            throw new ToroException(e);
        }
        return MailMetadata.create(message);
    }

    @Override
    public void sendMail(String uri, String from, String[] to, String[] cc, String[] bcc, String subject,
                         String body, List<DataSource> attachments) throws ToroException {
        sendMail(uri, from, addresses(to), addresses(cc), addresses(bcc), subject, body, attachments, null, false);
    }

    @Override
    public void sendMail(String uri, String from, String[] to, String[] cc, String[] bcc, String subject,
                         String body) throws ToroException {
        sendMail(uri, from, to, cc, bcc, subject, body, null);
    }

    @Override
    public void sendMail(String uri, String from, String[] to, String[] cc, String subject, String body,
                         List<DataSource> attachments) throws ToroException {
        sendMail(uri, from, to, cc, null, subject, body, attachments);
    }

    @Override
    public void sendMail(String uri, String from, String[] to, String[] cc, String subject, String body)
            throws ToroException {
        sendMail(uri, from, to, cc, null, subject, body, null);
    }

    @Override
    public void sendMail(String uri, String from, String[] to, String subject, String body,
                         List<DataSource> attachments) throws ToroException {
        sendMail(uri, from, to, null, null, subject, body, attachments);
    }

    @Override
    public void sendMail(String uri, String from, String[] to, String subject, String body)
            throws ToroException {
        sendMail(uri, from, to, null, null, subject, body, null);
    }

    private static InternetAddress[] addresses(String[] addresses) throws ToroException {
        if (addresses == null) {
            return null;
        }
        try {
            InternetAddress[] parsed = new InternetAddress[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                parsed[i] = new InternetAddress(addresses[i], true);
            }
            return parsed;
        } catch (AddressException e) {
            throw new ToroException(e);
        }
    }

    /**
     * The URI as a JavaMail URLName (which decodes login and password), without credentials if the login is empty.
     */
    private static URLName parse(String uri) throws ToroException {
        URLName server = new URLName(uri);
        if (server.getProtocol() == null || server.getHost() == null || server.getPort() < 0 || server.getPassword() == null) {
            throw new ToroException("Not a mail server URI 'protocol://login:password@host:port[/folder]'");
        }
        return server.getUsername().isEmpty() ? new URLName(server.getProtocol(), server.getHost(), server.getPort(), server.getFile(), null, null) : server;
    }

    private static Session session(URLName server, boolean debug) {
        Properties properties = new Properties();
        properties.putAll(System.getProperties());
        properties.putIfAbsent("mail." + server.getProtocol() + ".auth", String.valueOf(server.getUsername() != null));
        Session session = Session.getInstance(properties);
        session.setDebug(debug);
        return session;
    }
}
