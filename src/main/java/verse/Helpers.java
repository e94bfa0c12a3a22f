package verse;

import java.util.ArrayList;

/**
 * Helpers for building verse lists.
 */
public final class Helpers {
    /**
     * Static helpers only; no instance is ever made.
     */
    private Helpers() {
    }

    /**
     * Adds a new Verse with the given text to the end of the list.
     */
    public static void addVerse(String text, ArrayList<Verse> verses) {
        verses.add(new Verse(text));
    }
}
