/*
 * Shows the first twenty images of a second asset list in a five-column grid that uses the same
 * layout as ShareFragment. Tapping a cell saves its position in clickPos and calls showVideoAd.
 * When fragmentAdClose runs, it requests WRITE_EXTERNAL_STORAGE and, if permission is granted,
 * previews those twenty URLs starting from the saved position. clickPos is set back to -1 on both
 * the granted and the refused path.
 */
package com.aldarex.wialdf.fthree.fragment;

import android.Manifest;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldarex.wialdf.fthree.R;
import com.aldarex.wialdf.fthree.ad.AdFragment;
import com.aldarex.wialdf.fthree.adapter.WallPaperAdapter;
import com.aldarex.wialdf.fthree.decoration.GridSpaceItemDecoration;
import com.aldarex.wialdf.fthree.entity.ImgBean;
import com.aldarex.wialdf.fthree.util.DataUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment2 extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;

    private WallPaperAdapter adapter1;
    /**
     * Grid position waiting for preview; -1 means no tap is pending.
     */
    private int clickPos = -1;

    private List<String> imgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void init() {
        // Needs at least 20 entries, or subList(0, 20) below throws IndexOutOfBoundsException.
        List<ImgBean> imgBanList = DataUtil.getJingtaiBizhiFromAssets(requireContext(), "头像/情侣.json");
        for (ImgBean bean : imgBanList) {
            imgList.add(bean.sourceUrl);
        }

        list1.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // This range starts at 0, so a cell's position equals its index in imgList; tapping the
        // sixth cell opens imgList.get(5).
        adapter1 = new WallPaperAdapter(imgList.subList(0, 20));
        // Both gaps are given in dp and converted to pixels for the current screen.
        list1.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(getContext(), 12), QMUIDisplayHelper.dp2px(getContext(), 9)));
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                clickPos = position;
                showVideoAd();
            }
        });

    }


    @Override
    protected void fragmentAdClose() {
        // Posting runs the permission request on a later pass of the UI message queue.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // Skips everything when no grid tap is waiting.
                if (clickPos != -1) {
                    MyPermissionsUtils.requestPermissionsTurn(mActivity, "需要存储权限，用于图片，文件的获取和保存，实现功能", new MyPermissionsUtils.HavePermissionListener() {
                        @Override
                        public void havePermission() {
                            ImagePreview.getInstance()
                                    .setContext(requireContext())
                                    .setIndex(clickPos)
                                    .setImageList(imgList.subList(0, 20))
                                    .setShowCloseButton(true)//关闭按钮
                                    .setShowDownButton(true)//下载按钮
                                    .start();
                            clickPos = -1;

                        }

                        @Override
                        public void noPermission() {
                            // Clearing here as well means a refusal does not leave a preview
                            // pending for the next fragmentAdClose.
                            clickPos = -1;

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
    }


}
