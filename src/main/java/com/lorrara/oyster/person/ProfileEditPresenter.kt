/*
 * Drives the profile editing screen. It opens a single-field editor for the name or department,
 * starts a square JPEG crop for the avatar, and sends each change through the account service.
 * Every update shows loading, adds its subscription to the view's subscription set, and hides
 * loading when the call finishes. On success it writes the new value into the shared profile and
 * passes an InfoChangeEvent to the view. The three lateinit fields must be assigned before these
 * methods run.
 */
package com.lorrara.oyster.person

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import com.lorrara.oyster.account.Account
import com.lorrara.oyster.account.AccountService
import com.lorrara.oyster.common.cache.CacheManager
import com.lorrara.oyster.main.profile.UserProfile
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File

class ProfileEditPresenter(mvpView: EditInfoView) : EditInfoBasePresenter(mvpView) {

    /**
     * The update callbacks write each saved value back into this profile. It must be assigned
     * before editName, editDepartment or a successful update runs, or access throws.
     */
    internal lateinit var profile: UserProfile
    lateinit var cacheManager: CacheManager
    lateinit var accountRepo: AccountService

    companion object {
        // request codes passed to EditSingleInfoActivity
        internal var nameRequestCode = 2
        internal var departmentRequestCode = 3
    }

    /**
     * Sends the cropped image file to the account service. uri.path must be non-null, or the !!
     * throws after loading is already shown. On success the member entry is removed from the cache
     * under the account's cache key, and the returned avatar image is handed to the view.
     */
    internal fun uploadAvatar(uri: Uri) {
        println("upload avatar:" + uri.path)
        view.showLoading()
        val subscriptions = view.subscriptions
        subscriptions.add(accountRepo.uploadImage(File(uri.path!!)).subscribe({ member ->
            cacheManager.deleteCache(Account(view.app).getMemberCacheKey())
            view.showBirthday(member.avatarImage)
            view.hideLoading()
        }, { throwable ->
            view.handleError(throwable, false)
            view.hideLoading()
        }))
    }

    fun updateGender(gender: String) {
        view.showLoading()
        val subscriptions = view.subscriptions
        // Only the second of the five register arguments is set. The request gets the converted
        // backend form of the gender, while the profile keeps the value as given.
        subscriptions.add(accountRepo.register(
                null,
                UserProfile.toBackendGenderString(gender), null, null, null)
                .subscribe({
                    view.hideLoading()
                    profile.staffGender = gender
                    view.showMessage2(gender)
                    view.showPosition(InfoChangeEvent(gender = gender))
                }, {
                    view.hideLoading()
                    view.onSaveSuccess()
                }))
    }

    fun editName() {
        // Opens the single-field editor with the current name and nameRequestCode (2), which
        // differs from departmentRequestCode (3).
        EditSingleInfoActivity.launcher.launch(
                view as Activity,
                "",
                "",
                nameRequestCode,
                profile.staffName
        )
    }

    internal fun updateName(name: String) {
        view.showLoading()
        val subscriptions = view.subscriptions
        // The name goes in the first register slot and the other four are null.
        subscriptions.add(accountRepo.register(name, null, null, null, null)
                .subscribe({
                    view.hideLoading()
                    profile.staffName = name
                    view.showNickname(name)
                    view.showPosition(InfoChangeEvent(name = name))
                }, {
                    view.hideLoading()
                    view.onSaveSuccess()
                }))
    }

    fun editDepartment() {
        EditSingleInfoActivity.launcher.launch(
                view as Activity,
                "",
                "",
                departmentRequestCode,
                profile.departmentName
        )

    }

    internal fun updateDepartment(department: String) {
        view.showLoading()
        val subscriptions = view.subscriptions
        // The department goes in the third register slot and the rest are null.
        subscriptions.add(accountRepo.register(null, null, department, null, null)
                .subscribe({
                    view.hideLoading()
                    profile.departmentName = department
                    view.showGender(department)
                    view.showPosition(InfoChangeEvent(departName = department))
                }, {
                    view.hideLoading()
                    view.onSaveSuccess()
                }))
    }

    fun cropAvatar() {
        // Starts the crop screen locked to a 1:1 ratio with JPEG output. The view must be an
        // Activity, or the cast throws.
        CropImage.activity()
                .setAspectRatio(1, 1).setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setFixAspectRatio(true)
                .start(view as Activity)
    }
}
