/*
 * Base for list adapters that mark one row as checked. Subclasses read checkedPosition in convert,
 * and setCheckedPosition moves the mark by redrawing only the old row and the new row.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T,VH extends BaseViewHolder> extends BaseQuickAdapter<T,VH > {

    /**
     * Index of the checked row; as an int field it starts at 0 unless a subclass sets it.
     */
    protected int checkedPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 设置当前选择位置
     * @param position
     * @return 返回为false则执行无效
     */
    public boolean setCheckedPosition(int position){
        if (checkedPosition == position) return false;
        // Rejects positions past the last row, e.g. 5 when there are 5 items; negative positions
        // pass this check.
        if (position > getItemCount() -1 ) return false;
        int last = checkedPosition;
        checkedPosition = position;
        // Both rows are redrawn so the old one clears its mark and the new one shows it.
        notifyItemChanged(last);
        notifyItemChanged(checkedPosition);
        return true;
    }
}
