/*
 * Home screen fragment that loads image entries from a bundled JSON asset. It shows entry 5 as a
 * featured image with its source as the title, and later entries in two horizontal carousels. Taps
 * and the two buttons never act directly: they record the request in pendingPosition or
 * pendingViewId and then call showAdForItem or showAd. applyPendingAction later reads that state
 * to open the preview, save the featured image or open ShareActivity. A pending position wins over
 * a pending button, and each handled branch resets both fields to -1, either directly or in a
 * permission callback.
 */
package com.galtano.manufacture.fragment;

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

import com.bumptech.glide.Glide;
import com.galtano.manufacture.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.doris.media.picker.utils.permission.MyPermissionsUtils;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.galtano.manufacture.activity.ShareActivity;
import com.galtano.manufacture.ad.AdFragment;
import com.galtano.manufacture.adapter.HomeAdapter;
import com.galtano.manufacture.entity.ImgBean;
import com.galtano.manufacture.util.AssetUtils;
import com.galtano.manufacture.util.BitmapUtils;
import com.galtano.manufacture.util.ImagePreviewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFrament extends AdFragment {

    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title)
    TextView title;

    /**
     * -1 means no item tap is pending; any other value is a position within selectedUrls, not
     * within imageUrls.
     */
    private int pendingPosition = -1;
    /**
     * -1 means no button click is pending; otherwise it holds R.id.more or R.id.load, as recorded
     * by onClick.
     */
    private int pendingViewId = -1;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * The carousel slice that pendingPosition indexes, so the preview gets the same list the
     * tapped adapter showed.
     */
    private List<String> selectedUrls;
    private HomeAdapter list1Adapter;
    private HomeAdapter list2Adapter;
    private Intent shareIntent;

    @Override
    protected void initData() {
        // The asset must yield at least 100 entries, because subList(50, 100) below throws
        // IndexOutOfBoundsException on a shorter list.
        List<ImgBean> imgBeans = AssetUtils.readImgBeans(requireContext(),"静态壁纸/热门.json");
        for (ImgBean imgBean : imgBeans) {
            imageUrls.add(imgBean.sourceUrl);
        }

        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Carousel one shows entries 6 to 49, so adapter position p is imageUrls index p + 6; for
        // example, position 0 is entry 6, just after the featured entry 5.
        list1Adapter = new HomeAdapter(imageUrls.subList(6, 50));
        list1.setAdapter(list1Adapter);
        list1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                pendingPosition = position;
                // Rebuilds the same 6..50 view the adapter uses, so selectedUrls.get(position) is
                // the tapped image.
                selectedUrls = imageUrls.subList(6, 50);
                showAdForItem(position);
            }
        });

        // Entry 5 supplies both this title and the featured image below, which saveImage later
        // captures.
        String indexTitle = imgBeans.get(5).source;
        title.setText(indexTitle);

        Glide.with(getContext())
                .load(imageUrls.get(5))
                .into(img);

        list2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Entries 50 to 99; position p maps to imageUrls index p + 50, so position 2 is entry 52.
        list2Adapter = new HomeAdapter(imageUrls.subList(50, 100));
        list2.setAdapter(list2Adapter);
        list2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                pendingPosition = position;
                selectedUrls = imageUrls.subList(50, 100);
                showAdForItem(position);

            }
        });

        ClassicsHeader header = new ClassicsHeader(context);
        header.setSpinnerStyle(SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        // The transparent primary colour sits behind the header and the white accent colours its
        // text and arrow.
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.white);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh at once and reloads nothing, so a pull only plays the header
                // animation.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void applyPendingAction() {
        // Queued through list1.post so the work runs on the main thread in a later message, not
        // inside the caller's stack.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // An item tap takes precedence, and because this branch clears both fields, a
                // button click recorded at the same time is dropped.
                if (pendingPosition != -1) {
                    // The position is relative to selectedUrls, which matches how the tapped
                    // carousel numbered its items.
                    ImagePreviewUtils.showPreview(activity, pendingPosition, selectedUrls, status -> {
                        if (status == 2) {
                            // 回调结果为 2 时重置待处理状态
                            pendingPosition = -1;
                            pendingViewId = -1;
                        }
                        return null;
                    });
                    // Cleared as soon as the preview is launched, not only on status 2, so the
                    // next ad does not reopen this preview.
                    pendingPosition = -1;
                    pendingViewId = -1;
                } else if (pendingViewId != -1) {
                    switch (pendingViewId) {
                        // Case for the view bound as downloadButton. Either storage permission is
                        // enough. Otherwise requestPermissionsTurn is called: its noPermission
                        // callback clears state without saving, and its havePermission callback
                        // saves first.
                        case R.id.load:
                            // 使用 XXPermissions 库
                            if (XXPermissions.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE") ||
                                    XXPermissions.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                saveImage();
                                pendingPosition = -1;
                                pendingViewId = -1;
                            } else {
                                MyPermissionsUtils.requestPermissionsTurn(context,
                                        "需要存储权限，用于保存下载的图片", new MyPermissionsUtils.HavePermissionListener() {
                                            @Override
                                            public void noPermission() {
                                                pendingPosition = -1;
                                                pendingViewId = -1;
                                            }

                                            @Override
                                            public void havePermission() {
                                                saveImage();
                                                pendingPosition = -1;
                                                pendingViewId = -1;
                                            }
                                        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                            }
                            break;
                        case R.id.more:
                            // Opens ShareActivity with extra type 1; nothing from the pending
                            // position is passed along.
                            shareIntent = new Intent(getContext(), ShareActivity.class);
                            shareIntent.putExtra("type", 1);
                            startActivity(shareIntent);
                            pendingPosition = -1;
                            pendingViewId = -1;
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.more, R.id.load})
    public void onClick(View view) {
        // 记录需要执行的操作
        pendingViewId = view.getId();
        // The save or share itself runs later, from applyPendingAction, which reads pendingViewId.
        showAd();
    }

    /**
     * Saves whatever img currently shows, which is the featured entry 5 image, never a carousel
     * item.
     */
    private void saveImage() {
        // 截图img组件显示的内容
        Bitmap bitmap = captureView(img);

        // 保存截图到本地; no path means nothing was written
        String path = BitmapUtils.saveBitmap(context, bitmap);

        // 显示保存结果的提示
        Toast.makeText(context, path == null ? "下载失败" : "下载成功", Toast.LENGTH_LONG).show();
    }

    /**
     * 截取指定View的内容为Bitmap
     */
    private Bitmap captureView(View onView) {
        // Focus and pressed state are cleared so that highlight states are not drawn into the
        // capture.
        onView.clearFocus();
        onView.setPressed(false);

        // getDrawingCache returns null while the view will not cache, so caching is enabled for
        // now and the old flag is saved for restoring.
        boolean willNotCache = onView.willNotCacheDrawing();
        onView.setWillNotCacheDrawing(false);

        int color = onView.getDrawingCacheBackgroundColor();
        // With a zero background colour the cache is drawn without a fill. A cache built earlier
        // under another colour is destroyed so that it gets rebuilt with zero.
        onView.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            onView.destroyDrawingCache();
        }
        onView.buildDrawingCache();

        Bitmap cacheBitmap = onView.getDrawingCache();
        // The cache can be null, for example when the view has no size or is too large; the
        // settings are restored before returning null.
        if (cacheBitmap == null) {
            onView.setWillNotCacheDrawing(willNotCache);
            onView.setDrawingCacheBackgroundColor(color);
            return null;
        }

        // Taken from the cache bitmap before destroyDrawingCache below releases the cache.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // 恢复原有的缓存设置
        onView.destroyDrawingCache();
        onView.setWillNotCacheDrawing(willNotCache);
        onView.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }
}
