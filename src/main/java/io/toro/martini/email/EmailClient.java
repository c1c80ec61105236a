package io.toro.martini.email;

import io.toro.martini.exception.ToroException;

import java.util.List;

import javax.activation.DataSource;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;

/**
 * Interface for objects implementing an e-mail client.
 */
public interface EmailClient {

  /**
   * Receive mail from a given folder of the e-mail client.
   *
   * @param uri the mail store to read, e.g. imap://user:password@host:port/INBOX
   * @param delete whether to delete the fetched e-mails
   * @return array containing e-mail messages
   * @throws ToroException upon failure
   */
  Message[] receiveMail(String uri, boolean delete) throws ToroException;

  /**
   * Receive mail from a given folder of the e-mail client.
   *
   * @param uri the mail store to read, e.g. imap://user:password@host:port/INBOX
   * @param delete whether to delete the fetched e-mails
   * @param debug whether to log the mail session
   * @return array containing e-mail messages
   * @throws ToroException upon failure
   */
  Message[] receiveMail(String uri, boolean delete, boolean debug)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, text, and html fields.
   *
   * @param uri the mail transport, e.g. smtp://user:password@host:port
   * @param from the sender of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param subject the subject line of the e-mail
   * @param body the content of the e-mail
   */
  void sendMail(String uri, String from, String[] to, String subject, String body)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, text, html, and attachments.
   *
   * @param uri the mail transport, e.g. smtp://user:password@host:port
   * @param from the sender of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param subject the subject line of the e-mail
   * @param body the content of the e-mail
   * @param attachments the attachments to the e-mail
   */
  void sendMail(String uri, String from, String[] to, String subject, String body,
                List<DataSource> attachments) throws ToroException;

  /**
   * Send mail with the given sender, subject, to, cc, text, and html fields.
   *
   * @param uri the mail transport, e.g. smtp://user:password@host:port
   * @param from the sender of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param cc the e-mail addresses to cc on the e-mail
   * @param subject the subject line of the e-mail
   * @param body the content of the e-mail
   */
  void sendMail(String uri, String from, String[] to, String[] cc, String subject, String body)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, cc, text, html, and attachments.
   *
   * @param uri the mail transport, e.g. smtp://user:password@host:port
   * @param from the sender of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param cc the e-mail addresses to cc on the e-mail
   * @param subject the subject line of the e-mail
   * @param body the content of the e-mail
   * @param attachments the attachments to the e-mail
   */
  void sendMail(String uri, String from, String[] to, String[] cc, String subject, String body,
                List<DataSource> attachments)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, cc, bcc, text, and html fields.
   *
   * @param uri the mail transport, e.g. smtp://user:password@host:port
   * @param from the sender of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param cc the e-mail addresses to cc on the e-mail
   * @param bcc the e-mail addresses to bcc on the e-mail
   * @param subject the subject line of the e-mail
   * @param body the content of the e-mail
   */
  void sendMail(String uri, String from, String[] to, String[] cc, String[] bcc, String subject,
                String body)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, cc, bcc, text, html, and attachments.
   *
   * @param uri the mail transport, e.g. smtp://user:password@host:port
   * @param from the sender of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param cc the e-mail addresses to cc on the e-mail
   * @param bcc the e-mail addresses to bcc on the e-mail
   * @param subject the subject line of the e-mail
   * @param body the content of the e-mail
   * @param attachments the attachments to the e-mail
   */
  void sendMail(String uri, String from, String[] to, String[] cc, String[] bcc, String subject,
                String body, List<DataSource> attachments) throws ToroException;

  /**
   * Send mail with a sender, subject line, "to," "cc," and "bcc" addresses, and the
   * accompanying text or HTML body of the e-mail.
   *
   * @param uri the mail transport, e.g. smtp://user:password@host:port
   * @param from the e-mail address of the sender of the e-mail
   * @param to the list of e-mail addresses to send the e-mail
   * @param cc the list of e-mail addresses to cc on the e-mail
   * @param bcc the list of e-mail addresses to bcc on the e-mail
   * @param subject the subject line for the e-mail
   * @param body the text or HTML body of the e-mail
   * @param attachments the list of attachments
   * @param headers additional headers to include in the e-mail
   * @param html whether the body is HTML rather than plain text
   * @return the e-mail metadata object
   */
  MailMetadata sendMail(String uri, String from, InternetAddress[] to, InternetAddress[] cc,
                        InternetAddress[] bcc, String subject, String body,
                        List<DataSource> attachments, List<Header> headers, boolean html)
      throws ToroException;
}
