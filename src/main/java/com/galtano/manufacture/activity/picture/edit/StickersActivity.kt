/*
 * Lets the user place stickers on the history entry at the currentStep extra and, on confirm,
 * records the result in the shared EditorResources.pictureEdit history. Entries after that step
 * are removed first, so the new bitmap becomes the next step and any redo entries are discarded.
 * RESULT_OK then tells the main editing screen to show the newest entry.
 */
package com.galtano.manufacture.activity.picture.edit

import androidx.recyclerview.widget.GridLayoutManager
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.adapter.StickerAdapter2
import com.galtano.manufacture.util.EditorResources
import kotlinx.android.synthetic.main.activity_picture_edit_stickers.*

class StickersActivity : AdActivity() {

    override fun init() {
        // -1 marks a launch without a step index, in which case there is no entry to load.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }

        // 显示需要添加贴纸的图片
        biv_picture_edit.setImage(EditorResources.pictureEdit[currentStep])

        // 贴纸贴图
        val stickerId = EditorResources.stickers()
        val adapter = StickerAdapter2(EditorResources.stickers()).apply {
            setOnItemClickListener { _, _, position -> biv_picture_edit.addSticker(stickerId[position]) }
        }

        // 贴纸展示
        recycler_picture_edit_item.layoutManager = GridLayoutManager(this, 4)
        recycler_picture_edit_item.adapter = adapter

        // 左上角取消按钮
        ib_picture_edit_item_cancel.setOnClickListener { finish() }

        // 右上角确定按钮
        ib_picture_edit_item_sure.setOnClickListener {
            // 删除所有后续编辑
            if (currentStep < EditorResources.pictureEdit.size - 1) {
                // The loop removes size - currentStep - 1 entries: with 5 entries and currentStep
                // 2 it removes two, leaving indices 0 to 2, and the appended bitmap lands at index
                // 3.
                for (i in 1 until EditorResources.pictureEdit.size - currentStep) {
                    EditorResources.pictureEdit.removeLast()
                }
            }

            // 添加当前编辑
            EditorResources.pictureEdit.addLast(biv_picture_edit.currentBitmap)
            // 返回编辑页显示结果
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_picture_edit_stickers

    override fun isAdShown(): Boolean = false
}
