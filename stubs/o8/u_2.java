package o8;

import com.squareup.picasso.Picasso;

import java.io.File;

/** Picasso under its shrunk name: holds the shared Picasso instance and hands each call on. */
public final class u_2 {
    private final Picasso picasso;

    private u_2(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.get() */
    public static u_2 d() {
        return new u_2(Picasso.get());
    }

    /** load(file) */
    public a0_2 e(File file) {
        return new a0_2(picasso.load(file));
    }
}
