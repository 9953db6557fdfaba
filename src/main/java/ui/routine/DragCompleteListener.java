package ui.routine;

/**
 * Marks the screen a DynamicListView hands a finished drag to; the list reads the screen's view
 * model and purchase state itself.
 */
public interface DragCompleteListener {
}
