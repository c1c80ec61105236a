/*
 * Immutable zip compression settings (an exclusion filter and a buffer size) made through the
 * nested Builder. The constructor replaces unset builder values with defaults. A build with no
 * setter calls therefore yields FilePatternExclusion.EMPTY and a buffer of 1024.
 */
package io.toro.martini.io;

public class CompressionConfig {

    /**
     * Shared instance from an empty builder: no patterns excluded and a buffer size of 1024.
     */
    public static final CompressionConfig DEFAULT_COMPRESSION_CONFIG = new CompressionConfig.Builder().build();
    private final FilePatternExclusion filePatternExclusion;
    private final int bufferSize;

    /**
     * Package-private, so instances come from Builder.build(). It reads the builder's fields once,
     * so later changes to the builder do not reach this instance.
     */
    CompressionConfig(Builder builder) {
        // A null exclusion becomes EMPTY, so getFilePatternExclusion never returns null and
        // callers can test paths without a null check.
        if (builder.filePatternExclusion == null) {
            this.filePatternExclusion = FilePatternExclusion.EMPTY;
        } else {
            this.filePatternExclusion = builder.filePatternExclusion;
        }
        // Zero is what an unset int field holds, so only 0 maps to the 1024 default; any other
        // value, including a negative one, is kept as given.
        if (builder.bufferSize == 0) {
            this.bufferSize = 1024;
        } else {
            this.bufferSize = builder.bufferSize;
        }
    }

    public FilePatternExclusion getFilePatternExclusion() {
        return filePatternExclusion;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public static final class Builder {
        private FilePatternExclusion filePatternExclusion;
        private int bufferSize;

        public Builder() {
        }

        public Builder bufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder filePatternExclusion(FilePatternExclusion filePatternExclusion) {
            this.filePatternExclusion = filePatternExclusion;
            return this;
        }

        public CompressionConfig build() {
            return new CompressionConfig(this);
        }
    }
}
