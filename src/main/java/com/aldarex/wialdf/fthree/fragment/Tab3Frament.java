/*
 * Shows a two-column grid of icons with pull-to-refresh, plus two buttons, and opens a follow-up
 * screen only after a video ad closes. A tap on a grid item or a button records what was tapped in
 * one of three position fields and calls showVideoAd. fragmentAdClose then reads those fields in a
 * fixed order (imgPos, clickPos, checkPos) and opens an image preview or PictureEditorActivity.
 * Each branch then resets all three fields to -1, meaning nothing is pending.
 */
package com.aldarex.wialdf.fthree.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldarex.wialdf.fthree.R;
import com.aldarex.wialdf.fthree.activity.PictureEditorActivity;
import com.aldarex.wialdf.fthree.ad.AdFragment;
import com.aldarex.wialdf.fthree.adapter.Tab3Adapter;
import com.aldarex.wialdf.fthree.decoration.GridSpaceItemDecoration;
import com.aldarex.wialdf.fthree.entity.MemeModel;
import com.aldarex.wialdf.fthree.util.ThisUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.list2)
    RecyclerView list2;

    private Intent intent;
    /**
     * Index into MemeModel.getDatas5() at which an image preview opens; -1 means no preview is
     * pending, and it is checked before the other two fields.
     */
    private int imgPos = -1;
    /**
     * View id of the tapped button (R.id.diy or R.id.start); -1 means no button tap is pending.
     */
    private int clickPos = -1;
    /**
     * Adapter position of the tapped grid item, passed on as the "checkPos" extra; -1 means no
     * grid tap is pending.
     */
    private int checkPos = -1;
    private List<Integer> data;
    private Tab3Adapter adapter2;
    private String item;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.diy, R.id.start})
    public void onClick(View view) {
        // The view id is stored rather than acted on, so the navigation waits until
        // fragmentAdClose runs.
        clickPos = view.getId();
        showVideoAd();
    }

    @Override
    protected void init() {

        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The first argument, 2, matches the GridLayoutManager span count; the 14dp and 12dp
        // spacings are converted to pixels for the current screen density.
        list2.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 14), QMUIDisplayHelper.dp2px(getContext(), 12)));
        adapter2 = new Tab3Adapter(ThisUtils.getIcon());
        list2.setAdapter(adapter2);

        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // i is the adapter position, for example 0 for the first icon, and is later sent
                // to the editor unchanged.
                checkPos = i;
                showVideoAd();
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.black);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh is finished at once and no data is reloaded, so pulling only plays
                // the header animation.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void fragmentAdClose() {
        // post queues the work on the list's message queue, so it runs after the current callback
        // has returned.
        list2.post(new Runnable() {
            @Override
            public void run() {
                // The branches are exclusive and checked in this order, so if several fields were
                // set, only the highest-priority action runs.
                if (imgPos != -1) {
                    //进入图片预览
                    MyPermissionsUtils.requestPermissionsTurn(mActivity,
                            "需要存储权限，用于图片，文件的获取和保存，实现功能",
                            new MyPermissionsUtils.HavePermissionListener() {
                                @Override
                                public void havePermission() {
                                    // The preview opens at imgPos within MemeModel.getDatas5(),
                                    // with close and download buttons shown.
                                    ImagePreview.getInstance()
                                            //上下文
                                            .setContext(requireContext())
                                            //设置从第几张开始看（索引从0开始）
                                            .setIndex(imgPos)
                                            //设置图片列表
                                            .setImageList(MemeModel.getDatas5())
                                            //显示关闭按钮
                                            .setShowCloseButton(true)
                                            //显示下载按钮
                                            .setShowDownButton(true)
                                            //开启预览
                                            .start();

                                    // The reset happens inside the callback because the permission
                                    // result can arrive later; noPermission resets too, so a
                                    // denial leaves no stale selection.
                                    imgPos = -1;
                                    clickPos = -1;
                                    checkPos = -1;
                                }

                                @Override
                                public void noPermission() {
                                    imgPos = -1;
                                    clickPos = -1;
                                    checkPos = -1;
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else if (clickPos != -1) {
                    switch (clickPos) {
                        case R.id.diy:
                        case R.id.start:
                            // Both buttons open the same editor with type 2 and a fixed checkPos
                            // of 19, whichever button was tapped.
                            intent = new Intent(getContext(), PictureEditorActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("checkPos", 19);
                            startActivity(intent);
                            break;
                    }
                    imgPos = -1;
                    clickPos = -1;
                    checkPos = -1;

                } else if (checkPos != -1) {
                    //进入选中图片编缉页面
                    intent = new Intent(getContext(), PictureEditorActivity.class);
                    // Type 3 tells the editor to open the grid item chosen by the user; its
                    // position is sent as checkPos.
                    intent.putExtra("type", 3);
                    intent.putExtra("checkPos", checkPos);
                    startActivity(intent);
                    imgPos = -1;
                    clickPos = -1;
                    checkPos = -1;
                }
            }
        });
    }

}
