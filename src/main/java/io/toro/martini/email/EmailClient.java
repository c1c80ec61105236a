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
   * @param folderName the name of the folder
   * @param emailKeepUnread the indicator of whether to keep the e-mail read/unread status
   * @return array containing e-mail messages
   * @throws ToroException upon failure
   */
  Message[] receiveMail(String folderName, boolean emailKeepUnread) throws ToroException;

  /**
   * Receive mail from a given folder of the e-mail client.
   *
   * @param folderName the name of the folder
   * @param emailKeepUnread the indicator of whether to keep the e-mail read/unread status
   * @param emailDeleteAfterFetch the indicator of whether to delete processed mails
   * @return array containing e-mail messages
   * @throws ToroException upon failure
   */
  Message[] receiveMail(String folderName, boolean emailKeepUnread, boolean emailDeleteAfterFetch)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, text, and html fields.
   *
   * @param sender the sender of the e-mail
   * @param subject the subject line of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param text the text content of the e-mail
   * @param html the html content of the e-mail
   */
  void sendMail(String sender, String subject, String[] to, String text, String html)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, text, html, and attachments.
   *
   * @param sender the sender of the e-mail
   * @param subject the subject line of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param text the text content of the e-mail
   * @param html the html content of the e-mail
   * @param attachments the attachments to the e-mail
   */
  void sendMail(String sender, String subject, String[] to, String text, String html,
                List<DataSource> attachments) throws ToroException;

  /**
   * Send mail with the given sender, subject, to, cc, text, and html fields.
   *
   * @param sender the sender of the e-mail
   * @param subject the subject line of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param cc the e-mail addresses to cc on the e-mail
   * @param text the text content of the e-mail
   * @param html the html content of the e-mail
   */
  void sendMail(String sender, String subject, String[] to, String[] cc, String text, String html)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, cc, text, html, and attachments.
   *
   * @param sender the sender of the e-mail
   * @param subject the subject line of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param cc the e-mail addresses to cc on the e-mail
   * @param text the text content of the e-mail
   * @param html the html content of the e-mail
   * @param attachments the attachments to the e-mail
   */
  void sendMail(String sender, String subject, String[] to, String[] cc, String text, String html,
                List<DataSource> attachments)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, cc, bcc, text, and html fields.
   *
   * @param sender the sender of the e-mail
   * @param subject the subject line of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param cc the e-mail addresses to cc on the e-mail
   * @param bcc the e-mail addresses to bcc on the e-mail
   * @param text the text content of the e-mail
   * @param html the html content of the e-mail
   */
  void sendMail(String sender, String subject, String[] to, String[] cc, String[] bcc, String text,
                String html)
      throws ToroException;

  /**
   * Send mail with the given sender, subject, to, cc, bcc, text, html, and attachments.
   *
   * @param sender the sender of the e-mail
   * @param subject the subject line of the e-mail
   * @param to the e-mail addresses to send the e-mail to
   * @param cc the e-mail addresses to cc on the e-mail
   * @param bcc the e-mail addresses to bcc on the e-mail
   * @param text the text content of the e-mail
   * @param html the html content of the e-mail
   * @param attachments the attachments to the e-mail
   */
  void sendMail(String sender, String subject, String[] to, String[] cc, String[] bcc, String text,
                String html, List<DataSource> attachments) throws ToroException;

  /**
   * Send mail with a sender, subject line, "to," "cc," and "bcc" addresses, and the
   * accompanying text or HTML body of the e-mail.
   *
   * @param sender the e-mail address of the sender of the e-mail
   * @param subject the subject line for the e-mail
   * @param to the list of e-mail addresses to send the e-mail
   * @param cc the list of e-mail addresses to cc on the e-mail
   * @param bcc the list of e-mail addresses to bcc on the e-mail
   * @param text the text for the body of the e-mail
   * @param html the HTML for the body of the e-mail
   * @param attachments the list of attachments
   * @param headers additional headers to include in the e-mail
   * @param saveCopy the flag indicating whether to save a copy of the message
   * @return the e-mail metadata object
   */
  MailMetadata sendMail(String sender, String subject, InternetAddress[] to, InternetAddress[] cc,
                        InternetAddress[] bcc, String text, String html,
                        List<DataSource> attachments, List<Header> headers, boolean saveCopy)
      throws ToroException;
}
