/*
 * Exposes RSS reading and writing as static methods that Gloop can call. A Spring-built instance
 * copies the injected SyndFeedClient into a static field, so the static methods work only once
 * that constructor has run. readRss fetches a SyndFeed through rss and places it in a new output
 * model parsed from the Gloop doc string. rssToString and rssToWriter go the other way: they pull
 * a SyndFeed out of a model and serialize it with ROME's SyndFeedOutput.
 */
package io.toro.martini;

import com.rometools.rome.feed.synd.SyndFeed;
import com.rometools.rome.io.FeedException;
import com.rometools.rome.io.SyndFeedOutput;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.rss.SyndFeedClient;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;

public final class RssMethods {

    /**
     * Static field read by every rss call. It stays null until the constructor runs, so a call
     * made before then throws a NullPointerException.
     */
    private static SyndFeedClient syndFeedClient;

    /**
     * Gloop doc for an output model that holds one RSSFeed property of type
     * io.toro.martini.rss.Feed. The same string feeds the annotation that declares the return
     * shape and the parser that builds the returned model, which keeps the two in step.
     */
    private static final String GLOOP_RSS_OUTPUT = "output{\n" +
            "  RSSFeed#io.toro.martini.rss.Feed{\n" +
            "  }\n" +
            "}";

    @Autowired
    RssMethods( @Lazy final SyndFeedClient syndFeedClient){
        this.syndFeedClient = syndFeedClient;
    }

    @GloopComment("Used to read RSS feeds. Note: Martini Runtime will cache previously loaded " +
            "entries for any RSS URL loaded at <esb.home>/data/rss - This will only load new entries")
    @GloopObjectParameter(GLOOP_RSS_OUTPUT)
    public static GloopModel readRss( @GloopParameter(allowNull = false)final String url ){
        // A new model is parsed on every call, so results from separate calls never share a model.
        GloopModel outputModel = GloopObject.fromGloopDoc(GLOOP_RSS_OUTPUT);
        GloopModel rssModel = outputModel.get("RSSFeed");
        // The one-argument rss passes onlyNew as true, so this overload returns only entries not
        // loaded before for the URL.
        rssModel.setValue(rss(url));

        return outputModel;
    }

    @GloopComment("Used to read RSS feeds. Note: Martini Runtime will cache previously loaded " +
            "entries for any RSS URL loaded at <esb.home>/data/rss")
    @GloopObjectParameter(GLOOP_RSS_OUTPUT)
    public static GloopModel readRss( @GloopParameter(allowNull = false)final String url,
                                 boolean onlyNew ){
        GloopModel outputModel = GloopObject.fromGloopDoc(GLOOP_RSS_OUTPUT);
        GloopModel rssModel = outputModel.get("RSSFeed");
        // Same as the single-argument form, except that onlyNew decides whether entries loaded
        // before are filtered out.
        rssModel.setValue(rss(url,onlyNew));
        return outputModel;
    }

    @GloopComment("Used to output Gloop RSS models to strings.")
    public static String rssToString( @GloopParameter(allowNull = false)final GloopModel feedModel ) throws IOException, FeedException {
        StringWriter sw = new StringWriter();
        // The XML is collected in memory by delegating to rssToWriter with a StringWriter.
        rssToWriter(feedModel,sw);

        return sw.toString();
    }

    @GloopComment("Used to output Gloop RSS models to a writer.")
    public static void rssToWriter( @GloopParameter(allowNull = false)final GloopModel feedModel,
                                    @GloopParameter(allowNull = false)final Writer writer ) throws IOException, FeedException {
        SyndFeedOutput feedOutput = new SyndFeedOutput();
        // getValue converts the model's value back into a SyndFeed before output.
        SyndFeed feed = feedModel.getValue(SyndFeed.class);

        // The writer is not closed here; the caller keeps ownership of it.
        feedOutput.output(feed,writer);
    }

    @GloopParameter("the value passed in")
    @GloopComment("<p>Used to read RSS feeds. <strong>Note:</strong>" +
            "Martini Runtime will cache previously loaded entries for any RSS\n" +
            "URL loaded at &lt;esb.home&gt;/data/rss.</p> <p><b>Example Usage:</b></p\n" +
            "<pre>\n" +
            "    def feed = 'http://news.google.com/?output=rss'.rss(\n" +
            "    feed.entries.each {\n" +
            "        println it.title\n" +
            "    }\n" +
            "</pre>")
    @GloopHide
    public static SyndFeed rss( @GloopParameter(name ="url",value = "The URL to parse") String url){
        // onlyNew is fixed to true.
        return syndFeedClient.readRss(url,true);
    }

    @GloopParameter("the value passed in")
    @GloopComment("<p>Used to read RSS feeds.</p> <p><strong>Note:</strong>Martini Runtime will cache previously loaded entries for\n" +
            "any RSS URL loaded at &lt;esb.home&gt;/data/rss.</p> <p><b>Example Usage:</b></p>\n" +
            "<pre>\n" +
            "    def feed = 'http://news.google.com/?output=rss'.rss(false)\n" +
            "    feed.entries.each {\n" +
            "        println it.title\n" +
            "    }\n" +
            "</pre>")
    @GloopHide
    public static SyndFeed rss( @GloopParameter(name ="url",value = "the RSS URL to parse")  String url,
                                @GloopParameter(name ="onlyNew",value = "filter out previously loaded RSS items.") boolean onlyNew ){
        return syndFeedClient.readRss(url,onlyNew);
    }

}
