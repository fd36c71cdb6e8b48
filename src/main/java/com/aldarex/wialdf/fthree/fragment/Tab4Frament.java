/*
 * Lists saved ElectronicAlbumModel rows from LitePal, newest id first, in a two-column grid, and
 * reloads them on every onResume. Tapping an album or the diy or make button stores the choice and
 * calls showVideoAd. fragmentAdClose then either opens MakeAlbumActivity or plays the chosen
 * album's video, and clears the choice. A media-picker result handler registered in onAttach sends
 * the first picked file's path to PictureEditorActivity.
 */
package com.aldarex.wialdf.fthree.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldarex.wialdf.fthree.R;
import com.aldarex.wialdf.fthree.activity.MakeAlbumActivity;
import com.aldarex.wialdf.fthree.activity.PictureEditorActivity;
import com.aldarex.wialdf.fthree.activity.SimplePlayer;
import com.aldarex.wialdf.fthree.ad.AdFragment;
import com.aldarex.wialdf.fthree.adapter.AlbumAdapter;
import com.aldarex.wialdf.fthree.decoration.GridSpaceItemDecoration;
import com.aldarex.wialdf.fthree.entity.ElectronicAlbumModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.litepal.LitePal;

public class Tab4Frament extends AdFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.list1)
    RecyclerView list1;
    /**
     * View id of the tapped button; -1 means none, and a pending button tap wins over a pending
     * album in fragmentAdClose.
     */
    private int clickPos = -1;
    /**
     * Album tapped in the grid, waiting for the ad to close; null means none.
     */
    private ElectronicAlbumModel model;

    private List<String> data;
    private AlbumAdapter adapter1;
    private List<ElectronicAlbumModel> myModels;
    private Intent intent;
    private ActivityResultLauncher<MediaPickerParameter> pickerMedia;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Registration happens in onAttach because registerForActivityResult must be called before
        // the fragment is started.
        pickerMedia = registerForActivityResult(new MediaPickerContract(), result -> {
            // Only a successful pick with request code 1 is handled; only the first item's path is
            // passed on, with type 1.
            if (result.isPicker() && result.getRequestCode() == 1) {
                intent = new Intent(getContext(), PictureEditorActivity.class);
                intent.putExtra("paramsPath", ((MediaModel) result.getData().get(0)).getPath());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void init() {

        // "id desc" puts the most recently inserted albums first.
        myModels = LitePal.order("id desc").find(ElectronicAlbumModel.class);

        list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 15), QMUIDisplayHelper.dp2px(getContext(), 12)));
        adapter1 = new AlbumAdapter(myModels);
        list1.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                // The album object is stored rather than the position, so fragmentAdClose does not
                // depend on the list staying the same.
                model = adapter1.getItem(i);
                showVideoAd();
            }

        });
        // Shown in place of the grid when the query returns no albums.
        adapter1.setEmptyView(R.layout.empty_view);


        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.black);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh is finished at once; the list is reloaded in onResume, not by
                // pulling.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.diy, R.id.make})
    public void onClick(View view) {
        clickPos = view.getId();
        showVideoAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying again on resume lets albums saved on another screen appear when the user
        // returns; setNewInstance replaces the adapter's list.
        myModels = LitePal.order("id desc").find(ElectronicAlbumModel.class);
        adapter1.setNewInstance(myModels);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    protected void fragmentAdClose() {
        // Posting defers the navigation until after the current callback has returned.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // A button tap is checked first, so the model is used only when no button was
                // tapped.
                if(clickPos != -1){
                    switch (clickPos) {
                        case R.id.diy:
                        case R.id.make:
                            startActivity(new Intent(mActivity, MakeAlbumActivity.class));
                            break;
                    }
                }else {
                    if(model != null){
                        SimplePlayer.Companion.playVideo(mActivity, model.getName(), model.getPath());
                    }
                }
                // Both fields are reset after either path, so a later ad close does nothing unless
                // a new tap sets them again.
                clickPos = -1;
                model = null;
            }
        });
    }


}
