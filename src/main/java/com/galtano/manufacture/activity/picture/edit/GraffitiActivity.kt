/*
 * Lets the user draw over the picture at history[currentStep] on biv_picture_edit, using a colour
 * row, a size slider and an eraser toggle. paintColor and brushSize hold the current settings.
 * Both are always sent together through updatePaintView, so changing one keeps the other.
 * Confirming truncates EditorResources.history after currentStep, appends the view's currentBitmap
 * and returns RESULT_OK. Cancelling closes without touching history.
 */
package com.galtano.manufacture.activity.picture.edit

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.adapter.PictureEdit1Adapter
import com.galtano.manufacture.util.EditorResources
import kotlinx.android.synthetic.main.activity_picture_edit_graffiti.*

/**
 * 涂鸦
 */
class GraffitiActivity : AdActivity(){

    /** 涂鸦颜色 */
    private var paintColor = Color.WHITE
    /** 涂鸦粗细 */
    private var brushSize = 5F

    override fun getLayoutId() = R.layout.activity_picture_edit_graffiti

    override fun init() {
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }

        biv_picture_edit.setImage(EditorResources.history[currentStep])
        biv_picture_edit.isPaint(true)
        // Pushes the starting settings, white at size 5, before any user input.
        biv_picture_edit.updatePaintView(paintColor, brushSize)

        //橡皮擦
        cb_picture_edit_item.setOnCheckedChangeListener { buttonView, isChecked ->
            onEraserToggled(buttonView, isChecked)
        }
        //画笔粗细
        sb_picture_edit_item.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Size is applied only when the drag ends, not on every progress step. Adding 5 makes
            // progress 0 give 5, the same as the start value, and progress 20 give 25.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                brushSize = (sb_picture_edit_item.progress + 5).toFloat()
                biv_picture_edit.updatePaintView(paintColor, brushSize)
            }

        })

        //画笔
        val paintAdapter = PictureEdit1Adapter(EditorResources.paintColors())
        paintAdapter.setOnItemClickListener { adapter, _, position -> onPaintItemSelected(paintAdapter, adapter, position) }
        recycler_picture_edit_item.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_picture_edit_item.adapter = paintAdapter
        (recycler_picture_edit_item.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        ib_picture_edit_item_cancel.setOnClickListener { onCancelClicked(it) }
        ib_picture_edit_item_sure.setOnClickListener { onSureClicked(currentStep, it) }
    }


    /**
     * 橡皮擦模式切换回调
     */
    private fun onEraserToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        biv_picture_edit.setEraser(isChecked)
    }

    /**
     * Paint RecyclerView点击事件
     */
    private fun onPaintItemSelected(paintAdapter: PictureEdit1Adapter, adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The colour adapter's items are colour ints. The current brushSize is sent again, so
        // picking a colour keeps the chosen thickness.
        paintColor = paintAdapter.getItem(position) as Int
        biv_picture_edit.updatePaintView(paintColor, brushSize)
        paintAdapter.setSelectedPosition(position)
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
        // Removes size - currentStep - 1 entries after currentStep before adding the new bitmap.
        // With 3 entries and currentStep 0, two are removed and the new bitmap becomes index 1.
        if (currentStep < EditorResources.history.size - 1) {
            for (i in 1 until (EditorResources.history.size - currentStep)) {
                EditorResources.history.removeLast()
            }
        }
        EditorResources.history.addLast(biv_picture_edit.currentBitmap)
        setResult(Activity.RESULT_OK)
        finish()
    }
    override fun shouldShowAd(): Boolean {
        return false
    }
}
