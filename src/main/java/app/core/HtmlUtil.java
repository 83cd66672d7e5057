package app.core;

import math.IntMath;
import regex.StringUtils;
import text.StringJoiner;

import java.util.List;

public abstract class HtmlUtil {
   /**
    * Returns the string as an HTML paragraph, preserving newlines. This just wraps the
    * string in css and HTML.
    */
   static public String toHtmlParagraph(String string) {
      String paraBegin = "<div style=\"padding-bottom:1em;\">\n" + "<span style=\"font-size:12pt;\">";
      String paraEnd = "</div>\n";

      paraBegin = paraBegin + HtmlUtil.convertNewlinesToBr(string);
      paraBegin = paraBegin + "</span>\n";

      return paraBegin + paraEnd;
   }

    /**
     * Converts the new line characters in this string to "<br>" tags.
     */
    static public String convertNewlinesToBr(String string) {
      String escapedString = "";

      for (String line : (List<String>) StringUtils.split(string.replace("\r\n", "\n"), new String[]{"\n", "\u000b", "\f", "\r", "\u0085", "\u2028", "\u2029"}, 6)) {
         escapedString = StringJoiner.concat(escapedString, line, "<br>");
      }
      // Drop the trailing "<br>"
      if (escapedString.length() > "<br>".length()) {
         escapedString = StringUtils.substring(escapedString, IntMath.until(0, escapedString.length() - "<br>".length()));
      }

      return escapedString;
   }
}
