/*
 * Stored names are read back with valueOf, so renaming an entry breaks rows saved under the old
 * name. Reordering entries changes the ordinals the custom image files are keyed on.
 */
package app.model

/**
 * The step a routine row stands for, stored by name in the subType column. The four custom slots
 * have the ordinals 15 to 18, which the image file names are keyed on.
 */
enum class RoutineSchedule {
    WAKE_UP_MAKE_BED,
    BRUSH_TEETH_WASH_FACE,
    DRESS_UP,
    BRUSH_HAIR,
    EAT_BREAKFAST,
    PACK_LUNCH_BOX,
    PACK_BAG,
    SHOES_ON,
    TIDY_YOUR_ROOM,
    GO_TO_TOILET,
    TAKE_SHOWER,
    DRESS_UP_PYJAMAS,
    BRUSH_TEETH,
    TOMORROW_CLOTHES,
    READ_BOOK,
    /**
     * Any entry added before this line would shift all four custom ordinals.
     */
    CUSTOM_ACTIVITY_FIRST,
    CUSTOM_ACTIVITY_SECOND,
    CUSTOM_ACTIVITY_THIRD,
    CUSTOM_ACTIVITY_FOURTH
}
