/*
 * Shows the first 20 entries of a bundled JSON image list in a five-column grid. A tap stores its
 * grid position and calls showAdForItem. applyPendingAction later opens the preview at that
 * position over the same slice and resets the position to -1, the value that means nothing is
 * pending.
 */
package com.galtano.manufacture.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtano.manufacture.R;
import com.galtano.manufacture.ad.AdFragment;
import com.galtano.manufacture.adapter.WallPaperAdapter;
import com.galtano.manufacture.entity.GridSpaceItemDecoration;
import com.galtano.manufacture.entity.ImgBean;
import com.galtano.manufacture.util.AssetUtils;
import com.galtano.manufacture.util.ImagePreviewUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment2 extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    private List<String> imageUrls = new ArrayList<>();
    private WallPaperAdapter wallPaperAdapter;
    private int selectedPosition = -1;

    @Override
    protected void initData() {
        // The list needs at least 20 entries, or subList below throws IndexOutOfBoundsException.
        List<ImgBean> imgBeans = AssetUtils.readImgBeans(requireContext(), "头像/情侣.json");
        for (ImgBean imgBean : imgBeans) {
            imageUrls.add(imgBean.sourceUrl);
        }

        list1.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The slice starts at 0, so grid position p is simply imageUrls index p; position 7 is
        // entry 7.
        wallPaperAdapter = new WallPaperAdapter(imageUrls.subList(0, 20));
        list1.addItemDecoration(new GridSpaceItemDecoration(5, 12, 9));
        list1.setAdapter(wallPaperAdapter);
        wallPaperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                showAdForItem(position);
            }
        });
    }

    @Override
    protected void applyPendingAction() {
        list1.post(new Runnable() {
            @Override
            public void run() {
                // Skips the preview when no tap is pending, so an ad finishing without a tap opens
                // nothing.
                if (selectedPosition != -1) {
                    // 使用 ImagePreviewUtils 处理图片预览逻辑
                    ImagePreviewUtils.showPreview(context, selectedPosition, imageUrls.subList(0, 20), (status) -> {
                        return null;
                    });
                    // 重置选择位置
                    selectedPosition = -1;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Uses the same fragment_share layout as the other grid fragments, which is why each one
        // binds a list1 view.
        return R.layout.fragment_share;
    }
}
