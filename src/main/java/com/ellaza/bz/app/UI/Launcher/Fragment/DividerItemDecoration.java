/*
 * Sets the gap around each item in getItemOffsets and paints those gaps in onDraw with the
 * constructor's colour. Grid spacing applies when mode is GRID or the manager is a grid kind.
 * Otherwise a linear manager's orientation puts the gap to the right of each item or below it. The
 * gap is converted from dp to px once, in the constructor. onDraw paints nothing when the colour
 * is fully transparent or the gap is zero.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * RecyclerView 的间隔：列表（mode 0/1）在相邻两项之间留 space dp；表格（mode 2）在列之间和行之间都留
 * space dp（各列宽度相等）。列表的方向、表格的列数取自 RecyclerView 的 LayoutManager。
 * 间隔用 color 填充（透明色则只留空白）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int GRID = 2;

    private final int mode;
    private final int space;
    private final Paint paint;

    public DividerItemDecoration(Context context, int mode, int spaceDp, int color) {
        this.mode = mode;
        this.space = ScreenUtil.dip2px(context, spaceDp);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Grid managers switch to grid spacing whatever mode says; mode GRID alone forces it for other
     * managers.
     */
    private boolean isGrid(RecyclerView parent) {
        return mode == GRID || parent.getLayoutManager() instanceof GridLayoutManager
                || parent.getLayoutManager() instanceof StaggeredGridLayoutManager;
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        // A non-grid manager used with mode GRID is treated as a single column.
        return 1;
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed or animated out have no adapter position and get no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The count comes from state, so the last item gets no trailing gap.
        int count = state.getItemCount();
        // Tested before isHorizontal because GridLayoutManager extends LinearLayoutManager; a
        // horizontal grid would otherwise get list spacing.
        if (isGrid(parent)) {
            int spanCount = spanCount(parent);
            // Default column and first-row guess from the position, replaced below for grid
            // managers with uneven span sizes.
            int column = position % spanCount;
            boolean firstRow = position < spanCount;
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) lm).getSpanSizeLookup();
                column = lookup.getSpanIndex(position, spanCount);
                firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0;
                if (lookup.getSpanSize(position) >= spanCount) {
                    // 占满一行的项（头部、加载更多）不留列间隔
                    outRect.set(0, position > 0 ? space : 0, 0, 0);
                    return;
                }
            } else if (lm instanceof StaggeredGridLayoutManager) {
                // Staggered items take their column from their own layout params, because
                // positions do not map to columns there; firstRow keeps the position-based guess.
                column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            }
            // 每列左右间隔之和相同，列宽相等
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = firstRow ? 0 : space;
        } else if (isHorizontal(parent)) {
            // Horizontal list: gap on the right of every item but the last.
            outRect.set(0, 0, position < count - 1 ? space : 0, 0);
        } else {
            outRect.set(0, 0, 0, position < count - 1 ? space : 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A transparent paint or zero gap leaves the gaps blank, so nothing is drawn.
        if (Color.alpha(paint.getColor()) == 0 || space == 0) {
            return;
        }
        boolean grid = isGrid(parent);
        boolean horizontal = isHorizontal(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Vertical lists and grids get a bar under each child, starting at its bottom margin.
            if (grid || !horizontal) {
                // 下方的横向间隔
                int left = child.getLeft() - lp.leftMargin;
                // In a grid the bar runs one gap further right, so it also fills the crossing with
                // the vertical gap.
                int right = child.getRight() + lp.rightMargin + (grid ? space : 0);
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(left, top, right, top + space, paint);
            }
            // Horizontal lists and grids get a bar to the right of each child, as tall as the
            // child with its margins.
            if (grid || horizontal) {
                // 右侧的竖向间隔
                int top = child.getTop() - lp.topMargin;
                int bottom = child.getBottom() + lp.bottomMargin;
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, top, left + space, bottom, paint);
            }
        }
    }
}
