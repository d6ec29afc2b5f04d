/*
 * Makes RecyclerView rows swipeable left or right but never draggable, and paints a colored
 * background and an icon behind a row while it moves. A finished swipe passes the row's view
 * holder to the supplied action. Drawing sizes the icon from intrinsic dimensions cached at
 * construction, centers it vertically and insets it from the exposed edge by the same gap.
 */
package app.ui.swipe;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IconSwipeCallback
  extends ItemTouchHelper.SimpleCallback {

	public final Drawable icon;
	public final ColorDrawable background;
	public final Function1<RecyclerView.ViewHolder, Unit> swipeAction;

	public final int iconHeight;
	public final int iconWidth;

	public IconSwipeCallback (final Drawable icon, final ColorDrawable background, final Function1<? super RecyclerView.ViewHolder, Unit> action) {
		// Zero drag flags disable moving, and both horizontal directions are enabled for swiping.
		super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
		this.icon = icon;
		this.background = background;
		this.swipeAction = (Function1<RecyclerView.ViewHolder, Unit>) action;

		assert null != icon;
		// The icon size is read once here, so later changes to the drawable's intrinsic size are
		// not picked up.
		this.iconHeight = this.icon.getIntrinsicHeight();
		this.iconWidth = this.icon.getIntrinsicWidth();
	}

	@Override
	public boolean onMove (RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public void onSwiped (RecyclerView.ViewHolder viewHolder, int direction) {
		this.swipeAction.invoke(viewHolder);
	}

	@Override
	public void onChildDraw (
	  Canvas c,
	  RecyclerView recyclerView,
	  RecyclerView.ViewHolder viewHolder,
	  float dX,
	  float dY,
	  int actionState,
	  boolean isCurrentlyActive) {
		View itemView = viewHolder.itemView;

		// the -ve space available while swiping
		int negativeSpace = (itemView.getHeight() - this.iconHeight) / 2; // margin on the icon, also the amount of -ve space content on either side of the view

		// For a 100 px row at top 200 with a 24 px icon, iconTop is 238 and iconBottom 262.
		int iconTop = itemView.getTop() + ((itemView.getHeight() - this.iconHeight) / 2);
		int iconBottom = iconTop + this.iconHeight;

		if (dX > 0) { // swipe right
			int iconLeft = itemView.getLeft() + negativeSpace;
			int iconRight = iconLeft + this.iconWidth;

			if (null != this.icon) {
				this.icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
			}

			// The background grows from the left edge by the distance already swiped.
			this.background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX, itemView.getBottom());
		} else if (dX < 0) { // swipe left
			int iconRight = itemView.getRight() - negativeSpace;
			int iconLeft = iconRight - this.iconWidth;

			if (null != this.icon) {
				icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
			}

			// dX is negative here, so the background spans from the swiped-off point to the right
			// edge.
			this.background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
		} else { // view is unSwiped
			// Empty bounds keep a row at rest from showing any background or icon.
			this.background.setBounds(0, 0, 0, 0);
			if (null != this.icon) {
				this.icon.setBounds(0, 0, 0, 0);
			}
		}

		this.background.draw(c);

		if (null != this.icon) {
			this.icon.draw(c);
		}

		// Called after painting so the default behavior still translates the item by dX and dY
		// over the drawn background.
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	}

}
