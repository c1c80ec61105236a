package io.toro.martini.email;

import javax.annotation.Nullable;

/**
 * Body text plus an optional MIME type.
 */
public abstract class EmailMessage {
  public abstract String getContent();

  @Nullable
  public abstract String getMimeType();

  /**
   * Leaves the MIME type null.
   */
  public static EmailMessage create(String content) {
    return builder()
        .setContent(content)
        .build();
  }

  public static EmailMessage create(String content, String mimeType) {
    return builder()
        .setContent(content)
        .setMimeType(mimeType)
        .build();
  }

  public static Builder builder() {
    return new AutoValue_EmailMessage.Builder();
  }

  public abstract static class Builder {
    public abstract Builder setContent(String content);
    public abstract Builder setMimeType(String mimeType);
    public abstract EmailMessage build();
  }
}
