/*
 * Robolectric tests of the roqya section. The first test checks the home screen's nine topic
 * buttons: each is found by its label, must start its own screen, and that screen must show
 * content, either the note text or a non-empty RecyclerView. The same test checks that the about
 * menu item adds a dialog fragment tagged ABOUT. The second test reads the verse lists of two
 * screens by binding rows straight through their adapters. collect walks the view tree depth-first
 * and gathers views of one type.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dialogs.AboutDialogFragment;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoqyaScreensTest {
    /** hamel's first and last verses, as hamel.java adds them. */
    private static final String FIRST_HAMEL_VERSE = "هُوَ الَّذِي يُصَوِّرُكُمْ فِي الْأَرْحَامِ كَيْفَ يَشَاءُ لا إِلَهَ إِلَّا هُوَ الْعَزِيزُ الْحَكِيمُ ";
    private static final String LAST_HAMEL_VERSE = "أَلَمْ نَخْلُقكُّم مِّن مَّاء مَّهِينٍ {20} فَجَعَلْنَاهُ فِي قَرَارٍ مَّكِينٍ {21} إِلَى قَدَرٍ مَّعْلُومٍ {22} فَقَدَرْنَا فَنِعْمَ الْقَادِرُونَ {23} وَيْلٌ يَوْمَئِذٍ لِّلْمُكَذِّبِينَ {24}\n" +
            " سورةالمرسلات";

    @Test
    public void homeButtonsOpenTheirScreens() {
        home activity = Robolectric.buildActivity(home.class).setup().get();
        List<Button> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), Button.class, buttons);
        // Counts every Button in the window, so any added Button on the home screen breaks this
        // check.
        assertEquals(9, buttons.size());

        // labels[i] and screens[i] are paired by index.
        int[] labels = {R.string.roqya_topic_ekrag, R.string.roqya_topic_ama, R.string.roqya_topic_kof,
                R.string.roqya_topic_roqyasona, R.string.roqya_topic_seher, R.string.roqya_topic_hased,
                R.string.roqya_topic_hamel, R.string.roqya_topic_note, R.string.roqya_topic_seher2};
        Class<?>[] screens = {ekrag.class, ama.class, kof.class, roqyasona.class, seher.class, hased.class,
                hamel.class, note.class, seher2.class};
        for (int i = 0; i < labels.length; i++) {
            Button button = null;
            // Matched on displayed text; if two buttons shared a label, the last one would win.
            for (Button b : buttons) {
                if (b.getText().toString().equals(activity.getString(labels[i]))) {
                    button = b;
                }
            }
            // The label is the failure message, naming the missing button.
            assertNotNull(activity.getString(labels[i]), button);
            button.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());

            // Unchecked cast because the array holds Class<?>; the started intent is passed so the
            // screen gets the same extras.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], started).setup().get();
            assertTrue(screen.getWindow().getDecorView().isShown());
            // The note screen has no list, so it must show the note string in some TextView
            // instead.
            if (screen instanceof note) {
                List<TextView> texts = new ArrayList<>();
                collect(screen.getWindow().getDecorView(), TextView.class, texts);
                boolean shown = false;
                for (TextView t : texts) {
                    shown |= t.getText().toString().equals(screen.getString(R.string.roqya_note_text));
                }
                assertTrue(shown);
            } else {
                // Every other screen must have a list with id rv and at least one item.
                RecyclerView rv = screen.findViewById(R.id.rv);
                assertTrue(rv.getAdapter().getItemCount() > 0);
            }
        }

        shadowOf(activity).clickMenuItem(R.id.about);
        // Idling lets the fragment transaction commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ABOUT") instanceof AboutDialogFragment);
    }

    @Test
    public void verseScreensListTheirVerses() {
        hamel h = Robolectric.buildActivity(hamel.class).setup().get();
        RecyclerView rv = h.findViewById(R.id.rv);
        // 36 items, so index 35 is the last.
        assertEquals(36, rv.getAdapter().getItemCount());
        assertEquals(FIRST_HAMEL_VERSE, textAt(rv, 0));
        assertEquals(LAST_HAMEL_VERSE, textAt(rv, 35));

        hased screen = Robolectric.buildActivity(hased.class).setup().get();
        rv = screen.findViewById(R.id.rv);
        assertEquals(4, rv.getAdapter().getItemCount());
        // The first item must hold verse markers {1} and {5}; every item must end with a newline
        // and then its source line.
        assertTrue(textAt(rv, 0).contains("{1}") && textAt(rv, 0).contains("{5}"));
        assertTrue(textAt(rv, 0).endsWith("\n سورة الفلق: 1-5"));
        assertTrue(textAt(rv, 1).endsWith("\n سورة القلم: 51-52"));
        assertTrue(textAt(rv, 2).endsWith("\n سورة النساء: 54"));
        assertTrue(textAt(rv, 3).endsWith("\n سورة البقرة: 109"));
    }

    /** The text the list shows for the item at position, as bound into its row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String textAt(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Creating and binding a holder directly skips layout, so items off screen can be read;
        // each row's itemView must itself be a TextView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // The root itself is checked too, not only its children.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }
}
