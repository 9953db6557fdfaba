package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * Views of activity_image that ChildImageActivity changes: q the camera button, r its label, s the
 * frame of the chosen image, t the "no image" text and u the image itself.
 */
public final class ActivityImageBinding {
    public final ScrollView root;
    public final RelativeLayout q;
    public final CustomFontTextView r;
    public final FrameLayout s;
    public final CustomFontTextView t;
    public final ImageView u;

    public ActivityImageBinding(ScrollView root, RelativeLayout camera, CustomFontTextView cameraText, FrameLayout imageSelected,
            CustomFontTextView noImageSelected, ImageView selectedImage) {
        this.root = root;
        this.q = camera;
        this.r = cameraText;
        this.s = imageSelected;
        this.t = noImageSelected;
        this.u = selectedImage;
    }
}
