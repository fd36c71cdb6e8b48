/*
 * Untitled dialog for typing sticker text. Confirming hands the text to the listener and closes
 * the dialog, cancelling only closes it, and the setters style the input so it previews the
 * sticker's font and colour.
 */
package com.galtano.manufacture.view

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.Window
import android.widget.EditText
import com.galtano.manufacture.R

/** Text entry for a text sticker; the preview uses the sticker's typeface and colour. */
class PictureEditWrittenDialog(context: Context) : Dialog(context) {
    private val content: EditText
    /**
     * Only one listener is kept, so a later call replaces it; with none set, confirming still
     * dismisses the dialog.
     */
    private var listener: ((String) -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_picture_edit_written)
        // The layout must contain these ids, or the non-null assertions throw during construction.
        content = findViewById<EditText>(R.id.et_written_content)!!
        findViewById<View>(R.id.tv_written_cancel)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_written_sure)!!.setOnClickListener {
            listener?.invoke(content.text.toString())
            dismiss()
        }
    }

    fun setOnClickBottomListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setContentTypeface(typeface: Typeface?) {
        content.typeface = typeface
    }

    fun setContentColor(color: Int) {
        content.setTextColor(color)
    }
}
