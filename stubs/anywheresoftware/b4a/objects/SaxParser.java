// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.SaxParser): a real SAX parse raising <event>_startelement and <event>_endelement (with the element's text).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayDeque;

import javax.xml.parsers.SAXParserFactory;

public class SaxParser {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }

    /** Parses the whole stream now; each element's direct text is passed to its end event. */
    public void Parse(InputStream input, String eventName) throws Exception {
        final String start = eventName.toLowerCase(BA.cul) + "_startelement";
        final String end = eventName.toLowerCase(BA.cul) + "_endelement";
        final ArrayDeque<StringBuilderWrapper> texts = new ArrayDeque<StringBuilderWrapper>();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(input, new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                StringBuilderWrapper text = new StringBuilderWrapper();
                text.Initialize();
                texts.push(text);
                AttributesWrapper a = new AttributesWrapper();
                a.setObject(attributes);
                ba.raiseEvent(SaxParser.this, start, uri, name(localName, qName), a);
            }

            @Override
            public void characters(char[] ch, int startIndex, int length) {
                if (!texts.isEmpty())
                    texts.peek().Append(new String(ch, startIndex, length));
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                ba.raiseEvent(SaxParser.this, end, uri, name(localName, qName), texts.pop());
            }
        });
    }

    private static String name(String localName, String qName) {
        return localName == null || localName.length() == 0 ? qName : localName;
    }

    /** The attributes of an element. */
    public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
    }
}
