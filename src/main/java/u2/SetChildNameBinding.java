package u2;

/**
 * View binding of activity_set_child_name (kind 23 of the merged binding): the name input and the
 * root layout.
 */
public final class SetChildNameBinding {
    public final Object nameInput;
    public final Object root;

    public SetChildNameBinding(int kind, Object nameInput, Object root) {
        this.nameInput = nameInput;
        this.root = root;
    }
}
