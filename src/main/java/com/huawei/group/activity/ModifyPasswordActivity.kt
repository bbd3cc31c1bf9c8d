/*
 * Form with old, new and confirm password fields, each with an eye icon that switches masking; the
 * class is marked deprecated. Taps reach viewClickAction. Save runs onSaveClick's checks in order
 * and calls modifyPasswordRequest only if all pass. Eye taps go through onPasswordShowClick to
 * passwordShowStyle, which uses each icon's isSelected flag as the toggle state.
 */
package com.huawei.group.activity

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.huawei.group.ex.addViewsClick
import com.huawei.group.presenter.ModifyPasswordPresenter
import com.icbc.esx.R
import kotlinx.android.synthetic.main.activity_modify_password.*

/**
 * @className: ModifyPasswordActivity
 **/
/**
 * 该页面为误添加，已废弃
 */
@Deprecated("该页面为误添加，已废弃")
class ModifyPasswordActivity : BaseGroupsActivity<ModifyPasswordPresenter>() {
    override fun bindLayout(): Int = R.layout.activity_modify_password

    override fun bindPresenter(): ModifyPasswordPresenter {
        presenter = ModifyPasswordPresenter(this)
        return presenter as ModifyPasswordPresenter
    }

    override fun initView() {
        // With isSelected true, the next tap on each icon applies the masked style.
        ivOldPasswordIsShow.isSelected = true
        ivNewPasswordIsShow.isSelected = true
        ivConfirmPasswordIsShow.isSelected = true
        addViewsClick(
            intArrayOf(
                R.id.ivBack, R.id.tvSavePassword, R.id.ivOldPasswordIsShow,
                R.id.ivNewPasswordIsShow, R.id.ivConfirmPasswordIsShow
            )
        )
    }

    override fun obtainWindowData() {}

    private fun onSaveClick() {
        val oldPassword = etOldPassword.text.toString()
        val newPassword = etNewPassword.text.toString()
        val confirmPassword = etConfirmPassword.text.toString()
        // The first blank field found, in the order old, new, confirm, shows its toast and stops
        // the save.
        if (oldPassword.isBlank()) {
            showToast("请输入旧密码")
            return
        } else if (newPassword.isBlank()) {
            showToast("请输新密码")
            return
        } else if (confirmPassword.isBlank()) {
            showToast("请再次输入新密码")
            return
        }
        if (newPassword != confirmPassword) {
            showToast("新密码与确认密码不一致")
            return
        }

        // Reached only when new and confirm match, so the length rule in practice tests two
        // distinct strings.
        if (!checkPasswordRationalisation(oldPassword, newPassword, confirmPassword)) {
            showToast("密码必须是8-16位数，为确保帐号安全，请使用数字、字母、符号组合")
            return
        }

        modifyPasswordRequest(oldPassword, newPassword, confirmPassword)
    }

    /**
     * 校验密码的合理性
     */
    private fun checkPasswordRationalisation(vararg passwords: String): Boolean {
        // Every password must be 8 to 18 characters inclusive. A 7-character old password returns
        // false, and a 20-character new one also returns false.
        passwords.forEach {
            val length = it.length
            if (8 > length || 18 < length) {
                return false
            }
        }

        return true
    }

    private fun onBackClick() {
        finish()
    }


    override fun viewClickAction(view: View) {
        // Any id that is not back or save, including the three eye icons, goes to
        // onPasswordShowClick. That method does nothing for ids it does not map.
        when (view.id) {
            R.id.ivBack -> onBackClick()
            R.id.tvSavePassword -> onSaveClick()
            else -> onPasswordShowClick(view)
        }
    }

    private fun onPasswordShowClick(v: View) {
        val isShowImageView = v as ImageView
        val editText = when (v.id) {
            R.id.ivOldPasswordIsShow -> etOldPassword
            R.id.ivNewPasswordIsShow -> etNewPassword
            R.id.ivConfirmPasswordIsShow -> etConfirmPassword
            else -> null
        }
        if (editText != null) {
            passwordShowStyle(editText, isShowImageView, isShowImageView.isSelected)
        }
    }

    private fun passwordShowStyle(etPassword: EditText, isShowImage: ImageView, isShow: Boolean) {
        // Trace: icon selected, so tap gives unlook icon, masked text, and the flag set false. The
        // next tap gives the look icon, visible text, and the flag set true again.
        if (isShow) {
            isShowImage.setImageResource(R.drawable.unlook)
            etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            isShowImage.setImageResource(R.drawable.look)
            etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        // Inverting the flag makes each tap switch the style that the next tap will apply.
        isShowImage.isSelected = isShow.not()
    }


    /**
     * 修改群组密码
     */
    private fun modifyPasswordRequest(oldPassword: String, newPassword: String, confirmPassword: String) {
    }
}
