package o8;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Picasso's RequestCreator under its shrunk name: holds the real request and hands each call on.
 * noFade serves the line that set its private noFade field.
 */
public final class a0_2 {
    private final RequestCreator request;

    a0_2(RequestCreator request) {
        this.request = request;
    }

    /** placeholder(resId) */
    public a0_2 a(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    /** into(target) */
    public void b(ImageView target) {
        request.into(target);
    }

    /** error(resId) */
    public a0_2 c(int errorResId) {
        request.error(errorResId);
        return this;
    }

    /** transform(transformation) */
    public a0_2 d(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    public a0_2 noFade() {
        request.noFade();
        return this;
    }
}
