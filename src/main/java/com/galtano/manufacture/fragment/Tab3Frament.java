/*
 * Shows a 2-column grid of editor templates and opens PictureEditorActivity for a tapped template
 * or for the diy and start views. As in the other tabs, a tap only records what was chosen and
 * calls an ad method of the base class. handlePendingAction then reads the recorded field on the
 * UI thread, starts the editor with a type and a checkPos extra, and resets all pending fields.
 */
package com.galtano.manufacture.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtano.manufacture.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.galtano.manufacture.activity.PictureEditorActivity;
import com.galtano.manufacture.ad.AdFragment;
import com.galtano.manufacture.adapter.Tab3Adapter;
import com.galtano.manufacture.entity.GridSpaceItemDecoration;
import com.galtano.manufacture.entity.MemeModel;
import com.galtano.manufacture.util.ImagePreviewUtils;
import com.galtano.manufacture.util.EditorResources;

/**
 * 表情包
 */
public class Tab3Frament extends AdFragment {

    @BindView(R.id.list2)
    RecyclerView list2;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private Tab3Adapter gridAdapter;

    private Intent launchIntent;

    /**
     * A value of -1 means nothing pending; pendingItemPos holds the adapter position of a tapped
     * template.
     */
    private int pendingPosition = -1, pendingViewId = -1, pendingItemPos = -1;

    @Override
    protected void initView() {
        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list2.addItemDecoration(new GridSpaceItemDecoration(2, 14, 12));
        // Built once from the template list; this tab sets no empty view and does not reload on
        // resume.
        gridAdapter = new Tab3Adapter(EditorResources.getTemplates());
        list2.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the position is kept, and the editor is opened later from
                // handlePendingAction.
                pendingItemPos = position;
                showItemAd(position);
            }
        });
        //Init:下拉刷新
        ClassicsHeader header = new ClassicsHeader(mActivity);
        header.setSpinnerStyle(SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.black);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the pull at once without changing the grid.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void handlePendingAction() {
        // Runs on the UI thread's queue. Branch order is position, view id, then template, so one
        // action runs per call, and each branch clears all three fields before the next tap.
        list2.post(new Runnable() {
            @Override
            public void run() {
                if (pendingPosition != -1) {
                    ImagePreviewUtils.previewImages(mContext, pendingPosition, MemeModel.getDatas5(), status -> null);
                    pendingPosition = -1;
                    pendingViewId = -1;
                    pendingItemPos = -1;
                } else if (pendingViewId != -1) {
                    // Both button ids open the editor with type 2 and the same fixed checkPos
                    // value.
                    if (pendingViewId == R.id.diy || pendingViewId == R.id.start) {
                        launchIntent = new Intent(getContext(), PictureEditorActivity.class);
                        launchIntent.putExtra("type", 2);
                        launchIntent.putExtra("checkPos", 19);
                        startActivity(launchIntent);
                    }
                    pendingPosition = -1;
                    pendingViewId = -1;
                    pendingItemPos = -1;
                } else if (pendingItemPos != -1) { //recyclerView item
                    // Type 3 passes the tapped position as checkPos; for example, tapping the
                    // third template sends 2.
                    launchIntent = new Intent(getContext(), PictureEditorActivity.class);
                    launchIntent.putExtra("type", 3);
                    launchIntent.putExtra("checkPos", pendingItemPos);
                    startActivity(launchIntent);
                    pendingPosition = -1;
                    pendingViewId = -1;
                    pendingItemPos = -1;
                }
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Reached from both the diy and the start views, which are told apart later by the stored
        // id.
        pendingViewId = view.getId();
        showClickAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }
}
