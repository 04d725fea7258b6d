/*
 * Reads a splits XML document with a pull parser into a SplitsInfo through SplitsInfoBuilder,
 * recording for each module the language entries that map a key to a split. Only the splits,
 * module, language and entry elements are interpreted. skipSubtree passes over any other element
 * whole, including a module without a name attribute. Any parse, I/O or state error is logged, and
 * parseSplits then returns null instead of a partial result.
 */
package com.huawei.hms.feature.install.featureinfo;

import android.text.TextUtils;

import com.huawei.hms.feature.utils.Logger;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SplitsXmlParser {
    private static final String TAG = "d";
    private final XmlPullParser parser;
    private final SplitsInfoBuilder splitsBuilder;

    public SplitsXmlParser(XmlPullParser parser) {
        this.parser = parser;
        this.splitsBuilder = new SplitsInfoBuilder();
    }

    /**
     * Scans the current element's attributes in order and returns null when the attribute is
     * absent, which callers use to skip incomplete elements.
     */
    private String findAttributeValue(String attributeName) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (parser.getAttributeName(i).equals(attributeName)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    public final SplitsInfo parseSplits() {
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                if (parser.getName().equals("splits")) {
                    // parseModule or skipSubtree consumes each child in full, so the first END_TAG
                    // seen here closes the splits element itself.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        if (parser.getName().equals("module")) {
                            String moduleName = findAttributeValue("name");
                            if (moduleName != null) {
                                parseModule(moduleName);
                                continue;
                            }
                        }
                        skipSubtree();
                    }
                } else {
                    skipSubtree();
                }
            }

            return splitsBuilder.build();
        } catch (XmlPullParserException | IOException | IllegalStateException ignored) {
            Logger.e(TAG, "Parsing splits.xml failed.");
        }

        return null;
    }

    /**
     * Must be called with the parser on a START_TAG and counts nesting until the matching END_TAG.
     * For <a><b/></a> starting at a, depth goes 1, then 2 at b, 1 at the end of b and 0 at the end
     * of a.
     */
    private final void skipSubtree() throws IOException, XmlPullParserException {

        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    private final void parseModule(String moduleName) throws XmlPullParserException, IOException {

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (!TextUtils.equals(parser.getName(), "language")) {
                skipSubtree();
                continue;
            }

            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("entry")) {
                    String key = findAttributeValue("key");
                    String split = findAttributeValue("split");

                    // Attributes are read before skipping because skipSubtree moves the parser
                    // past this element; an entry missing key or split is dropped.
                    skipSubtree();

                    if (key != null && split != null) {
                        splitsBuilder.addLanguageSplit(moduleName, key, split);
                    }
                } else {
                    skipSubtree();
                }
            }
        }
    }
}
