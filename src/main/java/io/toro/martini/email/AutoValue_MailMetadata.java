package io.toro.martini.email;

import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;
import javax.mail.Header;

final class AutoValue_MailMetadata extends MailMetadata {

  private final List<String> from;
  private final String sender;
  private final List<String> recipients;
  private final List<String> replyTo;
  private final String subject;
  private final Date sentDate;
  private final int size;
  private final String contentType;
  private final String disposition;
  private final String encoding;
  private final String contentId;
  private final String contentMD5;
  private final String description;
  private final List<String> contentLanguage;
  private final String messageId;
  private final String fileName;
  private final EmailMessage content;
  private final List<Header> headers;
  private final List<String> headerLines;

  /**
   * Private so that build() is the only way in. Its null checks are what let equals and hashCode
   * dereference the list fields without guarding them.
   */
  private AutoValue_MailMetadata(
      List<String> from,
      @Nullable String sender,
      List<String> recipients,
      List<String> replyTo,
      @Nullable String subject,
      @Nullable Date sentDate,
      int size,
      @Nullable String contentType,
      @Nullable String disposition,
      @Nullable String encoding,
      @Nullable String contentId,
      @Nullable String contentMD5,
      @Nullable String description,
      List<String> contentLanguage,
      @Nullable String messageId,
      @Nullable String fileName,
      @Nullable EmailMessage content,
      List<Header> headers,
      List<String> headerLines) {
    this.from = from;
    this.sender = sender;
    this.recipients = recipients;
    this.replyTo = replyTo;
    this.subject = subject;
    this.sentDate = sentDate;
    this.size = size;
    this.contentType = contentType;
    this.disposition = disposition;
    this.encoding = encoding;
    this.contentId = contentId;
    this.contentMD5 = contentMD5;
    this.description = description;
    this.contentLanguage = contentLanguage;
    this.messageId = messageId;
    this.fileName = fileName;
    this.content = content;
    this.headers = headers;
    this.headerLines = headerLines;
  }

  @Override
  public List<String> getFrom() {
    return from;
  }

  @Nullable
  @Override
  public String getSender() {
    return sender;
  }

  @Override
  public List<String> getRecipients() {
    return recipients;
  }

  @Override
  public List<String> getReplyTo() {
    return replyTo;
  }

  @Nullable
  @Override
  public String getSubject() {
    return subject;
  }

  @Nullable
  @Override
  public Date getSentDate() {
    return sentDate;
  }

  @Override
  public int getSize() {
    return size;
  }

  @Nullable
  @Override
  public String getContentType() {
    return contentType;
  }

  @Nullable
  @Override
  public String getDisposition() {
    return disposition;
  }

  @Nullable
  @Override
  public String getEncoding() {
    return encoding;
  }

  @Nullable
  @Override
  public String getContentId() {
    return contentId;
  }

  @Nullable
  @Override
  public String getContentMD5() {
    return contentMD5;
  }

  @Nullable
  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public List<String> getContentLanguage() {
    return contentLanguage;
  }

  @Nullable
  @Override
  public String getMessageId() {
    return messageId;
  }

  @Nullable
  @Override
  public String getFileName() {
    return fileName;
  }

  @Nullable
  @Override
  public EmailMessage getContent() {
    return content;
  }

  @Override
  public List<Header> getHeaders() {
    return headers;
  }

  @Override
  public List<String> getHeaderLines() {
    return headerLines;
  }

