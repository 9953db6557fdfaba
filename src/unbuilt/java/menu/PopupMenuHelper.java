/*
 * Builds a menu popup on first use, choosing a cascading or a single-list kind from the screen's
 * smaller side, then positions and shows it; dismiss drops it so the next show builds a new one.
 * Callback, icon, gravity and anchor are copied into the popup only when it is built, so fields
 * changed later reach the next popup, not the current one.
 */
package menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.velrimex.morningroutines.R;

public class PopupMenuHelper {
    public final Context context;
    public final int defStyleAttr;
    public final int defStyleRes;
    public PopupCallback presenterCallback;
    public boolean forceShowIcon;
    public int gravity;
    public PopupWindow.OnDismissListener listener;
    public View mAnchorView;
    public final MenuModel menu;
    public final boolean overlapAnchor;
    public BasePopup mPopup;
    public final PopupDismissListener forwardingListener;

    public PopupMenuHelper(int defStyleAttr, int defStyleRes, Context context, View anchorView, MenuModel menu, boolean overlapAnchor) {
        // 8388611 is Gravity.START.
        this.gravity = 8388611;
        // Given to each popup that getPopup builds, as its dismiss listener.
        this.forwardingListener = new PopupDismissListener(this);
        this.context = context;
        this.menu = menu;
        this.mAnchorView = anchorView;
        this.overlapAnchor = overlapAnchor;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    public final BasePopup getPopup() {
        BasePopup popup;
        if (this.mPopup == null) {
            WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            // getRealSize gives the full display size in pixels, and taking the smaller side keeps
            // the choice the same in either rotation.
            defaultDisplay.getRealSize(point);
            // Wide enough screens get cascading submenus, others a single list
            if (Math.min(point.x, point.y) >= this.context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                popup = new CascadingPopup(this.context, this.mAnchorView, this.defStyleAttr, this.defStyleRes, this.overlapAnchor);
            } else {
                popup = new StandardPopup(this.defStyleAttr, this.defStyleRes, this.context, this.mAnchorView, this.menu, this.overlapAnchor);
            }
            // The cascading popup gets no menu in its constructor, so addMenu is what fills both
            // kinds.
            popup.addMenu(this.menu);
            popup.setOnDismissListener(this.forwardingListener);
            popup.setAnchorView(this.mAnchorView);
            popup.setCallback(this.presenterCallback);
            popup.setForceShowIcon(this.forceShowIcon);
            popup.setGravity(this.gravity);
            this.mPopup = popup;
        }
        return this.mPopup;
    }

    public final boolean isShowing() {
        ShowablePopup popup = this.mPopup;
        // False before the first show and after dismiss, since no popup is held then.
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        // Clearing mPopup makes the next getPopup build a new popup from the current field values.
        this.mPopup = null;
        PopupWindow.OnDismissListener onDismissListener = this.listener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void show(int x, int y, boolean useOffsets, boolean showTitle) {
        BasePopup popup = getPopup();
        popup.setShowTitle(showTitle);
        if (useOffsets) {
            // Right-aligned gravity: offset is measured from the anchor's right edge
            if ((Gravity.getAbsoluteGravity(this.gravity, this.mAnchorView.getLayoutDirection()) & 7) == 5) {
                x -= this.mAnchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Epicenter of a 48dp square around the touch point
            int halfSize = (int) ((48.0f * this.context.getResources().getDisplayMetrics().density) / 2.0f);
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.show();
    }

    

}
