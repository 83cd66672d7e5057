package app.search;

/** Which end of a match a word boundary is looked for at. */
public enum WordBoundary {
    START,
    END
}
