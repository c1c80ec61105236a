/*
 * Fetches and parses the feed on every call, then filters its entries against a cache file of
 * entry ids kept for each feed. The new ids are appended after each read whether or not onlyNew is
 * set. The method is synchronized, so two concurrent reads cannot both append the same ids.
 */
package io.toro.martini.rss;

import com.google.common.hash.Hashing;
import com.rometools.rome.feed.synd.SyndEntry;
import com.rometools.rome.feed.synd.SyndFeed;
import com.rometools.rome.io.FeedException;
import com.rometools.rome.io.SyndFeedInput;
import com.rometools.rome.io.XmlReader;

import io.toro.martini.exception.ToroRuntimeException;
import io.toro.martini.util.ApplicationUtils;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Reads feeds with Rome from any URL Java opens (http, https, file). The entries loaded from a feed
 * are remembered in {@code <home>/data/rss/<sha-256 of the URL>.txt}, one entry id (its URI, else
 * its link) a line, so a read can keep only the entries not loaded before.
 */
public class CachingSyndFeedClient implements SyndFeedClient {

    /**
     * @param onlyNew whether to drop the entries loaded before from the feed
     */
    @Override
    public synchronized SyndFeed readRss(URI rssUri, boolean onlyNew) {
        try {
            SyndFeed feed = new SyndFeedInput().build(new XmlReader(rssUri.toURL()));
            // Hashing the URL gives a file name of fixed length whatever characters the URL
            // contains.
            Path cache = ApplicationUtils.getHomePath().resolve("data/rss")
                    .resolve(Hashing.sha256().hashString(rssUri.toString(), StandardCharsets.UTF_8) + ".txt");
            // A missing file means nothing has been loaded yet, so every entry counts as fresh.
            Set<String> loaded = Files.exists(cache) ? new HashSet<>(Files.readAllLines(cache)) : new HashSet<>();
            List<SyndEntry> fresh = feed.getEntries().stream().filter(entry -> !loaded.contains(id(entry))).collect(Collectors.toList());
            Files.createDirectories(cache.getParent());
            // Only fresh ids are appended, so each id is written once; a feed of 10 entries with 7
            // already cached adds 3 lines.
            Files.write(cache, fresh.stream().map(CachingSyndFeedClient::id).collect(Collectors.toList()),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            // With onlyNew false the full feed is returned, but its new ids are still recorded.
            if (onlyNew) {
                feed.setEntries(fresh);
            }
            return feed;
        } catch (IOException | FeedException e) {
            throw new ToroRuntimeException("Cannot read the feed " + rssUri + ": " + e.getMessage(), e);
        }
    }

    private static String id(SyndEntry entry) {
        // An entry with neither URI nor link gives the text "null", so all such entries share one
        // id.
        return entry.getUri() != null ? entry.getUri() : String.valueOf(entry.getLink());
    }
}
