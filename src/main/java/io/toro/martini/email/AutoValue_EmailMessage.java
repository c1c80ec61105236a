package io.toro.martini.email;

import javax.annotation.Nullable;

final class AutoValue_EmailMessage extends EmailMessage {

  private final String content;
  private final String mimeType;

  private AutoValue_EmailMessage(
      String content,
      @Nullable String mimeType) {
    this.content = content;
    this.mimeType = mimeType;
  }

  @Override
  public String getContent() {
    return content;
  }

  @Nullable
  @Override
  public String getMimeType() {
    return mimeType;
  }

  @Override
  public String toString() {
    return "EmailMessage{"
        + "content=" + content + ", "
        + "mimeType=" + mimeType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EmailMessage) {
      EmailMessage that = (EmailMessage) o;
      return this.content.equals(that.getContent())
          && (this.mimeType == null ? that.getMimeType() == null : this.mimeType.equals(that.getMimeType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.content.hashCode();
    h *= 1000003;
    h ^= (this.mimeType == null) ? 0 : this.mimeType.hashCode();
    return h;
  }

  static final class Builder extends EmailMessage.Builder {
    private String content;
    private String mimeType;
    Builder() {
    }
    @Override
    public EmailMessage.Builder setContent(String content) {
      this.content = content;
      return this;
    }
    @Override
    public EmailMessage.Builder setMimeType(@Nullable String mimeType) {
      this.mimeType = mimeType;
      return this;
    }
    @Override
    public EmailMessage build() {
      String missing = "";
      if (this.content == null) {
        missing += " content";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EmailMessage(
          this.content,
          this.mimeType);
    }
  }

}
