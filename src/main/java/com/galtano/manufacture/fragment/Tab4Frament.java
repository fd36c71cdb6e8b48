/*
 * Lists saved electronic albums from LitePal in a 2-column grid, highest id first, and reloads
 * them on every resume. Tapping the diy or make view records its id and calls showFuncAd with the
 * same key that is logged when the album maker opens. Tapping an album records it and calls
 * showItemAd. handlePendingAction then, on the UI thread, opens MakeAlbumActivity for a recorded
 * button or plays the recorded album through SimplePlayer, and clears both fields.
 */
package com.galtano.manufacture.fragment;

import android.content.Context;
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
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.galtano.manufacture.activity.MakeAlbumActivity;
import com.galtano.manufacture.activity.PictureEditorActivity;
import com.galtano.manufacture.activity.SimplePlayer;
import com.galtano.manufacture.ad.AdFragment;
import com.galtano.manufacture.adapter.AlbumAdapter;
import com.galtano.manufacture.entity.ElectronicAlbumModel;
import com.galtano.manufacture.entity.GridSpaceItemDecoration;
import com.galtano.manufacture.util.AppInitializer;

import java.util.List;

import org.litepal.LitePal;

/**
 * 电子相册
 */
public class Tab4Frament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private Intent launchIntent;

    /**
     * A value of -1 means no button tap is pending.
     */
    private int pendingViewId = -1;

    private AlbumAdapter albumAdapter;

    private List<ElectronicAlbumModel> albums;

    /**
     * Album of the last tapped grid item; null means no playback is pending.
     */
    private ElectronicAlbumModel selectedAlbum;

    @Override
    protected void initView() {
        albums = LitePal.order("id desc").find(ElectronicAlbumModel.class);
        list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list1.addItemDecoration(new GridSpaceItemDecoration(2, 15, 12));
        albumAdapter = new AlbumAdapter(albums);
        list1.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The album object is kept, not its position, so a later reload of the list does
                // not change which album plays.
                selectedAlbum = albumAdapter.getItem(position);
                showItemAd(position);
            }
        });
        // Shown in place of the grid when no albums are stored.
        albumAdapter.setEmptyView(R.layout.empty_view);
        ClassicsHeader header = new ClassicsHeader(mActivity);
        header.setSpinnerStyle(SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.black);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void handlePendingAction() {
        // A recorded button wins over a recorded album; if both are set, the album is dropped.
        // Both fields are reset after the if-chain on every run, not only inside a branch.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (pendingViewId != -1) {
                    if (pendingViewId == R.id.diy || pendingViewId == R.id.make) { //制作相册
                        startActivity(new Intent(mActivity, MakeAlbumActivity.class));
                        // The logged event name matches the key passed to showFuncAd in onClick.
                        AppInitializer.logEvent("FuncMakeAlbum");
                    }
                } else if (selectedAlbum != null) { //显示相册
                    SimplePlayer.start2(mActivity, selectedAlbum.getName(), selectedAlbum.getPath());
                }
                pendingViewId = -1;
                selectedAlbum = null;
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach because registration must come before the fragment is created;
        // results are passed to onPickerResult.
        registerForActivityResult(new MediaPickerContract(), result -> onPickerResult(result)); //Init:注册图片选择器
    }

    @OnClick
    public void onClick(View view) {
        pendingViewId = view.getId();
        // The id is stored before the ad call so that handlePendingAction knows which view was
        // tapped.
        showFuncAd("FuncMakeAlbum");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the adapter data on each resume so albums saved by MakeAlbumActivity appear;
        // this needs albumAdapter from initView.
        albums = LitePal.order("id desc").find(ElectronicAlbumModel.class);
        albumAdapter.setNewInstance(albums);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    private void onPickerResult(MediaPickerResult result) { //处理图片选择结果
        // Handles only a completed pick with request code 1 and opens the editor with the first
        // picked item's path and type 1.
        if (result.isPicker() && result.getRequestCode() == 1) {
            launchIntent = new Intent(getContext(), PictureEditorActivity.class);
            launchIntent.putExtra("paramsPath", (result.getData().get(0).getPath()));
            launchIntent.putExtra("type", 1);
            startActivity(launchIntent);
        }
    }

}
