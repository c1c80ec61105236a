package io.toro.martini.email;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.jsoup.Jsoup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Snapshot of a MimeMessage's addresses, headers and flattened body, built on top of the builder
 * defaults below.
 */
public abstract class MailMetadata {
  private static final Logger logger = LoggerFactory.getLogger(MailMetadata.class);

  public abstract List<String> getFrom();
  @Nullable
  public abstract String getSender();
  public abstract List<String> getRecipients();
  public abstract List<String> getReplyTo();
  @Nullable
  public abstract String getSubject();
  @Nullable
  public abstract Date getSentDate();
  public abstract int getSize();
  @Nullable
  public abstract String getContentType();
  @Nullable
  public abstract String getDisposition();
  @Nullable
  public abstract String getEncoding();
  @Nullable
  public abstract String getContentId();
  @Nullable
  public abstract String getContentMD5();
  @Nullable
  public abstract String getDescription();
  public abstract List<String> getContentLanguage();
  @Nullable
  public abstract String getMessageId();
  @Nullable
  public abstract String getFileName();
  @Nullable
  public abstract EmailMessage getContent();
  public abstract List<Header> getHeaders();
  public abstract List<String> getHeaderLines();

  /**
   * Does not throw for IOException or MessagingException. These are logged, and whatever was set
   * before the failure is still built. Because builder() already filled every required property,
   * build() succeeds even then.
   */
  public static MailMetadata create(MimeMessage mimeMessage) {
    Builder builder = builder();
    try {
      builder.setSubject(mimeMessage.getSubject())
             .setSentDate(mimeMessage.getSentDate())
             .setSize(mimeMessage.getSize())
             .setContentType(mimeMessage.getContentType())
             .setDisposition(mimeMessage.getDisposition())
             .setEncoding(mimeMessage.getEncoding())
             .setContentId(mimeMessage.getContentID())
             .setContentMD5(mimeMessage.getContentMD5())
             .setDescription(mimeMessage.getDescription())
             .setMessageId(mimeMessage.getMessageID())
             .setFileName(mimeMessage.getFileName());

      // Each address getter may return null when its header is absent. The guards keep the
      // empty-list defaults in place, since setting null would make build() throw.
      if (mimeMessage.getSender() != null) {
        builder = builder.setSender(mimeMessage.getSender().toString());
      }

      if (mimeMessage.getFrom() != null) {
        builder = builder.setFrom(parseAddress(mimeMessage.getFrom()));
      }

      if (mimeMessage.getAllRecipients() != null) {
        builder = builder.setRecipients(parseAddress(mimeMessage.getAllRecipients()));
      }

      if (mimeMessage.getReplyTo() != null) {
        builder = builder.setReplyTo(parseAddress(mimeMessage.getReplyTo()));
      }

      if (mimeMessage.getContentLanguage() != null) {
        builder = builder.setContentLanguage(Arrays.asList(mimeMessage.getContentLanguage()));
      }

      // The raw Enumerations force these casts. Both the parsed headers and the raw header lines
      // are kept.
      List<Header> headers = new ArrayList<>();
      Enumeration allHeaders = mimeMessage.getAllHeaders();
      while (allHeaders.hasMoreElements()) {
        headers.add((Header)allHeaders.nextElement());
      }
      builder = builder.setHeaders(headers);

      List<String> headerLines = new ArrayList<>();
      Enumeration allHeaderLines = mimeMessage.getAllHeaderLines();
      while (allHeaderLines.hasMoreElements()) {
        headerLines.add((String)allHeaderLines.nextElement());
      }
      builder = builder.setHeaderLines(headerLines);

      // Get content from the message
      Object content = mimeMessage.getContent();
      if (content != null) {
        builder = builder.setContent(parseContent(content));
      }
    } catch (IOException | MessagingException e) {
      logger.error("Encountered an exception while processing MimeMessage", e);
    }

    return builder.build();
  }

  /**
   * Pre-fills every required property, so build() on a fresh builder never reports missing ones. A
   * size of -1 matches what MimeMessage.getSize returns when the size is unknown.
   */
  public static Builder builder() {
    return new AutoValue_MailMetadata.Builder()
        .setFrom(Collections.emptyList())
        .setRecipients(Collections.emptyList())
        .setReplyTo(Collections.emptyList())
        .setContentLanguage(Collections.emptyList())
        .setHeaders(Collections.emptyList())
        .setHeaderLines(Collections.emptyList())
        .setSize(-1);
  }

  public abstract static class Builder {

    public abstract Builder setFrom(List<String> from);

    public abstract Builder setSender(String sender);

    public abstract Builder setRecipients(List<String> recipients);

    public abstract Builder setReplyTo(List<String> replyTo);

    public abstract Builder setSubject(String subject);

    public abstract Builder setSentDate(Date sentDate);

    public abstract Builder setSize(int size);

    public abstract Builder setContentType(String contentType);

    public abstract Builder setDisposition(String disposition);

    public abstract Builder setEncoding(String encoding);

    public abstract Builder setContentId(String contentId);

    public abstract Builder setContentMD5(String contentMD5);

    public abstract Builder setDescription(String description);

    public abstract Builder setContentLanguage(List<String> contentLanguage);

    public abstract Builder setMessageId(String messageId);

    public abstract Builder setFileName(String fileName);

    public abstract Builder setContent(EmailMessage content);

    public abstract Builder setHeaders(List<Header> headers);

    public abstract Builder setHeaderLines(List<String> headerLines);

    public abstract MailMetadata build();
  }

  private static List<String> parseAddress(Address[] addresses) {
    return Arrays.stream(addresses).map(Address::toString).collect(Collectors.toList());
  }

  /**
   * A multipart body becomes flattened text tagged with the multipart's content type. If that
   * fails, or the content is anything else, content.toString() is used with no MIME type. Returns
   * null only when that also throws.
   */
  private static EmailMessage parseContent(Object content) {
    if (content instanceof MimeMultipart) {
      try {
        MimeMultipart mimeMultipart = (MimeMultipart)content;
        return EmailMessage.create(convertMimeMultipart(mimeMultipart),
                                   mimeMultipart.getContentType());
      } catch (MessagingException | IOException e) {
        logger.error("There was a problem parsing MimeMultipart content", e);
      }
    }

    try {
      return EmailMessage.create(content.toString());
    } catch (Exception e) {
      logger.error("There was a problem parsing content", e);
    }
    return null;
  }

  /**
   * Recurses into nested multiparts. Plain text is appended as is, and HTML is reduced to its
   * visible text with Jsoup. Other parts add nothing but still get a separator. Example: parts
   * [text/plain "a", image, text/html "<b>b</b>"] give "a\n\nb".
   */
  private static String convertMimeMultipart(MimeMultipart mimeMultipart)
      throws MessagingException, IOException {
    StringBuilder result = new StringBuilder();
    int count = mimeMultipart.getCount();
    for (int i = 0; i < count; i++) {
      BodyPart bodyPart = mimeMultipart.getBodyPart(i);
      if (bodyPart.getContent() instanceof MimeMultipart) {
        result.append(convertMimeMultipart((MimeMultipart)bodyPart.getContent()));
      } else if (bodyPart.isMimeType("text/plain")) {
        result.append(bodyPart.getContent());
      } else if (bodyPart.isMimeType("text/html")) {
        String html = (String) bodyPart.getContent();
        result.append(Jsoup.parse(html).text());
      }
      if (i < count - 1) {
        result.append("\n");
      }
    }
    return result.toString();
  }
}
