/*
 * Lets the user edit a group name and hands it back to the caller. The caller starts it with
 * startActivityByNameForResult, which puts the current name under GROUP_NAME; initView fills the
 * field from that extra, and saving returns the edited text under the same key with RESULT_OK. A
 * blank name is refused with a toast and the screen stays open. The text watcher shows the clear
 * button only while the field holds non-blank text.
 */
package com.huawei.group.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.huawei.group.ex.addViewsClick
import com.huawei.util.TeMobileUIUtils
import com.icbc.esx.R
import kotlinx.android.synthetic.main.activity_group_name_modify.*

class GroupNameModifyActivity : BaseKActivity() {
    // Requires the GROUP_NAME extra, since the result is declared as a non-null String.
    private fun getGroupName(): String = intent.getStringExtra(GROUP_NAME)
    override fun bindLayout(): Int = R.layout.activity_group_name_modify
    override fun initView() {
        addViewsClick(this, R.id.ivBack, R.id.tvSaveName, R.id.ivDelete)
        TeMobileUIUtils.setEtFilter(etGroupName, 21)
        // The watcher is attached before setText, so the initial name already sets the clear
        // button's visibility.
        etGroupName.addTextChangedListener(EditWaterListen(etGroupName))
        etGroupName.setText(getGroupName())
    }

    private fun onBackClick() {
        finish()
    }

    private fun onSaveNameClick() {
        val groupName = etGroupName.text.toString()
        // Whitespace-only input such as "   " counts as blank, but a non-blank name is returned
        // unchanged, surrounding spaces included.
        if (groupName.isBlank()) {
            showToast("请输入群组名称")
            return
        }
        Intent().apply {
            putExtra(GROUP_NAME, groupName)
            // The result is set before finish, so the caller's onActivityResult receives this
            // intent.
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    inner class EditWaterListen(private val currentEditText: EditText) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s.toString().run {
                // The id check keeps ivDelete tied to this one field even if the watcher is
                // attached to other EditTexts.
                if (currentEditText.id == R.id.etGroupName) {
                    ivDelete.visibility = if (this.isNotBlank()) View.VISIBLE else View.INVISIBLE
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private fun onDeleteClick() {
        // Clearing the text triggers afterTextChanged, which hides ivDelete.
        etGroupName.setText("")
    }

    override fun viewClickAction(view: View) {
        when (view.id) {
            R.id.ivDelete -> onDeleteClick()
            R.id.ivBack -> onBackClick()
            R.id.tvSaveName -> onSaveNameClick()

        }
    }


    companion object {
        /**
         * Default request code; a caller that passes no code of its own should match on this value
         * in onActivityResult.
         */
        const val MODIFY_NAME_REQUEST_CODE = 100
        const val GROUP_NAME = "GROUP_NAME"

        fun startActivityByNameForResult(
            activity: Activity,
            groupName: String,
            requestCode: Int = MODIFY_NAME_REQUEST_CODE
        ) {
            val intent = Intent(activity, GroupNameModifyActivity::class.java)
            intent.putExtra(GROUP_NAME, groupName)
            activity.startActivityForResult(intent, requestCode)
        }


    }
}