  /**
   * Prints every field, including the full header lists and body content, so the output can be
   * large.
   */
  @Override
  public String toString() {
    return "MailMetadata{"
        + "from=" + from + ", "
        + "sender=" + sender + ", "
        + "recipients=" + recipients + ", "
        + "replyTo=" + replyTo + ", "
        + "subject=" + subject + ", "
        + "sentDate=" + sentDate + ", "
        + "size=" + size + ", "
        + "contentType=" + contentType + ", "
        + "disposition=" + disposition + ", "
        + "encoding=" + encoding + ", "
        + "contentId=" + contentId + ", "
        + "contentMD5=" + contentMD5 + ", "
        + "description=" + description + ", "
        + "contentLanguage=" + contentLanguage + ", "
        + "messageId=" + messageId + ", "
        + "fileName=" + fileName + ", "
        + "content=" + content + ", "
        + "headers=" + headers + ", "
        + "headerLines=" + headerLines
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailMetadata) {
      MailMetadata that = (MailMetadata) o;
      return this.from.equals(that.getFrom())
          && (this.sender == null ? that.getSender() == null : this.sender.equals(that.getSender()))
          && this.recipients.equals(that.getRecipients())
          && this.replyTo.equals(that.getReplyTo())
          && (this.subject == null ? that.getSubject() == null : this.subject.equals(that.getSubject()))
          && (this.sentDate == null ? that.getSentDate() == null : this.sentDate.equals(that.getSentDate()))
          && this.size == that.getSize()
          && (this.contentType == null ? that.getContentType() == null : this.contentType.equals(that.getContentType()))
          && (this.disposition == null ? that.getDisposition() == null : this.disposition.equals(that.getDisposition()))
          && (this.encoding == null ? that.getEncoding() == null : this.encoding.equals(that.getEncoding()))
          && (this.contentId == null ? that.getContentId() == null : this.contentId.equals(that.getContentId()))
          && (this.contentMD5 == null ? that.getContentMD5() == null : this.contentMD5.equals(that.getContentMD5()))
          && (this.description == null ? that.getDescription() == null : this.description.equals(that.getDescription()))
          && this.contentLanguage.equals(that.getContentLanguage())
          && (this.messageId == null ? that.getMessageId() == null : this.messageId.equals(that.getMessageId()))
          && (this.fileName == null ? that.getFileName() == null : this.fileName.equals(that.getFileName()))
          && (this.content == null ? that.getContent() == null : this.content.equals(that.getContent()))
          && this.headers.equals(that.getHeaders())
          && this.headerLines.equals(that.getHeaderLines());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1. For each field, in the same order as equals, it multiplies by 1000003 and then
    // XORs in that field's hash. A null field contributes 0, and int overflow just wraps. Example:
    // an empty from list hashes to 1, so after the first field h is 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= this.from.hashCode();
    h *= 1000003;
    h ^= (this.sender == null) ? 0 : this.sender.hashCode();
    h *= 1000003;
    h ^= this.recipients.hashCode();
    h *= 1000003;
    h ^= this.replyTo.hashCode();
    h *= 1000003;
    h ^= (this.subject == null) ? 0 : this.subject.hashCode();
    h *= 1000003;
    h ^= (this.sentDate == null) ? 0 : this.sentDate.hashCode();
    h *= 1000003;
    // size is mixed in as its raw int value, so the default of -1 from MailMetadata.builder flips
    // every bit of h at this step.
    h ^= this.size;
    h *= 1000003;
    h ^= (this.contentType == null) ? 0 : this.contentType.hashCode();
    h *= 1000003;
    h ^= (this.disposition == null) ? 0 : this.disposition.hashCode();
    h *= 1000003;
    h ^= (this.encoding == null) ? 0 : this.encoding.hashCode();
    h *= 1000003;
    h ^= (this.contentId == null) ? 0 : this.contentId.hashCode();
    h *= 1000003;
    h ^= (this.contentMD5 == null) ? 0 : this.contentMD5.hashCode();
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= this.contentLanguage.hashCode();
    h *= 1000003;
    h ^= (this.messageId == null) ? 0 : this.messageId.hashCode();
    h *= 1000003;
    h ^= (this.fileName == null) ? 0 : this.fileName.hashCode();
    h *= 1000003;
    h ^= (this.content == null) ? 0 : this.content.hashCode();
    h *= 1000003;
    h ^= this.headers.hashCode();
    h *= 1000003;
    h ^= this.headerLines.hashCode();
    return h;
  }

