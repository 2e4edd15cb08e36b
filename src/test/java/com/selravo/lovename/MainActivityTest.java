/*
 * Drives MainActivity under Robolectric as a user would. Each test starts it from the launcher
 * intent, types two names, presses the single button and reads back the percentage, description,
 * text colour and visibility. The button toggles between input mode ("Результат", name fields
 * shown) and result mode ("Далее", fields gone), so helpers press it a second time to get back
 * before the next calculation. Tests idle the main looper before reading results so that timed
 * work finishes. Expected percentages are traced by hand from letter values reduced to one digit,
 * with 11 and 22 kept whole.
 */
package com.selravo.lovename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so the startup test can check that the launch intent resolves to MainActivity.
     */
    private Intent launcher;
    private MainActivity activity;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity from create through resume and makes it visible, so views and
        // listeners exist before every test.
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * EditText and Button both extend TextView, so one helper serves the name fields, the labels
     * and the button; findViewById's generic return fails with a ClassCastException if the id is
     * not a TextView.
     */
    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void press(String name1, String name2) {
        view(R.id.name1).setText(name1);
        view(R.id.name2).setText(name2);
        // The click only starts the work; read results after finishAnimations.
        view(R.id.btn).performClick();
    }

    private void finishAnimations() {
        // Robolectric's main looper is paused, so idleFor advances its clock two seconds and runs
        // every message due in that span; anything scheduled later would leave the result text
        // stale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Calculates, returns the description and presses "Далее" to get back to input mode. */
    private String calculate(String name1, String name2) {
        press(name1, name2);
        finishAnimations();
        String description = view(R.id.resultTv).getText().toString();
        // This second click is "Далее", which returns to input mode, so the next call starts
        // clean.
        view(R.id.btn).performClick();
        return description;
    }

    private static void assertContains(String description, String... parts) {
        for (String part : parts) {
            // The whole description is the failure message, so a miss shows the full text.
            assertTrue(description, description.contains(part));
        }
    }

    private void assertInputMode(String message) {
        assertEquals("0%", view(R.id.result).getText().toString());
        assertEquals(message, view(R.id.resultTv).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout).getVisibility());
        assertEquals("Результат", view(R.id.btn).getText().toString());
    }

    @Test
    public void startsOnTheInputScreen() throws Exception {
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(R.style.Theme_Lovename, activity.getPackageManager()
                .getActivityInfo(activity.getComponentName(), 0).getThemeResource());
        View linearLayout = activity.findViewById(R.id.linearLayout);
        assertEquals(linearLayout, activity.findViewById(R.id.name1).getParent());
        assertEquals(linearLayout, activity.findViewById(R.id.name2).getParent());
        assertInputMode("");
        assertEquals(View.INVISIBLE, view(R.id.resultTv).getVisibility());

        View main = activity.findViewById(R.id.main);
        // Four distinct inset values catch a side being swapped when they are copied into padding.
        ViewCompat.dispatchApplyWindowInsets(main, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals(Insets.of(1, 2, 3, 4), Insets.of(main.getPaddingLeft(), main.getPaddingTop(),
                main.getPaddingRight(), main.getPaddingBottom()));
    }

    @Test
    public void calculatesTheCompatibility() {
        // Аня is 1+6+6 = 13 -> 4, Иван is 1+3+1+6 = 11 and stays 11: a difference of 7
        press("Аня", "Иван");
        // Checked before idling: the button is disabled while the result is being shown.
        assertFalse(view(R.id.btn).isEnabled());
        finishAnimations();

        // A difference of 7 gives 105 - 10 * 7 = 35, the same rule the per-letter test uses.
        assertEquals("35%", view(R.id.result).getText().toString());
        assertContains(view(R.id.resultTv).getText().toString(),
                "💔 НЕСТАНДАРТНАЯ ПАРА\n\nСовместимость: 35%", "💫 Аня + Иван = УНИКАЛЬНЫЙ ПУТЬ!");
        assertEquals(Color.WHITE, view(R.id.resultTv).getCurrentTextColor());
        assertEquals(View.VISIBLE, view(R.id.resultTv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout).getVisibility());
        assertEquals("Далее", view(R.id.btn).getText().toString());
        assertTrue(view(R.id.btn).isEnabled());
    }

    @Test
    public void rejectsMissingOrNonRussianNames() {
        // Rows are first name, second name and the expected red message. A whitespace-only name
        // counts as missing, while a leading space before a real name is rejected as a non-Russian
        // character rather than trimmed.
        String[][] cases = {
                {"", "Иван", "Введи твоё имя!"},
                {"Аня", "  ", "Введи его/её имя!"},
                {"Anna", "Иван", "Имя должно содержать только русские буквы!"},
                {"Аня", " Иван", "Имя должно содержать только русские буквы!"},
        };
        for (String[] input : cases) {
            // No reset click is needed, since a rejected input stays in input mode.
            press(input[0], input[1]);
            finishAnimations();
            assertInputMode(input[2]);
            assertEquals(Color.RED, view(R.id.resultTv).getCurrentTextColor());
            assertEquals(View.VISIBLE, view(R.id.resultTv).getVisibility());
        }
    }

    @Test
    public void nextPressResetsTheScreen() {
        calculate("Аня", "Иван");

        assertInputMode("");
        assertEquals(View.INVISIBLE, view(R.id.resultTv).getVisibility());
        assertEquals("", view(R.id.name1).getText().toString());
        assertEquals("", view(R.id.name2).getText().toString());
        assertContains(calculate("Аня", "Иван"), "Совместимость: 35%");
    }

    @Test
    public void showsOneBanner() {
        FrameLayout container = activity.findViewById(R.id.ad_container_view);
        // Loading again must not add a second view; the container still holds exactly one banner.
        activity.mBannerAdView.loadAd(new AdRequest.Builder("again").build());

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof BannerAdView);

        // The SDK may answer only after the activity is destroyed: no banner is made for it then
        MainActivity destroyed = Robolectric.buildActivity(MainActivity.class).create().destroy().get();
        // idle() runs messages already posted to the main looper, which here arrive after destroy;
        // the banner field must stay null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(destroyed.mBannerAdView);
    }

    @Test
    public void everyRussianLetterCountsInEitherCase() {
        // In alphabetical order, Ё included, the table gives 1 to 9 over and over. Beside "а" (1),
        // a letter worth v is a difference of v - 1.
        String letters = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
        for (String name : new String[] {letters, letters.toUpperCase()}) {
            for (int i = 0; i < name.length(); i++) {
                // Letter i is worth i % 9 + 1, so beside "а" (worth 1) the difference is i % 9;
                // for example "й" at index 10 gives 1, so 95%.
                int difference = i % 9;
                // Difference 0 is 100%, not 105; differences 1 to 8 run from 95% down to 25%.
                int percentage = difference == 0 ? 100 : 105 - 10 * difference;
                assertContains(calculate(name.substring(i, i + 1), "а"), "Совместимость: " + percentage + "%");
            }
        }
    }

    /**
     * Covers a difference of 18, outside the 0 to 8 range the per-letter test reaches, and the
     * texts given for 22.
     */
    @Test
    public void masterNumberTwentyTwoGivesTheDefaultTexts() {
        // Мария is 5+1+9+1+6 = 22, kept unreduced; beside Аня (4) the difference is 18
        assertContains(calculate("Мария", "Аня"), "🔮 УНИКАЛЬНАЯ ПАРА\n\nСовместимость: 15%",
                "🔮 Интересное сочетание!", "👫 Уникальная личность + Созидатель (4)", "💡 Ваш союз - это вызов!");
    }

    /**
     * Raw sums 12 and 21 differ, but equal reduced numbers alone make the perfect pair.
     */
    @Test
    public void equalNumbersAreOnePair() {
        // Дима is 5+1+5+1 = 12 -> 3, Олег is 7+4+6+4 = 21 -> 3
        assertContains(calculate("Дима", "Олег"), "👑 ИДЕАЛЬНАЯ ПАРА\n\nСовместимость: 100%",
                "🔄 Одинаковые числа: Творец (3)", "💫 Дима + Олег = СУДЬБА!");
    }
}
