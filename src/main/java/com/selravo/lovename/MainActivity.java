/*
 * Scores the compatibility of two Russian first names on a single screen and shows a Yandex sticky
 * banner ad. onCreate sets up the layout, starts the ad SDK and attaches the button listener. The
 * button switches between computing a result and resetting the form, and the boolean res records
 * which of the two states the screen is in. To compute, each letter maps to a digit from 1 to 9.
 * The digits of each name are summed and reduced to a single digit, except that 11 and 22 are
 * kept, and the absolute difference of the two name numbers chooses the percentage and most texts.
 * The text is computed only when the fade-in animation ends, so the result appears once it has
 * finished.
 */
package com.selravo.lovename;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.button.MaterialButton;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.YandexAds;

public class MainActivity extends AppCompatActivity {

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * Created only in loadStickyBanner, which runs from the SDK initialization callback, so it
     * stays null until then; onDestroy checks for that.
     */
    BannerAdView mBannerAdView;
    /**
     * Receives the banner once it loads; its measured width also sizes the banner in getAdSize.
     */
    private FrameLayout mAdContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing lets content extend under the system bars, which the insets
        // listener below makes up for.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        // Pads the root view by the status and navigation bar sizes so controls are not drawn
        // under them; returning the insets unchanged leaves them available to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top,
                    systemBars.right, systemBars.bottom);
            return insets;
        });

        mAdContainerView = findViewById(R.id.ad_container_view);
        // The banner is built only inside the initialization callback, so no ad request is made
        // before the SDK is ready.
        YandexAds.initialize(this, this::loadStickyBanner);

        // initViews must run before setupListeners, because the click listener uses the view
        // fields it fills.
        initViews();
        setupListeners();
    }

    /**
     * result shows the percentage; resultTv shows either a validation message or the full
     * description.
     */
    private TextView result;
    private MaterialButton btn;
    private TextView resultTv;
    private EditText editText1, editText2;
    /**
     * True while a result is on screen; the next button press then resets the form instead of
     * computing again.
     */
    private boolean res;

    private void initViews() {
        res = false;
        result = findViewById(R.id.result);
        resultTv = findViewById(R.id.resultTv);
        resultTv.setText("");
        // Hidden with INVISIBLE rather than GONE, so the label keeps its space in the layout while
        // empty.
        resultTv.setVisibility(View.INVISIBLE);

        editText1 = findViewById(R.id.name1);
        editText2 = findViewById(R.id.name2);
        btn = findViewById(R.id.btn);
    }

    private void setupListeners() {
        // Loaded once and reused on every press; each setAnimationListener call below replaces the
        // previous listener on that animation.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        LinearLayout linearLayout = findViewById(R.id.linearLayout);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset branch: brings back the input block, clears both names and the label,
                // restores the button text and returns without computing.
                if (res) {
                    result.setText("0%");
                    resultTv.setText("");
                    resultTv.setVisibility(View.INVISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);

                    editText1.setText("");
                    editText2.setText("");

                    btn.setText("Результат");
                    res = false;
                    return;
                }

                // The trimmed copies serve only the emptiness checks, so a field holding nothing
                // but spaces counts as empty.
                String name1 = editText1.getText().toString().trim();
                String name2 = editText2.getText().toString().trim();

                if (name1.isEmpty()) {
                    resultTv.setTextColor(Color.RED);
                    resultTv.setText("Введи твоё имя!");
                    resultTv.setVisibility(View.VISIBLE);
                    return;
                }

                if (name2.isEmpty()) {
                    resultTv.setTextColor(Color.RED);
                    resultTv.setText("Введи его/её имя!");
                    resultTv.setVisibility(View.VISIBLE);
                    return;
                }

                // The pattern is matched against the raw field text, so leading or trailing
                // spaces, hyphens, digits or Latin letters are rejected here even after the empty
                // checks passed.
                if (!isValidName(editText1.getText().toString())) {
                    resultTv.setTextColor(Color.RED);
                    resultTv.setText("Имя должно содержать только русские буквы!");
                    resultTv.setVisibility(View.VISIBLE);
                    return;
                }

                if (!isValidName(editText2.getText().toString())) {
                    resultTv.setTextColor(Color.RED);
                    resultTv.setText("Имя должно содержать только русские буквы!");
                    resultTv.setVisibility(View.VISIBLE);
                    return;
                }

                // Keeps the button from being pressed again until the rotate animation ends and
                // re-enables it.
                btn.setEnabled(false);
                linearLayout.startAnimation(fade);
                fade.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The input block leaves the layout only after the fade finishes, so it
                        // stays visible while it fades.
                        linearLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Cleared and set to white before fading in, since red from an earlier validation
                // error would otherwise remain.
                resultTv.setText("");
                resultTv.setTextColor(Color.WHITE);
                resultTv.setVisibility(View.VISIBLE);
                result.startAnimation(fadeIn);
                resultTv.startAnimation(fadeIn);

                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // calculateCompatibility returns the description and also writes the
                        // percentage into result, so both appear only after the fade-in, and it
                        // reads the name fields as they are at that moment.
                        resultTv.setText(calculateCompatibility());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                btn.startAnimation(rotate);

                rotate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The changed label tells the user that the next press continues; the
                        // click state itself was already switched by res = true.
                        btn.setText("Далее");
                        btn.setEnabled(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set at once rather than when the animations end, so the next enabled press takes
                // the reset branch.
                res = true;
            }
        });
    }

    // Проверка на русские буквы
    private boolean isValidName(String name) {
        // Ё and ё lie outside the Unicode range а–я and are therefore listed separately; matches
        // requires the whole string to fit, and + rejects an empty string.
        return name.matches("[а-яА-ЯёЁ]+");
    }

    // Таблица соответствий букв и чисел
    private int charToInt(char c) {
        // Lower-casing makes the table case-insensitive, so uppercase letters map to the same
        // digits as in the comments below.
        char lowerC = Character.toLowerCase(c);
        // 1: А, И, С, Ъ
        if (lowerC == 'а' || lowerC == 'и' || lowerC == 'с' || lowerC == 'ъ') return 1;
        // 2: Б, Й, Т, Ы
        if (lowerC == 'б' || lowerC == 'й' || lowerC == 'т' || lowerC == 'ы') return 2;
        // 3: В, К, У, Ь
        if (lowerC == 'в' || lowerC == 'к' || lowerC == 'у' || lowerC == 'ь') return 3;
        // 4: Г, Л, Ф, Э
        if (lowerC == 'г' || lowerC == 'л' || lowerC == 'ф' || lowerC == 'э') return 4;
        // 5: Д, М, Х, Ю
        if (lowerC == 'д' || lowerC == 'м' || lowerC == 'х' || lowerC == 'ю') return 5;
        // 6: Е, Н, Ц, Я
        if (lowerC == 'е' || lowerC == 'н' || lowerC == 'ц' || lowerC == 'я') return 6;
        // 7: Ё, О, Ч
        if (lowerC == 'ё' || lowerC == 'о' || lowerC == 'ч') return 7;
        // 8: Ж, П, Ш
        if (lowerC == 'ж' || lowerC == 'п' || lowerC == 'ш') return 8;
        // 9: З, Р, Щ
        if (lowerC == 'з' || lowerC == 'р' || lowerC == 'щ') return 9;

        // Any character missing from the table, such as a space or a Latin letter, adds nothing to
        // the sum.
        return 0;
    }

    /**
     * Sums the digit of each letter and reduces the total: Анна gives 1+6+6+1 = 14 and then 1+4 =
     * 5, while Иван gives 1+3+1+6 = 11, which is kept as is.
     */
    private int calculateNameNumber(String name) {
        int sum = 0;
        for (char c : name.toCharArray()) {
            sum += charToInt(c);
        }
        return reduceToSingle(sum);
    }

    private int reduceToSingle(int number) {
        // Replaces the number by the sum of its decimal digits until it is 9 or less, stopping
        // early at 11 or 22. For example, 49 becomes 13 and then 4, 38 stops at 11, and 199 goes
        // through 19 and 10 to 1. Zero and negative inputs come back unchanged.
        while (number > 9 && number != 11 && number != 22) {
            int sum = 0;
            while (number > 0) {
                sum += number % 10;
                number /= 10;
            }
            number = sum;
        }
        return number;
    }

    // Перевод уровня совместимости в проценты
    private int calculateCompatibilityPercentage(int compatibilityLevel) {
        // Difference 0 gives 100 and 1 gives 95; after that each step takes off 10, down to 25 at
        // 8. Any larger difference, possible when a name reduces to 11 or 22, gives 15.
        switch (compatibilityLevel) {
            case 0: return 100;
            case 1: return 95;
            case 2: return 85;
            case 3: return 75;
            case 4: return 65;
            case 5: return 55;
            case 6: return 45;
            case 7: return 35;
            case 8: return 25;
            default: return 15;
        }
    }

    private String calculateCompatibility() {
        String name1 = editText1.getText().toString().trim();
        String name2 = editText2.getText().toString().trim();

        int number1 = calculateNameNumber(name1);
        int number2 = calculateNameNumber(name2);

        // With Анна (5) and Иван (11) the difference is 6, which gives 45% and the title
        // ИНТЕРЕСНАЯ ПАРА, while the sum 16 reduces to 7 for the sum paragraph.
        int difference = Math.abs(number1 - number2);
        int sumOfNumbers = number1 + number2;
        int reducedSum = reduceToSingle(sumOfNumbers);

        int compatibilityPercentage = calculateCompatibilityPercentage(difference);
        // Side effect: the percentage label is updated here, not by the caller, before the
        // description is returned.
        result.setText(compatibilityPercentage + "%");

        return getFullDescription(name1, name2, number1, number2, difference, reducedSum, compatibilityPercentage);
    }

    private String getFullDescription(String name1, String name2, int num1, int num2,
                                      int difference, int reducedSum, int percentage) {
        // Sections are separated by blank lines in a fixed order: header, percentage, base
        // description, sum paragraph, pair traits, verdict and advice.
        StringBuilder description = new StringBuilder();

        // Заголовок
        description.append(getEmoji(difference)).append(" ")
                .append(getTitle(difference)).append("\n\n");

        // Процент совместимости
        description.append("Совместимость: ").append(percentage).append("%\n\n");

        // Основное описание
        description.append(getBaseDescription(difference)).append("\n\n");

        // Сумма чисел
        description.append(getSumDescription(reducedSum)).append("\n\n");

        // Характеристики пары
        description.append(getPairCharacteristic(num1, num2)).append("\n\n");

        // Финальный вывод
        description.append("💫 ").append(name1).append(" + ").append(name2).append(" = ");
        // The verdict bands are 0, 1–2, 3–4 and 5 or more, while getAdvice splits differently (up
        // to 1, 2–3, 4–5, 6 or more).
        if (difference == 0) {
            description.append("СУДЬБА!");
        } else if (difference <= 2) {
            description.append("ПРЕКРАСНЫЙ СОЮЗ!");
        } else if (difference <= 4) {
            description.append("ИНТЕРЕСНАЯ ИСТОРИЯ!");
        } else {
            description.append("УНИКАЛЬНЫЙ ПУТЬ!");
        }

        // Совет
        description.append("\n\n💡 ").append(getAdvice(difference));

        return description.toString();
    }

    private String getEmoji(int difference) {
        // Differences 7 and 8 share the broken heart, and every difference above 8 gets the
        // default symbol.
        switch (difference) {
            case 0: return "👑"; // Идеальная пара - корона
            case 1: return "💎"; // Великолепная - алмаз
            case 2: return "💕"; // Замечательная - сердце
            case 3: return "❤️";   // Хорошая
            case 4: return "💗"; // Неплохая
            case 5: return "💛";   // Средняя
            case 6: return "🧡"; // Ниже среднего
            case 7: return "💔"; // Нестандартная
            case 8: return "💔"; // Сложная
            default: return "🔮"; // Уникальная
        }
    }

    private String getTitle(int difference) {
        // Differences above 8, which occur only when a name number is 11 or 22, all share the
        // default title.
        switch (difference) {
            case 0: return "ИДЕАЛЬНАЯ ПАРА";
            case 1: return "ВЕЛИКОЛЕПНАЯ ПАРА";
            case 2: return "ЗАМЕЧАТЕЛЬНАЯ ПАРА";
            case 3: return "ХОРОШАЯ ПАРА";
            case 4: return "НЕПЛОХАЯ ПАРА";
            case 5: return "СРЕДНЯЯ ПАРА";
            case 6: return "ИНТЕРЕСНАЯ ПАРА";
            case 7: return "НЕСТАНДАРТНАЯ ПАРА";
            case 8: return "СЛОЖНАЯ ПАРА";
            default: return "УНИКАЛЬНАЯ ПАРА";
        }
    }

    private String getBaseDescription(int difference) {
        // Uses the same difference cases as getTitle and getEmoji, so the three texts of the
        // header stay consistent for each value.
        switch (difference) {
            case 0:
                return "🌟 Вы - зеркальное отражение друг друга!\n" +
                        "Ваши души вибрируют в унисон. Это редкая и драгоценная связь!";
            case 1:
                return "💕 Вы идеально дополняете друг друга!\n" +
                        "Там, где один слаб, другой силен. Гармония противоположностей!";
            case 2:
                return "💖 Замечательная совместимость!\n" +
                        "Вы понимаете друг друга с полуслова. У вас много общего!";
            case 3:
                return "❤️ Хорошая совместимость!\n" +
                        "Вам есть над чем работать, но основа для отношений крепкая.";
            case 4:
                return "💗 Неплохая совместимость!\n" +
                        "Разногласия будут, но они сделают вас сильнее.";
            case 5:
                return "💛 Средняя совместимость!\n" +
                        "Вам нужно учиться понимать и принимать различия друг друга.";
            case 6:
                return "🧡 Ниже среднего!\n" +
                        "Возможны частые недопонимания. Требуется много терпения.";
            case 7:
                return "💔 Сложная совместимость!\n" +
                        "Вы очень разные. Но именно это может сделать отношения интересными.";
            case 8:
                return "💔 Очень сложная совместимость!\n" +
                        "Вам придется приложить огромные усилия, чтобы быть вместе.";
            default:
                return "🔮 Интересное сочетание!\n" +
                        "Ваш союз уникален. Судьба приготовила вам особый путь.";
        }
    }

    private String getSumDescription(int reducedSum) {
        // Cases 11 and 22 match the values reduceToSingle keeps unreduced; for example two names
        // of 11 sum to 22, which gets its own paragraph.
        switch (reducedSum) {
            case 1: return "🌅 Сумма ваших чисел - 1. Вы - лидеры!\n" +
                    "Вместе вы можете начать что-то новое и великое!";
            case 2: return "🌙 Сумма ваших чисел - 2. Вы - дипломаты!\n" +
                    "Ваша сила в умении договариваться и находить компромиссы.";
            case 3: return "🎨 Сумма ваших чисел - 3. Вы - творцы!\n" +
                    "Вместе вы можете создать нечто прекрасное!";
            case 4: return "🏛️ Сумма ваших чисел - 4. Вы - строители!\n" +
                    "Ваш союз прочный и надежный. Вы создадите крепкую семью.";
            case 5: return "✈️ Сумма ваших чисел - 5. Вы - искатели приключений!\n" +
                    "Жизнь с вами будет полна путешествий и открытий!";
            case 6: return "🏠 Сумма ваших чисел - 6. Вы - хранители очага!\n" +
                    "Ваша главная сила - в любви, заботе и семейных ценностях.";
            case 7: return "🔮 Сумма ваших чисел - 7. Вы - мудрецы!\n" +
                    "Ваш союз основан на глубоком понимании и духовности.";
            case 8: return "💰 Сумма ваших чисел - 8. Вы - магниты для успеха!\n" +
                    "Вместе вы можете достичь финансового благополучия!";
            case 9: return "🌍 Сумма ваших чисел - 9. Вы - гуманисты!\n" +
                    "Ваша миссия - делать мир лучше. Вы - великая сила добра!";
            case 11: return "🌟 Сумма ваших чисел - 11. Вы - просветленные!\n" +
                    "Ваш союз имеет особую миссию. Вы можете вдохновлять других!";
            case 22: return "🏗️ Сумма ваших чисел - 22. Вы - великие созидатели!\n" +
                    "Вместе вы можете построить нечто грандиозное!";
            default: return "✨ Ваш союз уникален и неповторим!";
        }
    }

    private String getPairCharacteristic(int num1, int num2) {
        String char1 = getNumberCharacteristic(num1);
        String char2 = getNumberCharacteristic(num2);

        // Equal numbers print one trait line; otherwise both traits are joined with a plus.
        if (num1 == num2) {
            return "🔄 Одинаковые числа: " + char1 + "\n" +
                    "Вы как две капли воды. Это может быть как преимуществом, так и вызовом!";
        } else {
            return "👫 " + char1 + " + " + char2 + "\n" +
                    "Вы разные, но в этом ваша сила! Дополняйте друг друга.";
        }
    }

    private String getNumberCharacteristic(int number) {
        // Name numbers 11 and 22 have no case here and get the default text.
        switch (number) {
            case 1: return "Лидер (1): амбициозный, независимый, новаторский";
            case 2: return "Дипломат (2): чуткий, тактичный, миролюбивый";
            case 3: return "Творец (3): артистичный, коммуникабельный, оптимистичный";
            case 4: return "Созидатель (4): надежный, практичный, трудолюбивый";
            case 5: return "Искатель (5): свободолюбивый, любопытный, адаптивный";
            case 6: return "Хранитель (6): заботливый, ответственный, гармоничный";
            case 7: return "Мудрец (7): аналитический, интуитивный, духовный";
            case 8: return "Достигатор (8): деловой, успешный, материально-ориентированный";
            case 9: return "Гуманист (9): идеалистичный, щедрый, вдохновляющий";
            default: return "Уникальная личность";
        }
    }

    private String getAdvice(int difference) {
        // The advice uses four bands of difference: up to 1, 2–3, 4–5, and 6 or more.
        if (difference <= 1) {
            return "Вы уже идеально подходите друг другу!\nПросто продолжайте любить и ценить друг друга.";
        } else if (difference <= 3) {
            return "У вас хороший потенциал!\nРаботайте над общими целями и поддерживайте друг друга.";
        } else if (difference <= 5) {
            return "Вам стоит научиться принимать различия.\nПомните: ваши отличия делают вас сильнее!";
        } else {
            return "Ваш союз - это вызов!\nНо если вы готовы работать над отношениями, вас ждет великая награда!";
        }
    }

    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Before the container has been laid out its width is 0, so the full screen width is used
        // instead.
        int adWidthPixels = mAdContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the sticky size; for example, 1080 px
        // at density 2.75 gives 392.7, which rounds to 393.
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);
        return BannerAdSize.sticky(this, adWidth);
    }

    private void loadStickyBanner() {
        // The callback may come after the activity is destroyed; a banner made then would leak.
        if (isDestroyed()) return;
        mBannerAdView = new BannerAdView(this);
        mBannerAdView.setAdSize(getAdSize());
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Removes any earlier banner view first, so a repeated load does not stack views
                // in the container.
                mAdContainerView.removeAllViews();
                mAdContainerView.addView(mBannerAdView);
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {}

            @Override
            public void onAdClicked() {}

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {}
        });

        // Every request is built with the AD_UNIT_ID constant.
        final AdRequest adRequest = new AdRequest.Builder(AD_UNIT_ID).build();
        mBannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // The field is null if the initialization callback never ran or returned early; destroy
        // releases the banner before the activity goes away.
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
        }
        super.onDestroy();
    }
}
