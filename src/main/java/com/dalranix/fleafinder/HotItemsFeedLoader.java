package com.dalranix.fleafinder;

import com.dalranix.fleafinder.f.RssParser;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Downloads and parses the hot-items feed. It does network I/O, so it must not run on the UI
 * thread.
 */
class HotItemsFeedLoader implements Runnable {
    final HotItems items;

    HotItemsFeedLoader(HotItems items) {
        this.items = items;
    }

    public void run() {
        try {
            XMLReader XMLReader;
            RssParser parser;
            SAXParserFactory spf;
            SAXParser reader;
            spf = SAXParserFactory.newInstance();
            reader = spf.newSAXParser();
            XMLReader = reader.getXMLReader();
            // the feed is remote input: do not resolve external entities
            XMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            XMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser = new RssParser(new HotItemsFeedCallback(this));
            URL rssSource = new URL("http://www.showfeed.example/?tag=hot&feed=rss2");
            // The handler must be set before parse, or no callbacks reach HotItemsFeedCallback.
            XMLReader.setContentHandler(parser);
            try (InputStream in = rssSource.openStream()) {
                XMLReader.parse(new InputSource(in));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // no listings: the screen drops its progress and shows an empty list
            new HotItemsFeedCallback(this).onListingsParsed(null);
        }
    }
}