  /**
   * Collects values before build(). Setters accept null, do no checks and return this for
   * chaining. Required properties are verified only once, in build().
   */
  static final class Builder extends MailMetadata.Builder {
    private List<String> from;
    private String sender;
    private List<String> recipients;
    private List<String> replyTo;
    private String subject;
    private Date sentDate;
    /**
     * Boxed so that null can mean "never set", which a primitive 0 could not express. build()
     * reports it as missing.
     */
    private Integer size;
    private String contentType;
    private String disposition;
    private String encoding;
    private String contentId;
    private String contentMD5;
    private String description;
    private List<String> contentLanguage;
    private String messageId;
    private String fileName;
    private EmailMessage content;
    private List<Header> headers;
    private List<String> headerLines;
    Builder() {
    }
    /**
     * Starts from an existing instance so callers can change a few fields and rebuild. References,
     * lists included, are shared with the source rather than copied. The size unboxes into a
     * non-null Integer here.
     */
    Builder(MailMetadata source) {
      this.from = source.getFrom();
      this.sender = source.getSender();
      this.recipients = source.getRecipients();
      this.replyTo = source.getReplyTo();
      this.subject = source.getSubject();
      this.sentDate = source.getSentDate();
      this.size = source.getSize();
      this.contentType = source.getContentType();
      this.disposition = source.getDisposition();
      this.encoding = source.getEncoding();
      this.contentId = source.getContentId();
      this.contentMD5 = source.getContentMD5();
      this.description = source.getDescription();
      this.contentLanguage = source.getContentLanguage();
      this.messageId = source.getMessageId();
      this.fileName = source.getFileName();
      this.content = source.getContent();
      this.headers = source.getHeaders();
      this.headerLines = source.getHeaderLines();
    }
    @Override
    public MailMetadata.Builder setFrom(List<String> from) {
      this.from = from;
      return this;
    }
    @Override
    public MailMetadata.Builder setSender(@Nullable String sender) {
      this.sender = sender;
      return this;
    }
    @Override
    public MailMetadata.Builder setRecipients(List<String> recipients) {
      this.recipients = recipients;
      return this;
    }
    @Override
    public MailMetadata.Builder setReplyTo(List<String> replyTo) {
      this.replyTo = replyTo;
      return this;
    }
    @Override
    public MailMetadata.Builder setSubject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public MailMetadata.Builder setSentDate(@Nullable Date sentDate) {
      this.sentDate = sentDate;
      return this;
    }
    @Override
    public MailMetadata.Builder setSize(int size) {
      this.size = size;
      return this;
    }
    @Override
    public MailMetadata.Builder setContentType(@Nullable String contentType) {
      this.contentType = contentType;
      return this;
    }
    @Override
    public MailMetadata.Builder setDisposition(@Nullable String disposition) {
      this.disposition = disposition;
      return this;
    }
    @Override
    public MailMetadata.Builder setEncoding(@Nullable String encoding) {
      this.encoding = encoding;
      return this;
    }
    @Override
    public MailMetadata.Builder setContentId(@Nullable String contentId) {
      this.contentId = contentId;
      return this;
    }
    @Override
    public MailMetadata.Builder setContentMD5(@Nullable String contentMD5) {
      this.contentMD5 = contentMD5;
      return this;
    }
    @Override
    public MailMetadata.Builder setDescription(@Nullable String description) {
      this.description = description;
      return this;
    }
    @Override
    public MailMetadata.Builder setContentLanguage(List<String> contentLanguage) {
      this.contentLanguage = contentLanguage;
      return this;
    }
    @Override
    public MailMetadata.Builder setMessageId(@Nullable String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public MailMetadata.Builder setFileName(@Nullable String fileName) {
      this.fileName = fileName;
      return this;
    }
    @Override
    public MailMetadata.Builder setContent(@Nullable EmailMessage content) {
      this.content = content;
      return this;
    }
    @Override
    public MailMetadata.Builder setHeaders(List<Header> headers) {
      this.headers = headers;
      return this;
    }
    @Override
    public MailMetadata.Builder setHeaderLines(List<String> headerLines) {
      this.headerLines = headerLines;
      return this;
    }
    @Override
    public MailMetadata build() {
      // Each missing required property is appended with a leading space, so the message reads e.g.
      // "Missing required properties: from size". All missing names are reported at once rather
      // than failing on the first. Nullable fields are not checked.
      String missing = "";
      if (this.from == null) {
        missing += " from";
      }
      if (this.recipients == null) {
        missing += " recipients";
      }
      if (this.replyTo == null) {
        missing += " replyTo";
      }
      if (this.size == null) {
        missing += " size";
      }
      if (this.contentLanguage == null) {
        missing += " contentLanguage";
      }
      if (this.headers == null) {
        missing += " headers";
      }
      if (this.headerLines == null) {
        missing += " headerLines";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Argument order must match the constructor's parameter order exactly. Several adjacent
      // parameters are all String, so a swap would still compile.
      return new AutoValue_MailMetadata(
          this.from,
          this.sender,
          this.recipients,
          this.replyTo,
          this.subject,
          this.sentDate,
          this.size,
          this.contentType,
          this.disposition,
          this.encoding,
          this.contentId,
          this.contentMD5,
          this.description,
          this.contentLanguage,
          this.messageId,
          this.fileName,
          this.content,
          this.headers,
          this.headerLines);
    }
  }

}
