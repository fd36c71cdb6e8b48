/*
 * Builds a home screen from a wallpaper list read from assets. Entries 6 to 49 fill one horizontal
 * list and 50 to 99 fill another, and entry 5 fills a featured image and title. Two buttons either
 * save that image or open ShareActivity. A tap does no work itself: it records what was asked for
 * in imgPos or clickPos (plus the tapped sublist in data) and calls showVideoAd. fragmentAdClose
 * later reads those markers, gets storage permission where needed, and opens a preview, saves the
 * image or starts ShareActivity. Each finished or refused action sets both markers back to -1, so
 * a later fragmentAdClose with nothing pending does nothing.
 */
package com.aldarex.wialdf.fthree.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.XXPermissions;
import com.aldarex.wialdf.fthree.R;
import com.aldarex.wialdf.fthree.activity.ShareActivity;
import com.aldarex.wialdf.fthree.ad.AdFragment;
import com.aldarex.wialdf.fthree.adapter.HomeAdapter;
import com.aldarex.wialdf.fthree.entity.ImgBean;
import com.aldarex.wialdf.fthree.util.DataUtil;
import com.aldarex.wialdf.fthree.util.ImageUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFrament extends AdFragment {
    /**
     * Position tapped in whichever horizontal list was used last, or -1 when no preview is
     * pending; fragmentAdClose checks it before clickPos.
     */
    private int imgPos = -1;
    /**
     * View id of the tapped button (R.id.more or R.id.load), or -1 when no button action is
     * pending.
     */
    private int clickPos = -1;
    private Intent intent;
    /**
     * Sublist that the pending preview indexes into; both item handlers set it together with
     * imgPos so the position and the list match.
     */
    private List<String> data;

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private HomeAdapter adapter1;
    private HomeAdapter adapter2;

    /**
     * Source URLs in asset order. The adapters and data hold subList views of it, so its size must
     * not change after init or those views become invalid.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void init() {
        // Needs at least 100 entries: subList(50, 100) below throws IndexOutOfBoundsException for
        // a shorter list, and get(5) needs at least six.
        List<ImgBean> imgBanList = DataUtil.getJingtaiBizhiFromAssets(requireContext(),"静态壁纸/热门.json");
        for (ImgBean bean : imgBanList) {
            imgList.add(bean.sourceUrl);
        }

        list1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Indexes 6 to 49, which is 44 items; index 5 is left out here and shown separately as the
        // featured image.
        adapter1 = new HomeAdapter(imgList.subList(6, 50));
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position counts from the start of the sublist, so tapping the third item
                // gives 2 and the preview later opens at imgList.get(8).
                imgPos = position;
                data = imgList.subList(6, 50);
                showVideoAd();

            }
        });

        ImgBean bean = imgBanList.get(5);
        title.setText(bean.source);
        Glide.with(getContext())
                .load(imgList.get(5))
                .into(img);

        list2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter2 = new HomeAdapter(imgList.subList(50, 100));
        list2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same mapping for the second list: position 2 here is imgList.get(52).
                imgPos = position;
                data = imgList.subList(50, 100);
                showVideoAd();
            }
        });


        //设置 Header 为 经典 样式
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setSpinnerStyle(SpinnerStyle.Scale));
        //设置 Header 主题颜色
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.white);
        // Ends the refresh at once without reloading anything, so pulling only shows the header
        // animation.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Only records which button was pressed; the work happens in fragmentAdClose.
     */
    @OnClick({R.id.more, R.id.load})
    public void onClick(View view) {
        clickPos = view.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posting runs the work on a later pass of the UI message queue rather than inside the
        // current call.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // If both markers are set, the pending preview is handled and the button action is
                // dropped, because both are reset afterwards.
                if (imgPos != -1) {
                    MyPermissionsUtils.requestPermissionsTurn(mActivity, "需要存储权限，用于图片，文件的获取和保存，实现功能", new MyPermissionsUtils.HavePermissionListener() {
                        @Override
                        public void havePermission() {
                            ImagePreview.getInstance()
                                    .setContext(requireContext())
                                    .setIndex(imgPos)
                                    .setImageList(data)
                                    .setShowCloseButton(true)//关闭按钮
                                    .setShowDownButton(true)//下载按钮
                                    .start();
                            // Reset after starting the preview so the next fragmentAdClose does
                            // not open it again.
                            imgPos = -1;
                            clickPos = -1;
                        }

                        @Override
                        public void noPermission() {
                            imgPos = -1;
                            clickPos = -1;
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else if (clickPos != -1) {
                    switch (clickPos) {
                        case R.id.load:
                            // Saves directly when either storage permission is already held;
                            // WRITE_EXTERNAL_STORAGE is requested only when both are missing.
                            if (!XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE) && !XXPermissions.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                MyPermissionsUtils.requestPermissionsTurn(mActivity, "需要存储权限，用于保存下载的图片", new MyPermissionsUtils.HavePermissionListener() {
                                    @Override
                                    public void havePermission() {
                                        loadImg();
                                        imgPos = -1;
                                        clickPos = -1;
                                    }

                                    @Override
                                    public void noPermission() {
                                        imgPos = -1;
                                        clickPos = -1;
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            } else {
                                loadImg();
                                imgPos = -1;
                                clickPos = -1;
                            }
                            break;
                        case R.id.more:
                            intent = new Intent(getContext(), ShareActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            imgPos = -1;
                            clickPos = -1;
                            break;
                    }
                }
            }
        });
    }


    /**
     * Saves what the featured image view currently shows as rendered, not the file behind
     * imgList.get(5); if the capture returns null, the failure toast is shown and nothing is
     * saved.
     */
    private void loadImg() {
        Bitmap bitmap = getViewBitmap(img);
        if (bitmap == null) {
            Toast.makeText(mActivity, "下载失败", Toast.LENGTH_LONG).show();
            return;
        }
        ImageUtils.saveBitmapJPG(mActivity, bitmap);
        Toast.makeText(mActivity, "下载成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Renders the view through its drawing cache and returns a separate copy. The cache flag and
     * background colour are restored on both the null path and the success path.
     */
    private Bitmap getViewBitmap(View view) {
        // Clearing focus and the pressed state keeps those highlights out of the capture.
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // A background colour of 0 leaves the cache transparent rather than filled with a colour.
        view.setDrawingCacheBackgroundColor(0);
        // A cache built under a non-zero background colour is out of date, so it is dropped and
        // built again.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return null;
        }
        // Copies the cache bitmap because destroyDrawingCache below releases the bitmap the view
        // owns.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

}
