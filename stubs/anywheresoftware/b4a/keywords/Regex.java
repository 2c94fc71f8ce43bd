// Stand-in for B4A's runtime (anywheresoftware.b4a.keywords.Regex): java.util.regex matching and splitting.
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Regex {
    public static boolean IsMatch(String pattern, String text) {
        return Pattern.matches(pattern, text);
    }

    public static String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }

    public static MatcherWrapper Matcher(String pattern, String text) {
        return Matcher2(pattern, 0, text);
    }

    /** Options are java.util.regex.Pattern flags (2 = case insensitive, 8 = multiline). */
    public static MatcherWrapper Matcher2(String pattern, int options, String text) {
        return AbsObjectWrapper.ConvertToWrapper(new MatcherWrapper(), Pattern.compile(pattern, options).matcher(text));
    }

    /** A java.util.regex.Matcher walked with Find. */
    public static class MatcherWrapper extends AbsObjectWrapper<Matcher> {
        public boolean Find() {
            return getObject().find();
        }

        public String Group(int index) {
            return getObject().group(index);
        }

        public String getMatch() {
            return getObject().group();
        }
    }
}
