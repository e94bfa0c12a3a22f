package verse;

/**
 * One entry of a verse list: the text shown for it.
 */
public class Verse {
    /**
     * Set once in the constructor; VerseAdapter reads it directly within the package.
     */
    final String text;

    public Verse(String text) {
        this.text = text;
    }
}
