/*
 * Declares a feed reader with one abstract method taking a URI and an onlyNew flag; every other
 * overload funnels into it, converting String addresses with URI.create.
 */
package io.toro.martini.rss;

import com.rometools.rome.feed.synd.SyndFeed;

import java.net.URI;

public interface SyndFeedClient {

    SyndFeed readRss(URI rssUri, boolean onlyNew);

    default SyndFeed readRss(String rssUri, boolean onlyNew){
        return readRss(URI.create(rssUri), onlyNew);
    }

    /**
     * The single-argument overloads always pass true for onlyNew.
     */
    default SyndFeed readRss(String rssUri){
        return readRss(rssUri, true);
    }

    default SyndFeed readRss(URI rssUri){
        return readRss(rssUri, true);
    }

}
