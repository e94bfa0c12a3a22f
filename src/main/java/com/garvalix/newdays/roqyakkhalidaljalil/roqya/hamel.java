/*
 * Shows a scrolling list of Arabic text entries with an adaptive banner ad under it, and may show
 * a full-screen interstitial ad when the user presses back. onCreate builds the list in a fixed
 * order and passes it to a VerseAdapter whose click listener does nothing. It then initializes
 * Mobile Ads and starts an asynchronous interstitial load whose callback stores the ad in a field.
 * The banner is created in a runnable posted to its container so the container's width can be used
 * for sizing. The lifecycle overrides forward pause, resume and destroy to the banner once it
 * exists, and back presses use whatever interstitial has loaded by then.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import verse.Helpers;
import verse.Verse;
import verse.VerseAdapter;

import java.util.ArrayList;

/**
 * Shows a list of verses with a banner ad at the bottom; an interstitial ad is shown when
 * the user goes back.
 */
public class hamel extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the interstitial only after a successful load and is cleared on failure. It stays null
     * until the asynchronous load finishes, so onBackPressed must check it before showing.
     */
    public InterstitialAd interstitialAd;
    /**
     * Assigned inside the argument of the first Helpers.addVerse call in onCreate. Every later
     * call receives this same list instance, which is also the one given to the adapter.
     */
    public ArrayList verses;

    /**
     * Created only inside the runnable posted to adContainer, so it is null until that runnable
     * runs. Each lifecycle override guards against that.
     */
    public AdView bannerAd;
    /**
     * Besides hosting the banner, its measured width decides the banner width in getAdSize.
     */
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would find
        // nothing.
        setContentView(R.layout.activity_ama);
        // getSupportActionBar returns null when the theme provides no action bar, so it is checked
        // before hide is called.
        if (getSupportActionBar() != null)
        {getSupportActionBar().hide();}
        RecyclerView rv = findViewById(R.id.rv);
        // Tells RecyclerView that content changes do not alter its own size, which lets it skip
        // re-measuring itself on updates.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        //1
        Helpers.addVerse( "هُوَ الَّذِي يُصَوِّرُكُمْ فِي الْأَرْحَامِ كَيْفَ يَشَاءُ لا إِلَهَ إِلَّا هُوَ الْعَزِيزُ الْحَكِيمُ ", verses = new ArrayList<>());
        //2
        Helpers.addVerse( "وَالّـَذِينَ آمَنُوا مِن بَعْدُ وَهَاجَرُوا وَجَاهَدُوا مَعَكُمْ فَأُولَٰئِكَ مِنكُمْ ۚ وَأُولُو الْأَرْحَامِ بَعْضُهُمْ أَوْلَىٰ بِبَعْضٍ فِي كِتَابِ اللّـَهِ ۗ إِنّـَ اللّـَهَ بِكُلّـِ شَيْءٍ عَلِيم ٌ\n" +
                " [ سورة الأنفال: 75]" , verses);
        //3
        Helpers.addVerse( "اللَّهُ يَعْلَمُ مَا تَحْمِلُ كُلُّ أُنْثَى وَمَا تَغِيضُ الْأَرْحَامُ وَمَا تَزْدَادُ وَكُلُّ شَيْءٍ عِنْدَهُ بِمِقْدَارٍ ",verses);
        //4
        Helpers.addVerse( "يَا أَيُّهَا النَّاسُ إِنْ كُنْتُمْ فِي رَيْبٍ مِنَ الْبَعْثِ فَإِنَّا خَلَقْنَاكُمْ مِنْ تُرَابٍ ثُمَّ مِنْ نُطْفَةٍ ثُمَّ مِنْ عَلَقَةٍ ثُمَّ مِنْ مُضْغَةٍ مُخَلَّقَةٍ وَغَيْرِ مُخَلَّقَةٍ لِنُبَيِّنَ لَكُمْ وَنُقِرُّ فِي الْأَرْحَامِ مَا نَشَاءُ إِلَى أَجَلٍ مُسَمّىً ثُمَّ نُخْرِجُكُمْ طِفْلاً ثُمَّ لِتَبْلُغُوا أَشُدَّكُمْ وَمِنْكُمْ مَنْ يُتَوَفَّى وَمِنْكُمْ مَنْ يُرَدُّ إِلَى أَرْذَلِ الْعُمُرِ لِكَيْلا يَعْلَمَ مِنْ بَعْدِ عِلْمٍ شَيْئاً وَتَرَى الْأَرْضَ هَامِدَةً فَإِذَا أَنْزَلْنَا عَلَيْهَا الْمَاءَ اهْتَزَّتْ وَرَبَتْ وَأَنْبَتَتْ مِنْ كُلِّ زَوْجٍ بَهِيجٍ ",verses);
        //5
        Helpers.addVerse( "إِنَّ اللَّهَ عِنْدَهُ عِلْمُ السَّاعَةِ وَيُنَزِّلُ الْغَيْثَ وَيَعْلَمُ مَا فِي الْأَرْحَامِ وَمَا تَدْرِي نَفْسٌ مَاذَا تَكْسِبُ غَداً وَمَا تَدْرِي نَفْسٌ بِأَيِّ أَرْضٍ تَمُوتُ إِنَّ اللَّهَ عَلِيمٌ خَبِيرٌ ",verses);
        //6
        Helpers.addVerse( "النَّبِيُّ أَوْلَى بِالْمُؤْمِنِينَ مِنْ أَنْفُسِهِمْ وَأَزْوَاجُهُ أُمَّهَاتُهُمْ وَأُولُو الْأَرْحَامِ بَعْضُهُمْ أَوْلَى بِبَعْضٍ فِي كِتَابِ اللَّهِ مِنَ الْمُؤْمِنِينَ وَالْمُهَاجِرِينَ إِلَّا أَنْ تَفْعَلُوا إِلَى أَوْلِيَائِكُمْ مَعْرُوفاً كَانَ ذَلِكَ فِي الْكِتَابِ مَسْطُوراً " , verses);
        //7
        Helpers.addVerse( "فَهَلْ عَسَيْتُمْ إِنْ تَوَلَّيْتُمْ أَنْ تُفْسِدُوا فِي الْأَرْضِ وَتُقَطِّعُوا أَرْحَامَكُمْ " , verses);
        //8
        Helpers.addVerse( "لَنْ تَنْفَعَكُمْ أَرْحَامُكُمْ وَلا أَوْلادُكُمْ يَوْمَ الْقِيَامَةِ يَفْصِلُ بَيْنَكُمْ وَاللَّهُ بِمَا تَعْمَلُونَ بَصِيرٌ " , verses);
        //9
        Helpers.addVerse( "إِذْ قَالَتِ الْمَلآئِكَةُ يَا مَرْيَمُ إِنَّ اللّهَ يُبَشِّرُكِ بِكَلِمَةٍ مِّنْهُ اسْمُهُ الْمَسِيحُ عِيسَى ابْنُ مَرْيَمَ وَجِيهاً فِي الدُّنْيَا وَالآخِرَةِ وَمِنَ الْمُقَرَّبِينَ {45}" +
                "\n سورة آل عمران" , verses);
        //10
        Helpers.addVerse( "وَهُوَ الَّذِيَ أَنشَأَكُم مِّن نَّفْسٍ وَاحِدَةٍ فَمُسْتَقَرٌّ وَمُسْتَوْدَعٌ قَدْ فَصَّلْنَا الآيَاتِ لِقَوْمٍ يَفْقَهُونَ " , verses);
        //11
        Helpers.addVerse( "هُوَ الَّذِي خَلَقَكُم مِّن نَّفْسٍ وَاحِدَةٍ وَجَعَلَ مِنْهَا زَوْجَهَا لِيَسْكُنَ إِلَيْهَا فَلَمَّا تَغَشَّاهَا حَمَلَتْ حَمْلاً خَفِيفاً فَمَرَّتْ بِهِ فَلَمَّا أَثْقَلَت دَّعَوَا اللّهَ رَبَّهُمَا لَئِنْ آتَيْتَنَا صَالِحاً لَّنَكُونَنَّ مِنَ الشَّاكِرِينَ ",verses);

        //12
        Helpers.addVerse( "وَيَا قَوْمِ اسْتَغْفِرُواْ رَبَّكُمْ ثُمَّ تُوبُواْ إِلَيْهِ يُرْسِلِ السَّمَاء عَلَيْكُم مِّدْرَاراً وَيَزِدْكُمْ قُوَّةً إِلَى قُوَّتِكُمْ وَلاَ تَتَوَلَّوْاْ مُجْرِمِين {52}\n" +
                "سورة هود",verses);
        //13
        Helpers.addVerse( "وَامْرَأَتُهُ قَآئِمَةٌ فَضَحِكَتْ فَبَشَّرْنَاهَا بِإِسْحَاقَ وَمِن وَرَاء إِسْحَاقَ يَعْقُوبَ {71} قَالَتْ يَـٰوَيْلَتَىٰٓ ءَأَلِدُ وَأَنَاْ عَجُوزٌۭ وَهَـٰذَا بَعْلِى شَيْخًا ۖ إِنّـَ هَـٰذَا لَشَىْءٌ عَجِيبٌۭ {72} قَالُواْ أَتَعْجَبِينَ مِنْ أَمْرِ اللّهِ رَحْمَتُ اللّهِ وَبَرَكَاتُهُ عَلَيْكُمْ أَهْلَ الْبَيْتِ إِنَّهُ حَمِيدٌ مَّجِيدٌ {73}\n" +
                " سورةهود" , verses);
        //14
        Helpers.addVerse( "اللّهُ يَعْلَمُ مَا تَحْمِلُ كُلُّ أُنثَى وَمَا تَغِيضُ الأَرْحَامُ وَمَا تَزْدَادُ وَكُلُّ شَيْءٍ عِندَهُ بِمِقْدَارٍ ", verses);

        //15
        Helpers.addVerse( "وَلَقَدْ أَرْسَلْنَا رُسُلًا مّـِن قَبْلِكَ وَجَعَلْنَا لَهُمْ أَزْوَٰجًا وَذُرّـِيّـَةً ۚ وَمَا كَانَ لِرَسُولٍ أَن يَأْتِىَ بِـٔـَايَةٍ إِلّـَا بِإِذْنِ ٱللّـَهِ ۗ لِكُلّـِ أَجَلٍ كِتَابٌ {38}\n" +
                " سورةالرعد" , verses);
        //16
        Helpers.addVerse( "قَالُواْ لاَ تَوْجَلْ إِنَّا نُبَشِّرُكَ بِغُلامٍ عَلِيمٍ {53} قَالَ أَبَشَّرْتُمُونِي عَلَى أَن مَّسَّنِيَ الْكِبَرُ فَبِمَ تُبَشِّرُونَ {54} قَالُواْ بَشَّرْنَاكَ بِالْحَقِّ فَلاَ تَكُن مِّنَ الْقَانِطِينَ {55} قَالَ وَمَن يَقْنَطُ مِن رَّحْمَةِ رَبِّهِ إِلاَّ الضَّآلُّونَ {56} \n سورةالحجر(54)" , verses);
        //17
        Helpers.addVerse( "وَوَهَبْنَا لَهُم مِّن رَّحْمَتِنَا وَجَعَلْنَا لَهُمْ لِسَانَ صِدْقٍ عَلِيّاً \n (سورة مريم 50) " , verses);
        //18
        Helpers.addVerse(  "وَأَقْسَمُواْ بِاللّهِ جَهْدَ أَيْمَانِهِمْ لاَ يَبْعَثُ اللّهُ مَن يَمُوتُ بَلَى وَعْداً عَلَيْهِ حَقّاً وَلـكِنَّ أَكْثَرَ النَّاسِ لاَ يَعْلَمُونَ {38} لِيُبَيِّنَ لَهُمُ الَّذِي يَخْتَلِفُونَ فِيهِ وَلِيَعْلَمَ الَّذِينَ كَفَرُواْ أَنَّهُمْ كَانُواْ كَاذِبِينَ {39} إِنَّمَا قَوْلُنَا لِشَيْءٍ إِذَا أَرَدْنَاهُ أَن نَّقُولَ لَهُ كُن فَيَكُونُ {40}\n" +
                "(سورةالنحل)", verses);
        //19
        Helpers.addVerse( "وَاللّـَهُ جَعَلَ لَكُم مّـِنْ أَنفُسِكُمْ أَزْوَاجًا وَجَعَلَ لَكُم مّـِنْ أَزْوَاجِكُم بَنِينَ وَحَفَدَةً وَرَزَقَكُم مّـِنَ الطّـَيّـِبَاتِ ۚ أَفَبِالْبَاطِلِ يُؤْمِنُونَ وَبِنِعْمَتِ اللّـَهِ هُمْ يَكْفُرُونَـَ {72}\n" +
                " (سورة النحل)", verses);
        //20
        Helpers.addVerse( "فَلَمَّا اعْتَزَلَهُمْ وَمَا يَعْبُدُونَ مِن دُونِ اللَّهِ وَهَبْنَا لَهُ إِسْحَاقَ وَيَعْقُوبَ وَكُلّاً جَعَلْنَا نَبِيّاً {49} ", verses);

        //21
        Helpers.addVerse( "وَوَهَبْنَا لَهُم مِّن رَّحْمَتِنَا وَجَعَلْنَا لَهُمْ لِسَانَ صِدْقٍ عَلِيّاً {50}\n" +
                 "سورة مريم", verses);

        //22
        Helpers.addVerse( "وَوَهَبْنَا لَهُ إِسْحَاقَ وَيَعْقُوبَ نَافِلَةً وَكُلّاً جَعَلْنَا صَالِحِينَ {72}\n" +
                "سورة مريم", verses);

        //23
        Helpers.addVerse( "وَأَيُّوبَ إِذْ نَادَى رَبَّهُ أَنِّي مَسَّنِيَ الضُّرُّ وَأَنتَ أَرْحَمُ الرَّاحِمِينَ {83} فَاسْتَجَبْنَا لَهُ فَكَشَفْنَا مَا بِهِ مِن ضُرٍّ وَآتَيْنَاهُ أَهْلَهُ وَمِثْلَهُم مَّعَهُمْ رَحْمَةً مِّنْ عِندِنَا وَذِكْرَى لِلْعَابِدِينَ {84}\n" +
                " سورة الأنبياء", verses);

        //24
        Helpers.addVerse( "{88} وَزَكَرِيَّا إِذْ نَادَى رَبَّهُ رَبِّ لَا تَذَرْنِي فَرْداً وَأَنتَ خَيْرُ الْوَارِثِينَ {89} فَاسْتَجَبْنَا لَهُ وَوَهَبْنَا لَهُ يَحْيَى وَأَصْلَحْنَا لَهُ زَوْجَهُ إِنَّهُمْ كَانُوا يُسَارِعُونَ فِي الْخَيْرَاتِ وَيَدْعُونَنَا رَغَباً وَرَهَباً وَكَانُوا لَنَا خَاشِعِينَ)", verses);
        //25
        Helpers.addVerse( "يَا أَيُّهَا النَّاسُ إِن كُنتُمْ فِي رَيْبٍ مِّنَ الْبَعْثِ فَإِنَّا خَلَقْنَاكُم مِّن تُرَابٍ ثُمَّ مِن نُّطْفَةٍ ثُمَّ مِنْ عَلَقَةٍ ثُمَّ مِن مُّضْغَةٍ مُّخَلَّقَةٍ وَغَيْرِ مُخَلَّقَةٍ لِّنُبَيِّنَ لَكُمْ وَنُقِرُّ فِي الْأَرْحَامِ مَا نَشَاء إِلَى أَجَلٍ مُّسَمًّى ثُمَّ نُخْرِجُكُمْ طِفْلاً ثُمَّ لِتَبْلُغُوا أَشُدَّكُمْ (5) \n" +
                "سورة الحج", verses);

        //26
        Helpers.addVerse( "وَلَقَدْ خَلَقْنَا الْإِنسَانَ مِن سُلَالَةٍ مِّن طِينٍ {12} ثُمَّ جَعَلْنَاهُ نُطْفَةً فِي قَرَارٍ مَّكِينٍ {13} ثُمَّ خَلَقْنَا النُّطْفَةَ عَلَقَةً فَخَلَقْنَا الْعَلَقَةَ مُضْغَةً فَخَلَقْنَا الْمُضْغَةَ عِظَاماً فَكَسَوْنَا الْعِظَامَ لَحْماً ثُمَّ أَنشَأْنَاهُ خَلْقاً آخَرَ فَتَبَارَكَ اللَّهُ أَحْسَنُ الْخَالِقِينَ {14} \n" +
                " سورةالمؤمنون", verses);

        //27
        Helpers.addVerse( "وَهُوَ الَّذِي خَلَقَ مِنَ الْمَاء بَشَراً فَجَعَلَهُ نَسَباً وَصِهْراً وَكَانَ رَبُّكَ قَدِيراً {54}\n" +
                " سورةالفرقان", verses);

        //28
        Helpers.addVerse( "رَبِّ هَبْ لِي مِنَ الصَّالِحِينَ {100} فَبَشَّرْنَاهُ بِغُلَامٍ حَلِيمٍ {101}",verses);

        //29
        Helpers.addVerse( "وَاللَّهُ خَلَقَكُم مِّن تُرَابٍ ثُمَّ مِن نُّطْفَةٍ ثُمَّ جَعَلَكُمْ أَزْوَاجاً وَمَا تَحْمِلُ مِنْ أُنثَى وَلَا تَضَعُ إِلَّا بِعِلْمِهِ وَمَا يُعَمَّرُ مِن مُّعَمَّرٍ وَلَا يُنقَصُ مِنْ عُمُرِهِ إِلَّا فِي كِتَابٍ إِنَّ ذَلِكَ عَلَى اللَّهِ يَسِيرٌ {11} \n" +
                "سورة فاطر", verses);

        //30
        Helpers.addVerse( "هُوَ الَّذِي خَلَقَكُم مِّن تُرَابٍ ثُمَّ مِن نُّطْفَةٍ ثُمَّ مِنْ عَلَقَةٍ ثُمَّ يُخْرِجُكُمْ طِفْلاً ثُمَّ لِتَبْلُغُوا أَشُدَّكُمْ ثُمَّ لِتَكُونُوا شُيُوخاً(67 )\n"+
                " سورة غافر",verses);

        //31
        Helpers.addVerse( "فَاطِرُ السَّمَاوَاتِ وَالْأَرْضِ جَعَلَ لَكُم مِّنْ أَنفُسِكُمْ أَزْوَاجاً وَمِنَ الْأَنْعَامِ أَزْوَاجاً يَذْرَؤُكُمْ فِيهِ لَيْسَ كَمِثْلِهِ شَيْءٌ وَهُوَ السَّمِيعُ البَصِيرُ {11} \n" +
                "سورة الشورى", verses);

        //32
        Helpers.addVerse( "لِلَّهِ مُلْكُ السَّمَاوَاتِ وَالْأَرْضِ يَخْلُقُ مَا يَشَاءُ يَهَبُ لِمَنْ يَشَاءُ إِنَاثاً وَيَهَبُ لِمَن يَشَاءُ الذُّكُورَ {49} أَوْ يُزَوِّجُهُمْ ذُكْرَاناً وَإِنَاثاً (50) \n" +
                " سورة الشورى", verses);

        //33
        Helpers.addVerse( "وَاخْتِلَافِ اللَّيْلِ وَالنَّهَارِ وَمَا أَنزَلَ اللَّهُ مِنَ السَّمَاءِ مِن رِّزْقٍ فَأَحْيَا بِهِ الْأَرْضَ بَعْدَ مَوْتِهَا وَتَصْرِيفِ الرِّيَاحِ آيَاتٌ لِّقَوْمٍ يَعْقِلُونَ {5} \n" +
                " سورةالجاثية", verses);

        //34
        Helpers.addVerse( "فَأَوْجَسَ مِنْهُمْ خِيفَةً قَالُوا لَا تَخَفْ وَبَشَّرُوهُ بِغُلَامٍ عَلِيمٍ {28} فَأَقْبَلَتِ امْرَأَتُهُ فِي صَرَّةٍ فَصَكَّتْ وَجْهَهَا وَقَالَتْ عَجُوزٌ عَقِيمٌ {29} قَالُوا كَذَٰلِكِ قَالَ رَبُّكِ إِنَّهُ هُوَ الْحَكِيمُ الْعَلِيمُ ",verses);

        //35
        Helpers.addVerse( "فَقُلْتُ اسْتَغْفِرُوا رَبَّكُمْ إِنَّهُ كَانَ غَفَّاراً {10} يُرْسِلِ السَّمَاء عَلَيْكُم مِّدْرَاراً {11} وَيُمْدِدْكُمْ بِأَمْوَالٍ وَبَنِينَ وَيَجْعَل لَّكُمْ جَنَّاتٍ وَيَجْعَل لَّكُمْ أَنْهَاراً {12}\n" +
                " سورة نوح", verses);

        //36
        verses.add(new Verse("أَلَمْ نَخْلُقكُّم مِّن مَّاء مَّهِينٍ {20} فَجَعَلْنَاهُ فِي قَرَارٍ مَّكِينٍ {21} إِلَى قَدَرٍ مَّعْلُومٍ {22} فَقَدَرْنَا فَنِعْمَ الْقَادِرُونَ {23} وَيْلٌ يَوْمَئِذٍ لِّلْمُكَذِّبِينَ {24}\n" +
                " سورةالمرسلات"));
        // The adapter receives the fully built list. Entries added to verses afterwards would not
        // appear until the adapter is notified.
        final VerseAdapter adapter = new VerseAdapter(verses);
        // Installs a listener that ignores taps, so selecting a row has no effect.
        adapter. clickListener = new NoOpClickListener();
        rv.setAdapter(adapter);
        // Adds a horizontal divider between consecutive rows of the vertical list.
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts the Mobile Ads SDK with a callback that ignores the completion status. The ad
        // loads below are issued right after this call and do not wait for it to finish.
        MobileAds.initialize(this, new InitializationListener());
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // The load runs asynchronously, and its outcome arrives only through the callback below.
        // Until then interstitialAd keeps its previous value, which is null on a fresh activity.
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        // Keeps the loaded ad so a later back press can display it.
                        interstitialAd = ad;
                    }
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clears the field on failure so onBackPressed skips showing. No retry is
                        // attempted.
                        interstitialAd = null;
                    }
                });

        // Left empty, so the configuration below marks no device as a test device.
        ArrayList testDeviceIds = new ArrayList<>();

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Applies the configuration globally to the SDK. It is set after the interstitial request
        // has already been issued.
        MobileAds.setRequestConfiguration(configuration);
        adContainer = findViewById(R.id.ad_view_container);
        // The runnable is posted to the container's message queue instead of running immediately,
        // giving the container a chance to be laid out so its width is non-zero when getAdSize
        // reads it. If it is still zero, getAdSize falls back to the screen width.
        adContainer.post(new Runnable() {
            @Override
            public final void run() {
                // Uses the activity as context, so the banner is tied to this activity's lifetime
                // and is destroyed in onDestroy.
                bannerAd = new AdView(hamel.this);
                bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                // Empties the container first so it holds exactly one banner view.
                adContainer.removeAllViews();
                adContainer.addView(bannerAd);
                // Must follow the assignment of bannerAd, because loadBanner uses the field
                // without a null check.
                loadBanner();
            }
        });

    }

    @Override
    public final void onBackPressed() {
        // Shows the interstitial only if one has loaded. Otherwise the back press proceeds with no
        // ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        // Always runs, whether or not an ad was shown, so default back handling happens in both
        // cases.
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            // Releases the banner's resources before the activity goes away. It is skipped when
            // the posted runnable never created the banner.
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (bannerAd != null) {
            // Pauses the banner's activity while this screen is not in the foreground. It is
            // skipped when the banner does not exist yet.
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The activity is resumed first, then the banner is resumed, the reverse of the order used
        // in onPause.
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    private void loadBanner() {
        // The ad size has to be set on the AdView before loadAd is called. getAdSize reads
        // adContainer, so it relies on the container having been assigned in onCreate.
        bannerAd.setAdSize(getAdSize());

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
                // Requests a new banner ad. The result is shown inside the view already added to
                // adContainer.
                bannerAd.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Filled in by display.getMetrics with the screen's pixel width and density, which supply
        // the fallback width and the pixel-to-dp conversion.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads the container's laid-out width in pixels. This is 0 if layout has not happened
        // yet.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width, for example 1080 pixels on a 1080-pixel-wide
            // display.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels, truncating any fraction. For example,
        // 1080 pixels at density 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (adWidthPixels / density);
        // Asks the SDK for an anchored adaptive banner size that fits the computed dp width in the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
