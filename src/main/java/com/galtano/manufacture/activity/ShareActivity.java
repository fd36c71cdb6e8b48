package com.galtano.manufacture.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtano.manufacture.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.galtano.manufacture.ad.AdActivity;
import com.galtano.manufacture.adapter.AlbumAdapter;
import com.galtano.manufacture.adapter.MoreAdapter;
import com.galtano.manufacture.adapter.Tab2Adapter2;
import com.galtano.manufacture.adapter.Tab2Adapter3;
import com.galtano.manufacture.entity.ElectronicAlbumModel;
import com.galtano.manufacture.entity.GridSpaceItemDecoration;
import com.galtano.manufacture.entity.ImgBean;
import com.galtano.manufacture.entity.MemeModel;
import com.galtano.manufacture.entity.MyModel;
import com.galtano.manufacture.util.AssetUtils;
import com.galtano.manufacture.util.ImagePreviewUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Which grid is shown depends on the "type" extra read in init; the adapters not chosen are
 * created but never attached.
 */
public class ShareActivity extends AdActivity {
    private AlbumAdapter albumAdapter;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private List<ElectronicAlbumModel> electronicAlbums;
    private MoreAdapter moreAdapter;
    private Tab2Adapter2 memeAdapter;
    private Tab2Adapter3 myModelAdapter;
    private List<MyModel> myModels;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private List<String> memeUrls = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    /**
     * -1 means no album is waiting. The hook resets it after each run, so a hook call without a
     * tap starts nothing.
     */
    int selectedPosition = -1;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void playSelectedAlbum() {
        super.playSelectedAlbum();

        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedPosition != -1) {
                    SimplePlayer.launcher.start(mContext, albumAdapter.getItem(selectedPosition).getName(), albumAdapter.getItem(selectedPosition).getPath());
                }
                selectedPosition = -1;
            }
        });
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));

        // The asset list is read for every type; type 1 uses entries 100 to 189, so the list needs
        // at least 190 items or subList throws.
        for (ImgBean imgBean : AssetUtils.loadImgBeans(this.mContext, "静态壁纸/热门.json")) {
            this.imageUrls.add(imgBean.sourceUrl);
        }
        this.list1.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        this.list1.addItemDecoration(new GridSpaceItemDecoration(3, 10, 10));
        // Missing extras give 0. Types other than 1, 3, 4 and 5 attach no adapter and set up only
        // the refresh header.
        int type = getIntent().getIntExtra("type", 0);
        moreAdapter = new MoreAdapter(null);
        memeAdapter = new Tab2Adapter2(null);
        myModelAdapter = new Tab2Adapter3(null);
        albumAdapter = new AlbumAdapter(null);
        if (type == 1) {
            topBar.setTitle("更多");
            // subList(100, 190) gives 90 items. The preview gets the same range, so a tapped grid
            // position lines up with the preview position.
            moreAdapter.addData(imageUrls.subList(100, 190));
            list1.setAdapter(moreAdapter);
            moreAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    ImagePreviewUtils.preview(mContext, position, imageUrls.subList(100, 190), status -> {
                        return null;
                    });
                }
            });
        } else if (type != 3) {
            if (type != 4) {
                if (type == 5) {
                    topBar.setTitle("电子相册");
                    // "id desc" puts the newest saved albums first; the empty label is shown only
                    // when the query returns nothing.
                    this.electronicAlbums = LitePal.order("id desc").find(ElectronicAlbumModel.class);
                    if (this.electronicAlbums.size() > 0) {
                        this.tv_empty.setVisibility(View.GONE);
                    } else {
                        this.tv_empty.setVisibility(View.VISIBLE);
                    }
                    albumAdapter.addData(this.electronicAlbums);
                    this.list1.setAdapter(albumAdapter);
                    albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Playback starts once the ad has been shown
                            selectedPosition = position;
                            showAd();
                        }
                    });
                }
            } else {
                topBar.setTitle("我的头像");
                // Saved avatars are also newest first, and each tap previews only the tapped
                // item's image.
                this.myModels = LitePal.order("id desc").find(MyModel.class);
                if (this.myModels.size() > 0) {
                    this.tv_empty.setVisibility(View.GONE);
                } else {
                    this.tv_empty.setVisibility(View.VISIBLE);
                }
                myModelAdapter.addData(this.myModels);
                this.list1.setAdapter(myModelAdapter);
                myModelAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        ImagePreviewUtils.previewImage(mContext, myModels.get(position).getImg(), false, status -> {
                            return null;
                        });
                    }
                });
            }
        } else {
            topBar.setTitle("更多头像");
            // This list comes from MemeModel and not from the database, so the empty label stays
            // hidden.
            this.tv_empty.setVisibility(View.GONE);
            this.memeUrls = MemeModel.getDatas4();
            memeAdapter.addData(this.memeUrls);
            list1.setAdapter(memeAdapter);
            memeAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    ImagePreviewUtils.preview(mContext, position, memeUrls, status -> {
                        return null;
                    });
                }
            });
        }
        ClassicsHeader classicsHeader = new ClassicsHeader(this.mContext);
        classicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        this.smartRefreshLayout.setRefreshHeader(classicsHeader);
        this.smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.white);
        // Refreshing finishes at once and reloads nothing, so the header only gives pull feedback.
        this.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }
}
