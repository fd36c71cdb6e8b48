/*
 * Shows a five-column grid of twenty avatar images from one asset JSON, and previews the tapped
 * image full screen once a video ad has run and storage permission is granted. init copies every
 * sourceUrl into imgList and gives entries 40 to 59 to the adapter. A tap stores its position in
 * clickPos and calls showVideoAd. The fragmentAdClose override then reads clickPos, so a tap has
 * to come before that hook for the preview to open, and both permission outcomes reset clickPos to
 * -1.
 */
package com.aldarex.wialdf.fthree.fragment;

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

public class ShareFragment3 extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;

    private WallPaperAdapter adapter1;
    /**
     * Position inside the twenty-item slice, or -1 when no tap is pending; the -1 check in
     * fragmentAdClose depends on this sentinel.
     */
    private int clickPos = -1;
    private List<String> imgList = new ArrayList<>();


    @Override
    protected void init() {
        // The asset must yield at least 60 entries, or subList(40, 60) below throws
        // IndexOutOfBoundsException.
        List<ImgBean> jingTaiList = DataUtil.getJingtaiBizhiFromAssets(requireContext(), "头像/个性.json");
        for (ImgBean imgBean : jingTaiList) {
            imgList.add(imgBean.sourceUrl);
        }
        list1.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Adapter position p maps to imgList index 40 + p: tapping the third cell gives position
        // 2, and the preview opens at imgList entry 42 because it uses the same slice.
        adapter1 = new WallPaperAdapter(imgList.subList(40, 60));
        list1.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(getContext(), 12), QMUIDisplayHelper.dp2px(getContext(), 9)));
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                clickPos = position;
                //弹出广告
                showVideoAd();
            }
        });
    }

    @Override
    protected void fragmentAdClose() {
        // Posting defers the check to the view's message queue, so it runs after the work that
        // called the hook has finished.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (clickPos != -1) {
                    MyPermissionsUtils.requestPermissionsTurn(mActivity, "需要存储权限，用于图片，文件的获取和保存，实现功能", new MyPermissionsUtils.HavePermissionListener() {
                        @Override
                        public void havePermission() {
                            //预览
                            ImagePreview.getInstance()
                                    .setContext(requireContext())
                                    .setIndex(clickPos)
                                    .setImageList(imgList.subList(40, 60))
                                    .setShowCloseButton(true)
                                    .setShowDownButton(true)
                                    .start();
                            // Clearing the position means a later call of the hook without a new
                            // tap opens nothing.
                            clickPos = -1;
                        }

                        @Override
                        public void noPermission() {
                            clickPos = -1;
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }



}
