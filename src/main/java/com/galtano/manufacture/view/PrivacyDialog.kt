/*
 * Asks for consent before first use. showPrivacy checks the stored agreement and keeps at most one
 * dialog on screen, tracked in a static reference that dismissal clears. The message gets two
 * tappable titles that open PrivacyActivity. Agreeing stores the flag and passes the still-open
 * dialog to the listener, and disagreeing dismisses before notifying.
 */
package com.galtano.manufacture.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galtano.manufacture.R
import com.galtano.manufacture.activity.PrivacyActivity

/** First-launch consent dialog; agreement is stored in the "privacy" preferences. */
class PrivacyDialog(activity: Activity, listener: OnClickBottomListener) : Dialog(activity) {

    interface OnClickBottomListener {
        fun onPositiveClick(dialog: PrivacyDialog)
        fun onNegtiveClick()
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_privacy)
        // Back presses and outside taps cannot close the dialog, so one of the two buttons has to
        // be used.
        setCancelable(false)
        setOnDismissListener { showing = null }
        val content = SpannableString(context.getString(R.string.privacy_dialog_content))
        // Both bracketed titles must appear in the string resource, because link finds each span
        // with indexOf. Type 0 goes with the privacy-policy title and type 1 with the
        // user-agreement title.
        link(content, "《隐私政策》", 0)
        link(content, "《用户协议》", 1)
        findViewById<TextView>(R.id.tv_privacy_content)!!.apply {
            text = content
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<View>(R.id.tv_privacy_agree)!!.setOnClickListener {
            // The dialog is not dismissed here, so the listener decides when to close it.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(AGREED, true).apply()
            listener.onPositiveClick(this)
        }
        findViewById<View>(R.id.tv_privacy_disagree)!!.setOnClickListener {
            dismiss()
            listener.onNegtiveClick()
        }
    }

    private fun link(text: SpannableString, word: String, type: Int) {
        val start = text.indexOf(word)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = PrivacyActivity.start(context, type)
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        private const val PREFS = "privacy"
        private const val AGREED = "agreed"
        private var showing: PrivacyDialog? = null

        /** Returns false when the user has already agreed, true when the dialog is (already) on screen. */
        fun showPrivacy(activity: Activity, listener: OnClickBottomListener): Boolean {
            if (activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(AGREED, false)) return false
            // A missing or no-longer-showing dialog is replaced. Otherwise the one on screen is
            // kept, and this call's listener goes unused.
            if (showing?.isShowing != true) showing = PrivacyDialog(activity, listener).apply { show() }
            return true
        }
    }
}
