/*
 * Lets the user pick a background for the picture at position currentStep in the shared
 * EditorResources.history, choosing from a five-column grid. Clicking a grid item previews it.
 * Confirming captures fl into a bitmap, cuts history after currentStep, appends the capture and
 * returns RESULT_OK. Cancelling just closes, which leaves history alone and gives the caller
 * Android's default RESULT_CANCELED. A missing currentStep extra (-1) closes the screen at once.
 */
package com.galtano.manufacture.activity.picture.edit

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.adapter.PictureEdit3Adapter
import com.galtano.manufacture.entity.GridSpaceItemDecoration
import com.galtano.manufacture.util.BitmapUtils
import com.galtano.manufacture.util.EditorResources
import kotlinx.android.synthetic.main.activity_background.*

/**
 * 更换背景
 */
class BackgroundActivity : AdActivity(){

    /** 选中的背景图 */
    private var backgroundResId = 0

    override fun getLayoutId() = R.layout.activity_background

    override fun init() {
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        picture.setImageBitmap(EditorResources.history[currentStep])
        //初始化背景
        val backgroundResIds = EditorResources.backgroundResIds()
        val backgroundResAdapter = PictureEdit3Adapter(EditorResources.backgroundResIds())
        backgroundResAdapter.setOnItemClickListener { adapter, _, position -> onItemSelected(backgroundResIds, adapter, position) }
        recycler_picture_edit_item.layoutManager = GridLayoutManager(this, 5)
        recycler_picture_edit_item.addItemDecoration(GridSpaceItemDecoration(5, 10, 10))
        recycler_picture_edit_item.adapter = backgroundResAdapter

        ib_picture_edit_item_cancel.setOnClickListener { onCancelClicked(it) }
        ib_picture_edit_item_sure.setOnClickListener { onSureClicked(currentStep, it) }
    }

    /**
     * RecyclerView Item选中回调
     */
    private fun onItemSelected(backgroundResIds: ArrayList<Int>, adapter: BaseQuickAdapter<*, *>, position: Int) {
        // backgroundResId stays 0 until an item is clicked, and bg changes only on a click.
        backgroundResId = backgroundResIds[position]
        bg.setImageResource(backgroundResId)
    }

    /**
     * “取消”点击回调
     */
    private fun onCancelClicked(view: View) {
        finish()
    }

    /**
     * “确定”点击回调
     */
    private fun onSureClicked(currentStep: Int, view: View) {
        // Entries after currentStep are dropped so the new result becomes the next step, as with a
        // fresh edit after undo. With 5 entries and currentStep 2, the loop runs for i = 1 and 2
        // and removes two entries, leaving indices 0 to 2. The capture then becomes index 3.
        if (currentStep < EditorResources.history.size - 1) {
            for (i in 1 until (EditorResources.history.size - currentStep)) {
                EditorResources.history.removeLast()
            }
        }
        EditorResources.history.addLast(BitmapUtils.capture(fl))
        setResult(Activity.RESULT_OK)
        finish()
    }
    override fun shouldShowAd(): Boolean {
        return false
    }

}
