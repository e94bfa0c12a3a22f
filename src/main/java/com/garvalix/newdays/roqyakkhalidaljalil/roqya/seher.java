/*
 * Fills the verse list of a VerseScreen subclass with three verse texts and returns this screen's
 * initialization and click listeners. The structure matches the envy screen: addVerses appends to
 * the list it is given, and each listener method builds a new object per call. Only the texts and
 * the listener classes differ.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import android.view.View;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import verse.Helpers;
import verse.Verse;

import java.util.ArrayList;

/**
 * Verses read against magic (السحر).
 */
public class seher extends VerseScreen {
    /**
     * Appends three entries in this order. Each is a run of verses with numbers in braces, a
     * newline, and a line giving the sura and the verse range, such as 117-122 for the first.
     */
    @Override
    void addVerses(ArrayList<Verse> verses) {
        Helpers.addVerse("۞وَأَوۡحَيۡنَآ إِلَىٰ مُوسَىٰٓ أَنۡ أَلۡقِ عَصَاكَۖ فَإِذَا هِيَ تَلۡقَفُ مَا يَأۡفِكُونَ {117} فَوَقَعَ ٱلۡحَقُّ وَبَطَلَ مَا كَانُواْ يَعۡمَلُونَ {118} فَغُلِبُواْ هُنَالِكَ وَٱنقَلَبُواْ صَٰغِرِينَ {119} وَأُلۡقِيَ ٱلسَّحَرَةُ سَٰجِدِينَ {120} قَالُوٓاْ ءَامَنَّا بِرَبِّ ٱلۡعَٰلَمِينَ {121} رَبِّ مُوسَىٰ وَهَٰرُونَ {122}\n" +
                " سورة الأعراف: 117-122", verses);
        Helpers.addVerse("وَقَالَ فِرۡعَوۡنُ ٱئۡتُونِي بِكُلِّ سَٰحِرٍ عَلِيمٖ {79} فَلَمَّا جَآءَ ٱلسَّحَرَةُ قَالَ لَهُم مُّوسَىٰٓ أَلۡقُواْ مَآ أَنتُم مُّلۡقُونَ {80} فَلَمَّآ أَلۡقَوۡاْ قَالَ مُوسَىٰ مَا جِئۡتُم بِهِ ٱلسِّحۡرُۖ إِنَّ ٱللَّهَ سَيُبۡطِلُهُۥٓ إِنَّ ٱللَّهَ لَا يُصۡلِحُ عَمَلَ ٱلۡمُفۡسِدِينَ {81} وَيُحِقُّ ٱللَّهُ ٱلۡحَقَّ بِكَلِمَٰتِهِۦ وَلَوۡ كَرِهَ ٱلۡمُجۡرِمُونَ {82}\n" +
                " سورة يونس: 79-82", verses);
        Helpers.addVerse("قَالُواْ يَٰمُوسَىٰٓ إِمَّآ أَن تُلۡقِيَ وَإِمَّآ أَن نَّكُونَ أَوَّلَ مَنۡ أَلۡقَىٰ {65} قَالَ بَلۡ أَلۡقُواْۖ فَإِذَا حِبَالُهُمۡ وَعِصِيُّهُمۡ يُخَيَّلُ إِلَيۡهِ مِن سِحۡرِهِمۡ أَنَّهَا تَسۡعَىٰ {66} فَأَوۡجَسَ فِي نَفۡسِهِۦ خِيفَةٗ مُّوسَىٰ {67} قُلۡنَا لَا تَخَفۡ إِنَّكَ أَنتَ ٱلۡأَعۡلَىٰ {68} وَأَلۡقِ مَا فِي يَمِينِكَ تَلۡقَفۡ مَا صَنَعُوٓاْۖ إِنَّمَا صَنَعُواْ كَيۡدُ سَٰحِرٖۖ وَلَا يُفۡلِحُ ٱلسَّاحِرُ حَيۡثُ أَتَىٰ {69}\n" +
                " سورة طه: 65-69", verses);
    }

    @Override
    OnInitializationCompleteListener initListener() {
        // A fresh SeherInitListener on every call, with no state kept here.
        return new SeherInitListener();
    }

    @Override
    View.OnClickListener clickListener() {
        // A fresh SeherClickListener on every call.
        return new SeherClickListener();
    }
}
