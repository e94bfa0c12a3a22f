/*
 * Fills the verse list of a VerseScreen subclass with four verse texts and returns this screen's
 * own initialization and click listeners. addVerses appends to the list it is given. The two
 * listener methods each build a new listener object on every call.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import android.view.View;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import verse.Helpers;
import verse.Verse;

import java.util.ArrayList;

/**
 * Verses read against envy (الحسد).
 */
public class hased extends VerseScreen {
    /**
     * Each Helpers.addVerse call appends one Verse to the end of the list, so entries follow this
     * call order after anything already in the list. Each text holds the verses with their numbers
     * in braces, then a newline and a line naming the sura and the verse range.
     */
    @Override
    void addVerses(ArrayList<Verse> verses) {
        Helpers.addVerse("قُلۡ أَعُوذُ بِرَبِّ ٱلۡفَلَقِ {1} مِن شَرِّ مَا خَلَقَ {2} وَمِن شَرِّ غَاسِقٍ إِذَا وَقَبَ {3} وَمِن شَرِّ ٱلنَّفَّـٰثَٰتِ فِي ٱلۡعُقَدِ {4} وَمِن شَرِّ حَاسِدٍ إِذَا حَسَدَ {5}\n" +
                " سورة الفلق: 1-5", verses);
        Helpers.addVerse("وَإِن يَكَادُ ٱلَّذِينَ كَفَرُواْ لَيُزۡلِقُونَكَ بِأَبۡصَٰرِهِمۡ لَمَّا سَمِعُواْ ٱلذِّكۡرَ وَيَقُولُونَ إِنَّهُۥ لَمَجۡنُونٞ {51} وَمَا هُوَ إِلَّا ذِكۡرٞ لِّلۡعَٰلَمِينَ {52}\n" +
                " سورة القلم: 51-52", verses);
        Helpers.addVerse("أَمۡ يَحۡسُدُونَ ٱلنَّاسَ عَلَىٰ مَآ ءَاتَىٰهُمُ ٱللَّهُ مِن فَضۡلِهِۦۖ فَقَدۡ ءَاتَيۡنَآ ءَالَ إِبۡرَٰهِيمَ ٱلۡكِتَٰبَ وَٱلۡحِكۡمَةَ وَءَاتَيۡنَٰهُم مُّلۡكًا عَظِيمٗا\n" +
                " سورة النساء: 54", verses);
        Helpers.addVerse("وَدَّ كَثِيرٞ مِّنۡ أَهۡلِ ٱلۡكِتَٰبِ لَوۡ يَرُدُّونَكُم مِّنۢ بَعۡدِ إِيمَٰنِكُمۡ كُفَّارًا حَسَدٗا مِّنۡ عِندِ أَنفُسِهِم مِّنۢ بَعۡدِ مَا تَبَيَّنَ لَهُمُ ٱلۡحَقُّۖ فَٱعۡفُواْ وَٱصۡفَحُواْ حَتَّىٰ يَأۡتِيَ ٱللَّهُ بِأَمۡرِهِۦٓۗ إِنَّ ٱللَّهَ عَلَىٰ كُلِّ شَيۡءٖ قَدِيرٞ\n" +
                " سورة البقرة: 109", verses);
    }

    @Override
    OnInitializationCompleteListener initListener() {
        // Nothing is cached, so a second call returns a second HasedInitListener.
        return new HasedInitListener();
    }

    @Override
    View.OnClickListener clickListener() {
        // Also new on each call; any click handling lives in HasedClickListener.
        return new HasedClickListener();
    }
}
