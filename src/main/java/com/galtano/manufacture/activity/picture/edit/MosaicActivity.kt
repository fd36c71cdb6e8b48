/*
 * Applies mosaic to the picture at history[currentStep] through mv_picture_edit, and its clear and
 * undo buttons call straight into that view. Confirming cuts EditorResources.history back to
 * currentStep, appends the view's imageBitmap and returns RESULT_OK. Cancelling closes without
 * touching history, so the caller gets Android's default RESULT_CANCELED. A missing currentStep
 * extra closes the screen at once.
 */
package com.galtano.manufacture.activity.picture.edit

import android.app.Activity
import android.view.View
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.util.EditorResources
import kotlinx.android.synthetic.main.activity_mosaic.*

/**
 * 马赛克
 */
class MosaicActivity : AdActivity(){

    override fun getLayoutId() = R.layout.activity_mosaic

    override fun init() {
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }

        mv_picture_edit.setImageBitmap(EditorResources.history[currentStep])

        ib_picture_edit_item_clear.setOnClickListener { onClearClicked(it) }
        ib_picture_edit_item_back.setOnClickListener { v -> onUndoClicked(v) }
        ib_picture_edit_item_cancel.setOnClickListener { onCancelClicked(it) }
        ib_picture_edit_item_sure.setOnClickListener { onSureClicked(currentStep, it) }
    }

    /**
     * “全部删除”点击回调
     */
    private fun onClearClicked(view: View) {
        mv_picture_edit.clear()
    }

    /**
     * “撤销”点击回调
     */
    private fun onUndoClicked(v: View) {
        mv_picture_edit.undo()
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
        // With 4 entries and currentStep 1, two entries are removed, and the edit is then appended
        // as index 2.
        if (currentStep < EditorResources.history.size - 1) {
            for (i in 1 until (EditorResources.history.size - currentStep)) {
                EditorResources.history.removeLast()
            }
        }
        EditorResources.history.addLast(mv_picture_edit.imageBitmap)
        setResult(Activity.RESULT_OK)
        finish()
    }
    override fun shouldShowAd(): Boolean {
        return false
    }
}
