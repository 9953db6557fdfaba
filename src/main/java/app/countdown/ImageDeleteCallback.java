package app.countdown;

/**
 * The host of DeleteImageDialog implements this; the dialog refuses a host that does not. The
 * confirmed deletion is committed by the host (DismissClickListener).
 */
public interface ImageDeleteCallback {
}
