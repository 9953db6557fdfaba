/*
 * Builds, for each instance, a list that pairs a background drawable id with the date range in
 * which it applies; the first entry uses the Christmas background and every other entry the Easter
 * one.
 */
package app.alarm;

import com.velrimex.morningroutines.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.time.LocalDate;
import java.util.List;

public final class HolidayThemes {
    public HolidayThemes() {
        // Each element is Pair(drawable id, Pair(start, end)). The first entry is built with year
        // 0 and starts in December after it ends in January of that year, so it is not a plain
        // start-before-end range; each other entry has its own year and spans 15 days.
        this.themes = CollectionsKt.listOf(new Pair[]{new Pair(Integer.valueOf(R.drawable.bg_home_christmas), new Pair(LocalDate.of(0, 12, 23), LocalDate.of(0, 1, 8))), new Pair(Integer.valueOf(R.drawable.bg_home_easter), new Pair(LocalDate.of(2022, 4, 10), LocalDate.of(2022, 4, 25))), new Pair(Integer.valueOf(R.drawable.bg_home_easter), new Pair(LocalDate.of(2023, 4, 2), LocalDate.of(2023, 4, 17))), new Pair(Integer.valueOf(R.drawable.bg_home_easter), new Pair(LocalDate.of(2024, 3, 24), LocalDate.of(2024, 4, 8))), new Pair(Integer.valueOf(R.drawable.bg_home_easter), new Pair(LocalDate.of(2025, 4, 13), LocalDate.of(2025, 4, 28))), new Pair(Integer.valueOf(R.drawable.bg_home_easter), new Pair(LocalDate.of(2026, 3, 29), LocalDate.of(2026, 4, 13))), new Pair(Integer.valueOf(R.drawable.bg_home_easter), new Pair(LocalDate.of(2027, 3, 21), LocalDate.of(2027, 4, 5))), new Pair(Integer.valueOf(R.drawable.bg_home_easter), new Pair(LocalDate.of(2028, 4, 9), LocalDate.of(2028, 4, 24))), new Pair(Integer.valueOf(R.drawable.bg_home_easter), new Pair(LocalDate.of(2029, 3, 25), LocalDate.of(2029, 4, 9)))});
    }

    public final List themes;
}
