/*
 * Builds the app's built-in routine entries from a Context's resources, and adds a bounded
 * random-number helper and three pass-through reads of the kid's settings. Each builder resolves
 * display names with getString and turns every drawable, layout and raw id into its entry name, so
 * the entries carry plain strings rather than generated int ids. getDefaultMorningActivities
 * yields fifteen ON_DEMAND entries. getAllDefaultActivities yields twelve MORNING entries followed
 * by eleven EVENING entries, with ids running 0 to 22 without gaps. Nothing is cached between
 * calls, so the functions can be called in any order, and each call returns new objects whose
 * names follow the Context's current locale.
 */
package app.util

import android.content.Context
import app.alarm.AppUtils
import app.roomdb.schema.OnDemandRoutine
import app.roomdb.schema.Routine
import com.velrimex.morningroutines.R
import kotlin.random.Random

/**
 * The default routines and small helpers the screens share. (The library helpers that shared
 * this class are kept out of the build in src/unbuilt as CommonUtilsLibrary.kt.)
 */
abstract class CommonUtils {

    companion object {
        /**
         * Returns a uniformly chosen Int from first to last, both inclusive. Random.nextInt(from,
         * until) excludes until and requires from < until, so the inclusive end has to become an
         * exclusive one without overflowing. The three branches below choose how to do that,
         * depending on whether last or first sits at an Int limit. The default
         * kotlin.random.Random is used, so no seed can be passed in to make results repeatable.
         */
        @JvmStatic
        fun randomIntInRange(range: IntRange): Int {
            // An IntRange is empty when first > last, as in 5..3 or 0 until 0. This check runs
            // first, so every branch below can rely on first <= last, which keeps from strictly
            // below until in each nextInt call.
            if (range.isEmpty()) {
                // The message includes the range's toString, for example "Cannot get random in
                // empty range: 5..3". Callers passing bounds computed at run time must either
                // catch IllegalArgumentException or test isEmpty themselves.
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            // This is the common case: last is below Int.MAX_VALUE, so last + 1 cannot overflow
            // and can serve directly as the exclusive bound.
            return if (range.last < Int.MAX_VALUE) {
                // Example: 1..6 calls nextInt(1, 7), which returns one of 1 to 6. A single-value
                // range 4..4 calls nextInt(4, 5), which always yields 4.
                Random.nextInt(range.first, range.last + 1)
            } else if (range.first > Int.MIN_VALUE) {
                // Here last equals Int.MAX_VALUE, so last + 1 would wrap to Int.MIN_VALUE.
                // Shifting the whole range down by one avoids that: nextInt(first - 1, last) draws
                // from first - 1 to MAX_VALUE - 1, and adding 1 maps the draw back to first to
                // MAX_VALUE with the same uniform spread. For 5..Int.MAX_VALUE it draws from 4 to
                // 2147483646 and returns 5 to 2147483647. first - 1 cannot underflow, because this
                // branch is only reached when first is above Int.MIN_VALUE.
                Random.nextInt(range.first - 1, range.last) + 1
            } else {
                // Reached only when first is Int.MIN_VALUE and last is Int.MAX_VALUE, the full Int
                // range. Neither shift can express that range as a from/until pair, and the
                // no-argument nextInt already draws uniformly over all 2^32 Int values.
                Random.nextInt()
            }
        }

        //region Default Activities
        /**
         * List of on-demand activities that the app uses by default
         */
        @JvmStatic
        fun getDefaultMorningActivities(context: Context): List<OnDemandRoutine> {
            // Builds fifteen entries, all typed ON_DEMAND, with ids 0 to 14; in each one the
            // seventh argument repeats the id. Despite the function's name, entries 8 to 13 are
            // the evening chores from tidy room to read book and name fragment_evening layouts.
            // The evening brush-teeth entry of getAllDefaultActivities has no counterpart here.
            // Only the last entry, the custom one, passes true as its final argument and names
            // fragment_morning_activity_custom1 in both layout slots; every other entry names a
            // separate _boy layout in the second slot.
            return listOf(
                OnDemandRoutine(
                    0,
                    context.getString(R.string.default_activity_make_your_bed),
                    "ON_DEMAND",
                    "WAKE_UP_MAKE_BED",
                    true,
                    true,
                    0,
                    context.resources.getResourceEntryName(R.drawable.results_wake_up),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_make_bed),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_make_bed_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_wake_up),
                    context.resources.getResourceEntryName(R.raw.wake_up),
                    context.resources.getResourceEntryName(R.drawable.inter_wake_up),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    1,
                    context.getString(R.string.default_activity_dress_up),
                    "ON_DEMAND",
                    "DRESS_UP",
                    true,
                    true,
                    1,
                    context.resources.getResourceEntryName(R.drawable.results_dress_up),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_dress_up),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_dress_up_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_dress_up),
                    context.resources.getResourceEntryName(R.raw.dress_up),
                    context.resources.getResourceEntryName(R.drawable.inter_dress_up),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    2,
                    context.getString(R.string.default_activity_brush_your_hair),
                    "ON_DEMAND",
                    "BRUSH_HAIR",
                    true,
                    true,
                    2,
                    context.resources.getResourceEntryName(R.drawable.results_brush_hair),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_hair),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_hair_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_brush_your_hair),
                    context.resources.getResourceEntryName(R.raw.brush_your_hair),
                    context.resources.getResourceEntryName(R.drawable.inter_brush_your_hair),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    3,
                    context.getString(R.string.default_activity_brush_your_teeth),
                    "ON_DEMAND",
                    "BRUSH_TEETH_WASH_FACE",
                    true,
                    true,
                    3,
                    context.resources.getResourceEntryName(R.drawable.results_brush_teeth),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_teeth),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_teeth_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_brush_your_teeth),
                    context.resources.getResourceEntryName(R.raw.brush_your_teeth),
                    context.resources.getResourceEntryName(R.drawable.inter_brush_your_teeth),
                    (60 * 1000 * 10).toLong(),
                    (60 * 1000).toLong(),
                    false,
                ),
                OnDemandRoutine(
                    4,
                    context.getString(R.string.default_activity_eat_your_breakfast),
                    "ON_DEMAND",
                    "EAT_BREAKFAST",
                    true,
                    true,
                    4,
                    context.resources.getResourceEntryName(R.drawable.results_eat_breakfast),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_eat_breakfast),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_eat_breakfast_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_eat_your_breakfast),
                    context.resources.getResourceEntryName(R.raw.eat_your_breakfast),
                    context.resources.getResourceEntryName(R.drawable.inter_eat_your_breakfast),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    5,
                    context.getString(R.string.default_activity_pack_your_bag),
                    "ON_DEMAND",
                    "PACK_BAG",
                    true,
                    true,
                    5,
                    context.resources.getResourceEntryName(R.drawable.results_pack_bag),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_pack_bag),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_pack_bag_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_pack_your_bag),
                    context.resources.getResourceEntryName(R.raw.pack_your_bag),
                    context.resources.getResourceEntryName(R.drawable.inter_pack_your_bag),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    6,
                    context.getString(R.string.default_activity_pack_your_lunch_box),
                    "ON_DEMAND",
                    "PACK_LUNCH_BOX",
                    true,
                    true,
                    6,
                    context.resources.getResourceEntryName(R.drawable.results_lunch_box),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_pack_lunch_box),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_pack_lunch_box_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_pack_your_lunch_box),
                    context.resources.getResourceEntryName(R.raw.pack_your_lunch_box),
                    context.resources.getResourceEntryName(R.drawable.inter_pack_your_lunch_box),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    7,
                    context.getString(R.string.default_activity_shoes_on),
                    "ON_DEMAND",
                    "SHOES_ON",
                    true,
                    true,
                    7,
                    context.resources.getResourceEntryName(R.drawable.results_shoes_on),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_shoes_on),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_shoes_on_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_shoes_on),
                    context.resources.getResourceEntryName(R.raw.shoes_on),
                    context.resources.getResourceEntryName(R.drawable.inter_shoes_on),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    8,
                    context.getString(R.string.default_evening_activity_tidy_your_room),
                    "ON_DEMAND",
                    "TIDY_YOUR_ROOM",
                    true,
                    true,
                    8,
                    context.resources.getResourceEntryName(R.drawable.results_tidy_your_room),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_tidy_your_room),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_tidy_your_room_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_tidy_your_room),
                    context.resources.getResourceEntryName(R.raw.tidy_your_room),
                    context.resources.getResourceEntryName(R.drawable.inter_tidy_your_room),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    9,
                    context.getString(R.string.default_evening_activity_tomorrow_clothes),
                    "ON_DEMAND",
                    "TOMORROW_CLOTHES",
                    true,
                    true,
                    9,
                    context.resources.getResourceEntryName(R.drawable.results_tomorrow_clothes),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_tomorrow_clothes),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_tomorrow_clothes_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_tomorrow_clothes),
                    context.resources.getResourceEntryName(R.raw.tomorrow_clothes),
                    context.resources.getResourceEntryName(R.drawable.inter_tomorrow_clothes),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    10,
                    context.getString(R.string.default_evening_activity_go_to_toilet),
                    "ON_DEMAND",
                    "GO_TO_TOILET",
                    true,
                    true,
                    10,
                    context.resources.getResourceEntryName(R.drawable.results_go_to_toilet),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_go_to_toilet),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_go_to_toilet_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_go_to_toilet),
                    context.resources.getResourceEntryName(R.raw.go_to_toilet),
                    context.resources.getResourceEntryName(R.drawable.inter_go_to_toilet),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    11,
                    context.getString(R.string.default_evening_activity_take_shower),
                    "ON_DEMAND",
                    "TAKE_SHOWER",
                    true,
                    true,
                    11,
                    context.resources.getResourceEntryName(R.drawable.results_take_shower),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_take_shower),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_take_shower_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_take_shower),
                    context.resources.getResourceEntryName(R.raw.take_a_shower),
                    context.resources.getResourceEntryName(R.drawable.inter_take_shower),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    12,
                    context.getString(R.string.default_evening_activity_dress_up_your_pyjamas),
                    "ON_DEMAND",
                    "DRESS_UP_PYJAMAS",
                    true,
                    true,
                    12,
                    context.resources.getResourceEntryName(R.drawable.results_dress_up_your_pajama),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_dress_up_your_pyjamas),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_dress_up_your_pyjamas_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_dress_up_your_pajamas),
                    context.resources.getResourceEntryName(R.raw.dress_up_pajamas),
                    context.resources.getResourceEntryName(R.drawable.inter_dress_up_your_pajamas),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    13,
                    context.getString(R.string.default_evening_activity_read_book),
                    "ON_DEMAND",
                    "READ_BOOK",
                    true,
                    true,
                    13,
                    context.resources.getResourceEntryName(R.drawable.results_read_book),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_read_book),
                    context.resources.getResourceEntryName(R.layout.fragment_evening_activity_read_book_boy),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_read_book),
                    context.resources.getResourceEntryName(R.raw.read_book),
                    context.resources.getResourceEntryName(R.drawable.inter_read_book),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    false,
                ),
                OnDemandRoutine(
                    14,
                    context.getString(R.string.default_activity_custom_one),
                    "ON_DEMAND",
                    "CUSTOM_ACTIVITY_FIRST",
                    true,
                    true,
                    14,
                    context.resources.getResourceEntryName(R.drawable.results_custom),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom1),
                    context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom1),
                    context.resources.getResourceEntryName(R.drawable.ic_settings_custom),
                    context.resources.getResourceEntryName(R.raw.custom),
                    context.resources.getResourceEntryName(R.drawable.inter_custom1),
                    (60 * 1000 * 10).toLong(),
                    0L,
                    true,
                ),
            )
        }

        /**
         * Default morning routines followed by the default evening routines
         */
        @JvmStatic
        fun getAllDefaultActivities(context: Context): ArrayList<Routine> {
            // Each name is resolved once here through getString, in the Context's current locale,
            // and reused by the entries below. Resource references go the other way:
            // getResourceEntryName keeps only the bare entry name, so R.raw.wake_up becomes
            // "wake_up" and R.layout.fragment_morning_activity_make_bed becomes
            // "fragment_morning_activity_make_bed", with no drawable, layout or raw type attached.
            // Whoever turns a stored string back into an id must supply the type that matches the
            // argument slot it came from.
            val DEFAULT_MAKE_BED_ACTIVITY_NAME = context.getString(R.string.default_activity_make_your_bed)/* default value */
            // Make-bed, dress-up and most other morning names also appear in
            // getDefaultMorningActivities. That function calls getString for them again on its own
            // instead of sharing these locals, so a changed string resource needs updating in both
            // places only if the resource id itself changes.
            val DEFAULT_DRESS_UP_ACTIVITY_NAME = context.getString(R.string.default_activity_dress_up)/* default value */
            // Brush-hair has id 3 in the morning list but id 2 in the on-demand list, and dress-up
            // moves the opposite way, from 1 to 2. Code that looks entries up by position or id
            // must use the list the entry came from.
            val DEFAULT_BRUSH_HAIR_ACTIVITY_NAME = context.getString(R.string.default_activity_brush_your_hair)/* default value */
            // This is the morning brush-teeth name. The evening brush-teeth entry takes its text
            // from the separate default_evening_activity_brush_your_teeth string, so the two
            // entries can read differently even though they share layouts, icon and sound.
            val DEFAULT_BRUSH_TEETH_ACTIVITY_NAME = context.getString(R.string.default_activity_brush_your_teeth)/* default value */
            // Make bed (0), breakfast (4) and shoes on (7) keep the same id in this function's
            // morning list and in the on-demand list. The other morning chores move because
            // brush-teeth is placed second and the two packing chores are swapped.
            val DEFAULT_BREAKFAST_ACTIVITY_NAME = context.getString(R.string.default_activity_eat_your_breakfast)/* default value */
            // Pack-bag and pack-lunch are declared in this order but used the other way round in
            // MORNING_ACTIVITIES: lunch box has id 5 and bag id 6. In getDefaultMorningActivities,
            // bag is 5 and lunch box is 6.
            val DEFAULT_PACK_BAG_ACTIVITY_NAME = context.getString(R.string.default_activity_pack_your_bag)/* default value */
            val DEFAULT_PACK_LUNCH_ACTIVITY_NAME = context.getString(R.string.default_activity_pack_your_lunch_box)/* default value */
            // Shoes on is the last fixed morning chore, at id 7, and the four custom slots follow
            // it at 8 to 11. In the on-demand list, id 7 is followed by the evening chores
            // instead.
            val DEFAULT_SHOES_ON_ACTIVITY_NAME = context.getString(R.string.default_activity_shoes_on)/* default value */
            val DEFAULT_TIDY_ROOM_EVENING_ACTIVITY_NAME = context.getString(R.string.default_evening_activity_tidy_your_room)/* default value */
            // The evening names are declared in an order that EVENING_ACTIVITIES does not follow.
            // There, toilet (13) and shower (14) come before pyjamas (15), and brush teeth (16)
            // comes before tomorrow clothes (17); only the order inside the list matters.
            val DEFAULT_DRESS_UP_PYJAMAS_EVENING_ACTIVITY_NAME = context.getString(R.string.default_evening_activity_dress_up_your_pyjamas)/* default value */
            val DEFAULT_TOILET_EVENING_ACTIVITY_NAME = context.getString(R.string.default_evening_activity_go_to_toilet)/* default value */
            val DEFAULT_SHOWER_EVENING_ACTIVITY_NAME = context.getString(R.string.default_evening_activity_take_shower)/* default value */
            // Used only by evening entry 16. It is the one evening name with no entry in
            // getDefaultMorningActivities, whose single brush-teeth entry is named from the
            // morning string.
            val DEFAULT_BRUSH_TEETH_EVENING_ACTIVITY_NAME = context.getString(R.string.default_evening_activity_brush_your_teeth)/* default value */
            val DEFAULT_TOMORROW_CLOTHES_EVENING_ACTIVITY_NAME = context.getString(R.string.default_evening_activity_tomorrow_clothes)/* default value */
            // Read book is the last fixed evening chore, at id 18 with seventh argument 6. The
            // four evening custom slots follow it at ids 19 to 22.
            val DEFAULT_READ_BOOK_EVENING_ACTIVITY_NAME = context.getString(R.string.default_evening_activity_read_book)/* default value */
            // Each of the four custom names feeds two entries, a MORNING one and an EVENING one
            // with the same key. For example, DEFAULT_CUSTOM_ACTIVITY_NAME_ONE goes to ids 8 and
            // 19, so both slots start with the same text. getDefaultMorningActivities reads
            // default_activity_custom_one again for its own single custom entry.
            val DEFAULT_CUSTOM_ACTIVITY_NAME_ONE = context.getString(R.string.default_activity_custom_one)/* default value */
            // Custom names two to four appear only in getAllDefaultActivities, since the on-demand
            // list has just one custom slot.
            val DEFAULT_CUSTOM_ACTIVITY_NAME_TWO = context.getString(R.string.default_activity_custom_two)/* default value */
            val DEFAULT_CUSTOM_ACTIVITY_NAME_THREE = context.getString(R.string.default_activity_custom_three)/* default value */
            // Together, these nineteen reads supply every display name used below. The list
            // builders call getString nowhere else, so swapping a name's resource id needs an edit
            // in this block only.
            val DEFAULT_CUSTOM_ACTIVITY_NAME_FOUR = context.getString(R.string.default_activity_custom_four)/* default value */

            // Morning ids and positions both run 0 to 11, and the order differs from
            // getDefaultMorningActivities, with brush-teeth second. Entries 8 to 11 are the four custom
            // slots: their final flag is true, and they share one settings icon and one sound.
            val MORNING_ACTIVITIES: List<Routine> =
                listOf(
                    // We are creating our default morning activities
                    Routine(
                        0,
                        DEFAULT_MAKE_BED_ACTIVITY_NAME,
                        "MORNING",
                        "WAKE_UP_MAKE_BED",
                        true,
                        true,
                        0,
                        context.resources.getResourceEntryName(R.drawable.results_wake_up),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_make_bed),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_make_bed_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_wake_up),
                        context.resources.getResourceEntryName(R.raw.wake_up),
                        context.resources.getResourceEntryName(R.drawable.inter_wake_up),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        1,
                        DEFAULT_BRUSH_TEETH_ACTIVITY_NAME,
                        "MORNING",
                        "BRUSH_TEETH_WASH_FACE",
                        true,
                        true,
                        1,
                        context.resources.getResourceEntryName(R.drawable.results_brush_teeth),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_teeth),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_teeth_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_brush_your_teeth),
                        context.resources.getResourceEntryName(R.raw.brush_your_teeth),
                        context.resources.getResourceEntryName(R.drawable.inter_brush_your_teeth),
                        (60 * 1000 * 10).toLong(),
                        (60 * 1000).toLong(),
                        false
                    ),
                    Routine(
                        2,
                        DEFAULT_DRESS_UP_ACTIVITY_NAME,
                        "MORNING",
                        "DRESS_UP",
                        true,
                        true,
                        2,
                        context.resources.getResourceEntryName(R.drawable.results_dress_up),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_dress_up),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_dress_up_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_dress_up),
                        context.resources.getResourceEntryName(R.raw.dress_up),
                        context.resources.getResourceEntryName(R.drawable.inter_dress_up),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        3,
                        DEFAULT_BRUSH_HAIR_ACTIVITY_NAME,
                        "MORNING",
                        "BRUSH_HAIR",
                        true,
                        true,
                        3,
                        context.resources.getResourceEntryName(R.drawable.results_brush_hair),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_hair),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_hair_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_brush_your_hair),
                        context.resources.getResourceEntryName(R.raw.brush_your_hair),
                        context.resources.getResourceEntryName(R.drawable.inter_brush_your_hair),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        4,
                        DEFAULT_BREAKFAST_ACTIVITY_NAME,
                        "MORNING",
                        "EAT_BREAKFAST",
                        true,
                        true,
                        4,
                        context.resources.getResourceEntryName(R.drawable.results_eat_breakfast),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_eat_breakfast),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_eat_breakfast_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_eat_your_breakfast),
                        context.resources.getResourceEntryName(R.raw.eat_your_breakfast),
                        context.resources.getResourceEntryName(R.drawable.inter_eat_your_breakfast),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        5,
                        DEFAULT_PACK_LUNCH_ACTIVITY_NAME,
                        "MORNING",
                        "PACK_LUNCH_BOX",
                        true,
                        true,
                        5,
                        context.resources.getResourceEntryName(R.drawable.results_lunch_box),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_pack_lunch_box),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_pack_lunch_box_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_pack_your_lunch_box),
                        context.resources.getResourceEntryName(R.raw.pack_your_lunch_box),
                        context.resources.getResourceEntryName(R.drawable.inter_pack_your_lunch_box),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        6,
                        DEFAULT_PACK_BAG_ACTIVITY_NAME,
                        "MORNING",
                        "PACK_BAG",
                        true,
                        true,
                        6,
                        context.resources.getResourceEntryName(R.drawable.results_pack_bag),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_pack_bag),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_pack_bag_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_pack_your_bag),
                        context.resources.getResourceEntryName(R.raw.pack_your_bag),
                        context.resources.getResourceEntryName(R.drawable.inter_pack_your_bag),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        7,
                        DEFAULT_SHOES_ON_ACTIVITY_NAME,
                        "MORNING",
                        "SHOES_ON",
                        true,
                        true,
                        7,
                        context.resources.getResourceEntryName(R.drawable.results_shoes_on),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_shoes_on),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_shoes_on_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_shoes_on),
                        context.resources.getResourceEntryName(R.raw.shoes_on),
                        context.resources.getResourceEntryName(R.drawable.inter_shoes_on),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    /** CUSTOM ACTIVITIES:START */
                    Routine(
                        8,
                        DEFAULT_CUSTOM_ACTIVITY_NAME_ONE,
                        "MORNING",
                        "CUSTOM_ACTIVITY_FIRST",
                        true,
                        true,
                        8,
                        context.resources.getResourceEntryName(R.drawable.results_custom),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom1),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom1),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_custom),
                        context.resources.getResourceEntryName(R.raw.custom),
                        context.resources.getResourceEntryName(R.drawable.inter_custom1),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        true
                    ),
                    Routine(
                        9,
                        DEFAULT_CUSTOM_ACTIVITY_NAME_TWO,
                        "MORNING",
                        "CUSTOM_ACTIVITY_SECOND",
                        true,
                        true,
                        9,
                        context.resources.getResourceEntryName(R.drawable.results_custom_second),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom2),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom2),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_custom),
                        context.resources.getResourceEntryName(R.raw.custom),
                        context.resources.getResourceEntryName(R.drawable.inter_custom2),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        true
                    ),
                    Routine(
                        10,
                        DEFAULT_CUSTOM_ACTIVITY_NAME_THREE,
                        "MORNING",
                        "CUSTOM_ACTIVITY_THIRD",
                        true,
                        true,
                        10,
                        context.resources.getResourceEntryName(R.drawable.results_custom_third),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom3),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom3),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_custom),
                        context.resources.getResourceEntryName(R.raw.custom),
                        context.resources.getResourceEntryName(R.drawable.inter_custom3),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        true
                    ),
                    Routine(
                        11,
                        DEFAULT_CUSTOM_ACTIVITY_NAME_FOUR,
                        "MORNING",
                        "CUSTOM_ACTIVITY_FOURTH",
                        true,
                        true,
                        11,
                        context.resources.getResourceEntryName(R.drawable.results_custom_fourth),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom4),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom4),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_custom),
                        context.resources.getResourceEntryName(R.raw.custom),
                        context.resources.getResourceEntryName(R.drawable.inter_custom4),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        true
                    ),
                    /** CUSTOM ACTIVITIES:END */
                )

            // Evening entries take ids 12 to 22, continuing after the morning ids so that no id
            // repeats in the combined list, while their seventh argument restarts at 0 and runs to
            // 10. Entry 16 uses the key BRUSH_TEETH rather than BRUSH_TEETH_WASH_FACE, yet it
            // names the morning brush-teeth layouts, icon and sound. Entries 19 to 22 repeat the
            // morning custom keys and custom layouts, so a key such as CUSTOM_ACTIVITY_FIRST
            // appears once per list, and only the id or the type string tells the two apart.
            val EVENING_ACTIVITIES: List<Routine> =
                listOf(
                    // We are creating our default evening activities
                    Routine(
                        12,
                        DEFAULT_TIDY_ROOM_EVENING_ACTIVITY_NAME,
                        "EVENING",
                        "TIDY_YOUR_ROOM",
                        true,
                        true,
                        0,
                        context.resources.getResourceEntryName(R.drawable.results_tidy_your_room),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_tidy_your_room),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_tidy_your_room_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_tidy_your_room),
                        context.resources.getResourceEntryName(R.raw.tidy_your_room),
                        context.resources.getResourceEntryName(R.drawable.inter_tidy_your_room),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        13,
                        DEFAULT_TOILET_EVENING_ACTIVITY_NAME,
                        "EVENING",
                        "GO_TO_TOILET",
                        true,
                        true,
                        1,
                        context.resources.getResourceEntryName(R.drawable.results_go_to_toilet),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_go_to_toilet),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_go_to_toilet_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_go_to_toilet),
                        context.resources.getResourceEntryName(R.raw.go_to_toilet),
                        context.resources.getResourceEntryName(R.drawable.inter_go_to_toilet),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        14,
                        DEFAULT_SHOWER_EVENING_ACTIVITY_NAME,
                        "EVENING",
                        "TAKE_SHOWER",
                        true,
                        true,
                        2,
                        context.resources.getResourceEntryName(R.drawable.results_take_shower),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_take_shower),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_take_shower_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_take_shower),
                        context.resources.getResourceEntryName(R.raw.take_a_shower),
                        context.resources.getResourceEntryName(R.drawable.inter_take_shower),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        15,
                        DEFAULT_DRESS_UP_PYJAMAS_EVENING_ACTIVITY_NAME,
                        "EVENING",
                        "DRESS_UP_PYJAMAS",
                        true,
                        true,
                        3,
                        context.resources.getResourceEntryName(R.drawable.results_dress_up_your_pajama),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_dress_up_your_pyjamas),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_dress_up_your_pyjamas_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_dress_up_your_pajamas),
                        context.resources.getResourceEntryName(R.raw.dress_up_pajamas),
                        context.resources.getResourceEntryName(R.drawable.inter_dress_up_your_pajamas),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        16,
                        DEFAULT_BRUSH_TEETH_EVENING_ACTIVITY_NAME,
                        "EVENING",
                        "BRUSH_TEETH",
                        true,
                        true,
                        4,
                        context.resources.getResourceEntryName(R.drawable.results_brush_teeth),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_teeth),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_brush_teeth_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_brush_your_teeth),
                        context.resources.getResourceEntryName(R.raw.brush_your_teeth),
                        context.resources.getResourceEntryName(R.drawable.inter_brush_your_teeth),
                        (60 * 1000 * 10).toLong(),
                        (60 * 1000).toLong(),
                        false
                    ),
                    Routine(
                        17,
                        DEFAULT_TOMORROW_CLOTHES_EVENING_ACTIVITY_NAME,
                        "EVENING",
                        "TOMORROW_CLOTHES",
                        true,
                        true,
                        5,
                        context.resources.getResourceEntryName(R.drawable.results_tomorrow_clothes),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_tomorrow_clothes),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_tomorrow_clothes_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_tomorrow_clothes),
                        context.resources.getResourceEntryName(R.raw.tomorrow_clothes),
                        context.resources.getResourceEntryName(R.drawable.inter_tomorrow_clothes),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    Routine(
                        18,
                        DEFAULT_READ_BOOK_EVENING_ACTIVITY_NAME,
                        "EVENING",
                        "READ_BOOK",
                        true,
                        true,
                        6,
                        context.resources.getResourceEntryName(R.drawable.results_read_book),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_read_book),
                        context.resources.getResourceEntryName(R.layout.fragment_evening_activity_read_book_boy),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_read_book),
                        context.resources.getResourceEntryName(R.raw.read_book),
                        context.resources.getResourceEntryName(R.drawable.inter_read_book),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        false
                    ),
                    /** CUSTOM ACTIVITIES:START */
                    Routine(
                        19,
                        DEFAULT_CUSTOM_ACTIVITY_NAME_ONE,
                        "EVENING",
                        "CUSTOM_ACTIVITY_FIRST",
                        true,
                        true,
                        7,
                        context.resources.getResourceEntryName(R.drawable.results_custom),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom1),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom1),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_custom),
                        context.resources.getResourceEntryName(R.raw.custom),
                        context.resources.getResourceEntryName(R.drawable.inter_custom1),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        true
                    ),
                    Routine(
                        20,
                        DEFAULT_CUSTOM_ACTIVITY_NAME_TWO,
                        "EVENING",
                        "CUSTOM_ACTIVITY_SECOND",
                        true,
                        true,
                        8,
                        context.resources.getResourceEntryName(R.drawable.results_custom_second),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom2),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom2),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_custom),
                        context.resources.getResourceEntryName(R.raw.custom),
                        context.resources.getResourceEntryName(R.drawable.inter_custom2),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        true
                    ),
                    Routine(
                        21,
                        DEFAULT_CUSTOM_ACTIVITY_NAME_THREE,
                        "EVENING",
                        "CUSTOM_ACTIVITY_THIRD",
                        true,
                        true,
                        9,
                        context.resources.getResourceEntryName(R.drawable.results_custom_third),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom3),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom3),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_custom),
                        context.resources.getResourceEntryName(R.raw.custom),
                        context.resources.getResourceEntryName(R.drawable.inter_custom3),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        true
                    ),
                    Routine(
                        22,
                        DEFAULT_CUSTOM_ACTIVITY_NAME_FOUR,
                        "EVENING",
                        "CUSTOM_ACTIVITY_FOURTH",
                        true,
                        true,
                        10,
                        context.resources.getResourceEntryName(R.drawable.results_custom_fourth),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom4),
                        context.resources.getResourceEntryName(R.layout.fragment_morning_activity_custom4),
                        context.resources.getResourceEntryName(R.drawable.ic_settings_custom),
                        context.resources.getResourceEntryName(R.raw.custom),
                        context.resources.getResourceEntryName(R.drawable.inter_custom4),
                        (60 * 1000 * 10).toLong(),
                        0L,
                        true
                    ),
                    /** CUSTOM ACTIVITIES:END */
                )
            // ALL_ACTIVITIES holds 12 + 11 = 23 entries. Because ids run 0 to 22 in list order,
            // each entry's index equals its id. Every entry in both lists passes 60 * 1000 * 10 =
            // 600000 as its first Long; the product is computed in Int, far below Int.MAX_VALUE,
            // before toLong. Only the two brush-teeth entries, ids 1 and 16, pass a nonzero second
            // Long, 60 * 1000 = 60000; all the others pass 0L.
            val ALL_ACTIVITIES = MORNING_ACTIVITIES + EVENING_ACTIVITIES
            // Copies the combined entries into a new ArrayList, giving the caller a mutable list
            // it can reorder or extend. The read-only lists built above are not returned and go
            // out of scope when the function ends. The Routine objects themselves are the same
            // instances in the copy, but nothing else here keeps a reference to them.
            return ArrayList<Routine>(ALL_ACTIVITIES)
        }
        //endregion

        // The kid's name, reward and photo as the settings store them now; a new certificate is
        // made of them.
        @JvmStatic
        fun getCurrentKidsName(context: Context): String = AppUtils.getKidsName(context)

        /**
         * Like its neighbours, this returns whatever AppUtils gives for the Context at the moment
         * of the call. The value is not cached here, so a reward changed in settings appears on
         * the next call.
         */
        @JvmStatic
        fun getCurrentReward(context: Context): String = AppUtils.getReward(context)

        /**
         * Returns a stored name, as its String type shows, not a loaded image. Turning that name
         * into a file or resource is left to whoever calls this.
         */
        @JvmStatic
        fun getCurrentKidsPhotoName(context: Context): String = AppUtils.getPhotoName(context)
    }
}
