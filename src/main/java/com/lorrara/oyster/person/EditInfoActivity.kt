/*
 * Lets the user view and change their profile: avatar, name, gender and department go through the
 * injected ProfileEditPresenter, while phone, mail and staff number only open a dialog saying they
 * can't be changed. The profile comes from the intent in onPreCreate, is handed to the presenter
 * in initPresenter, and is drawn with its click handlers in refreshContent. Cropped images and
 * edited name or department return through onActivityResult, which dispatches by request code to
 * the presenter. The EditInfoView methods below write the new values into the rows.
 */
package com.lorrara.oyster.person

import android.app.AlertDialog
import android.content.Intent
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.util.AvatarLoader
import com.lorrara.oyster.main.profile.UserProfile
import com.theartofdev.edmodo.cropper.CropImage
import kotlinx.android.synthetic.main.activity_edit_info.*
import javax.inject.Inject

class EditInfoActivity : BaseActivity(), EditInfoView {

    /**
     * Set by the Dagger component in initPresenter; using it earlier throws because it is
     * lateinit.
     */
    @Inject lateinit var presenter: ProfileEditPresenter

    private lateinit var profile: UserProfile

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_info
    }

    override fun onPreCreate() {
        super.onPreCreate()
        profile = intent.getSerializableExtra("profile") as UserProfile
    }

    override fun initPresenter() {
        super.initPresenter()

        // Wires the shared appComponent and helper with an EditInfoModule bound to this view, then
        // fills presenter, which must happen before the profile is assigned to it.
        DaggerEditInfoComponent
                .builder()
                .commonComponent(appComponent)
                .activityModule(helper)
                .module(EditInfoModule(this))
                .build()
                .inject(this)

        // Reads the profile field, so onPreCreate must already have run.
        presenter.profile = profile
    }

    override fun refreshContent() {
        setTitle("编辑资料")
        avatarImageView.apply {
            // The apply receiver is unused; the loader gets the view and the avatar value
            // directly.
            AvatarLoader.loadAvatar(avatarImageView, profile.staffAvatar)
        }
        nameView.setContent(profile.staffName)
        genderView.setContent(profile.genderString)
        phoneView.setContent(profile.staffPhoneNumber)
        mailView.setContent(profile.staffEmail)
        departmentView.setContent(profile.departmentName)
        staffNoView.setContent(profile.staffNo)

        avatarLayout.setOnClickListener {
            presenter.cropAvatar()
        }

        nameView.setOnClickListener {
            presenter.editName()
        }

        genderView.setOnClickListener {
            // The picked index goes through GenderLabelFunction, so index 1 becomes "女" and any
            // index other than 0 or 1 becomes "保密".
            AlertDialog.Builder(this)
                    .setItems(arrayOf("男", "女", "保密")) { _, which ->
                        presenter.updateGender(GenderLabelFunction.instance(which))
                    }
                    .setTitle("设置性别")
                    .setNegativeButton("取消", null)
                    .show()
        }

        // Phone, mail and staff number rows share one dialog and start no edit.
        phoneView.setOnClickListener {
            showNotEditableDialog(this)
        }

        mailView.setOnClickListener {
            showNotEditableDialog(this)
        }

        staffNoView.setOnClickListener {
            showNotEditableDialog(this)
        }

        departmentView.setOnClickListener {
            presenter.editDepartment()
        }
    }

    override fun showNickname(newName: String) {
        nameView.setContent(newName)
    }

    /**
     * Puts the given string into the department row.
     */
    override fun showGender(newDepartName: String) {
        departmentView.setContent(newDepartName)
    }

    /**
     * The "保密" label is shown as "暂未填写"; any other label is shown unchanged.
     */
    override fun showMessage2(newGender: String) {
        val showGender = if (newGender == "保密") "暂未填写" else newGender
        genderView.setContent(showGender)
    }

    /**
     * Writes the avatar to both the profile and its staff object, shows it, and hands an
     * AvatarUpdateEvent to showPosition; a null avatar is stored and passed on as null.
     */
    override fun showBirthday(avatar: String?) {
        profile.staffAvatar = avatar
        profile.staff.avatarImage = avatar
        avatarImageView.setImageURI(avatar)
        showPosition(AvatarUpdateEvent(avatar))
    }

    /**
     * Only shows a message; no row or profile field changes.
     */
    override fun onSaveSuccess() {
        showMessage("设置失败，请重试")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val presenter = this.presenter

        // Cancelled results and results without data are ignored, as are request codes not listed
        // here.
        if (resultCode == RESULT_OK && data != null) {
            when(requestCode) {
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    // The crop library unpacks its result from data, and the cropped image's uri
                    // goes to uploadAvatar.
                    val imgCropResult = CropImage.getActivityResult(data)
                    val imgUri = imgCropResult.uri
                    presenter.uploadAvatar(imgUri)
                }
                ProfileEditPresenter.nameRequestCode -> {
                    // The returned string is passed on without a null check; a missing extra would
                    // arrive as null.
                    presenter.updateName(data.getStringExtra(EditSingleInfoActivity.KEY_RESULT_STRING))
                }
                ProfileEditPresenter.departmentRequestCode -> {
                    presenter.updateDepartment(data.getStringExtra(EditSingleInfoActivity.KEY_RESULT_STRING))
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java code call this as a static method on the class.
         */
        @JvmStatic
        fun showNotEditableDialog(activity: EditInfoActivity) {
            AlertDialog.Builder(activity)
                    .setTitle("暂不支持自行更改")
                    .setMessage("如果对该信息有疑问，请联系客服")
                    .setPositiveButton("好", null)
                    .show()
        }
    }
}
