/*
 * Adapts a file on disk to Spring's MultipartFile so that code which accepts uploads can also
 * accept a local file. Nothing is cached: the size and the content are read from the path on every
 * call, so they follow later changes to the file.
 */
package io.toro.martini.web.multipart.support;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.springframework.http.MediaType;
import org.springframework.web.multipart.MultipartFile;

/**
 * A local file offered as a multipart file: its name, content type and content are read from the
 * file when asked. Read as a bean (a Gloop model's value), it gives no stream.
 */
@JsonIgnoreProperties({"inputStream", "resource"})
public class LocalMultipartFile implements MultipartFile {

    private final Path path;
    private final MediaType contentType;

    public LocalMultipartFile(Path path, MediaType contentType) {
        this.path = path;
        this.contentType = contentType;
    }

    @Override
    public String getName() {
        // Gives only the last path element, without any directories; getOriginalFilename returns
        // the same value.
        return path.getFileName().toString();
    }

    @Override
    public String getOriginalFilename() {
        return getName();
    }

    @Override
    public String getContentType() {
        return contentType.toString();
    }

    @Override
    public boolean isEmpty() {
        return getSize() == 0;
    }

    @Override
    public long getSize() {
        // File.length returns 0 for a missing file, so a missing file reads as empty instead of
        // failing here.
        return path.toFile().length();
    }

    @Override
    public byte[] getBytes() throws IOException {
        // Reads the whole file into memory at once.
        return Files.readAllBytes(path);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Opens a new stream on each call, and the caller must close it.
        return Files.newInputStream(path);
    }

    @Override
    public void transferTo(File dest) throws IOException {
        // Overwrites dest if it already exists.
        Files.copy(path, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
