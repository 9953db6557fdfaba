/*
 * Gives the child image screen its three changing views as named fields. The same views are also
 * passed to the ViewBindingHolder constructor, so code that reads the holder by position and code
 * that reads the fields reach the same objects. The root goes only to the parent constructor.
 */
package app.layout;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewBindingHolder;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of activity_set_childs_image that SetChildImageActivity changes; as a ViewBindingHolder the
 * delete button, the image and its border are the first, second and third view.
 */
public final class ActivitySetChildsImageBinding extends ViewBindingHolder {
    public final ImageView deleteButton;
    public final ShapeableImageView kidsImage;
    public final ShapeableImageView kidsImageBorder;

    public ActivitySetChildsImageBinding(ConstraintLayout root, ImageView deleteButton, ShapeableImageView kidsImage,
            ShapeableImageView kidsImageBorder) {
        super(root, deleteButton, kidsImage, kidsImageBorder);
        this.deleteButton = deleteButton;
        this.kidsImage = kidsImage;
        this.kidsImageBorder = kidsImageBorder;
    }
}
