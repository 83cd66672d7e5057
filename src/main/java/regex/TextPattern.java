// Kotlin's Regex as the app's code names it; usable wherever the other names of Regex are.
package regex;

public class TextPattern extends jf.j_2 {
    public TextPattern(String pattern) {
        super(pattern);
    }
}
