// Stands for com.brandongogetap.stickyheaders.exposed.StickyHeader (shortened name): marks a row as a section header.
package z3;

/** A row that heads a section; the sticky layout manager would pin it while its section scrolls. */
public interface a_2 {
}
