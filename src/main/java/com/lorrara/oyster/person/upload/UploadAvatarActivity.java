/*
 * Lets the user pick or photograph an image, shows it as a preview and uploads it, then returns
 * the new avatar URL to the caller. initViews checks storage permission and opens a chooser that
 * offers gallery pickers and camera apps; the camera writes into the temp file behind originalUri.
 * A chooser result comes back with request code 1 and goes to ResizeAvatarCallable on an IO
 * thread, and AvatarImageSubscriber receives the outcome on the main thread. The upload menu
 * action passes avatarFile to the presenter, and onUploadSuccess sets RESULT_OK and finishes.
 */
package com.lorrara.oyster.person.upload;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrara.android.toolkit.app.RuntimePermissions;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.model.AvatarUploadResult;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadAvatarActivity extends BaseActivity implements UploadAvatarView {

    /**
     * The caller gets RESULT_OK with an avatarImageUrl extra, or RESULT_CANCELED on back press.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UploadAvatarActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    UploadAvatarPresenter presenter;
    /**
     * These files and URIs are shared by launchImagePicker, onActivityResult and the menu handler,
     * and they are reassigned on each picker launch.
     */
    File originalFile;
    File avatarFile;
    Uri originalUri;
    Uri avatarUri;
    @BindView(R.id.avatar_preview)
    ImageView avatarPreviewView;
    @BindView(R.id.retry_btn)
    Button retryBtn;

    /**
     * Both temp files are deleted before each launch, so a leftover image from an earlier attempt
     * cannot pass the existence check in onOptionsItemSelected.
     */
    void launchImagePicker() {
        originalFile = TempFiles.get(getApplicationContext(), "original");
        if (originalFile.exists()) {
            originalFile.delete();
        }
        originalUri = Uri.fromFile(originalFile);
        avatarFile = TempFiles.get(getApplicationContext(), "avatar");
        if (avatarFile.exists()) {
            avatarFile.delete();
        }
        avatarUri = Uri.fromFile(avatarFile);
        //图库
        List<Intent> intentList = new ArrayList<>();
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, and the
        // local-only extra asks providers not to offer remote files.
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
        pickIntent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        //相机
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the image to originalUri and usually returns no data
        // URI, which is how onActivityResult tells camera results apart.
        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);

        // One explicit copy of the capture intent is made for each camera activity found, so each
        // appears as its own entry; with no camera app the list is empty and only pickers are
        // offered.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(photoIntent, 0);
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            Intent intent = new Intent(photoIntent);
            intent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
            intent.setPackage(packageName);
            intentList.add(intent);
        }

        // The pick intent is the chooser's main target, and the camera intents are added as extra
        // initial entries.
        Intent chooserIntent = Intent.createChooser(pickIntent, "选择");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        startActivityForResult(chooserIntent, 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_upload_avatar;
    }

    @Override
    public final void initViews() {
        setTitle("上传头像");
        // The picker launches at once when read access is already granted; otherwise, where
        // runtime permissions apply, StoragePermissionAction receives the request result. If
        // neither holds, nothing launches here and the retry button reopens the picker.
        if (RxPermissions.getInstance(this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchImagePicker();
        } else if (RuntimePermissions.isSupported()) {
            RxPermissions.getInstance(this).request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                    .subscribe(new StoragePermissionAction(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (1 == requestCode) {
                // A null intent, or one without a data URI, means the image came from the camera
                // into originalUri.
                boolean isFromCamera = data == null || data.getData() == null;
                // Resizing runs on Schedulers.io() to keep file work off the UI thread, and the
                // subscriber runs on the main thread so it can touch views.
                Observable.fromCallable(new ResizeAvatarCallable(this, isFromCamera, data))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AvatarImageSubscriber(this));
            } else if (2 == requestCode) {
                // When a request with code 2 returns OK, the preview shows whatever has been
                // written to avatarUri.
                avatarPreviewView.setImageURI(avatarUri);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller sees
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload, menu);
        // The upload item starts disabled until setMenuEnabled(true) is called.
        setMenuEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item runs this check; the upload proceeds only when the avatar file exists and
        // the preview holds a drawable, otherwise a toast is shown instead.
        if (avatarFile != null && avatarFile.exists() && avatarPreviewView.getDrawable() != null) {
            presenter.upload(avatarFile);
        } else {
            showToast("请先选择要上传的头像！");
        }
        return true;
    }

    /**
     * Enables or disables the items of the toolbar's menu (the upload item).
     */
    void setMenuEnabled(boolean enabled) {
        // Does nothing when there is no toolbar.
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setEnabled(enabled);
            }
        }
    }

    @OnClick(R.id.retry_btn)
    public void retry() {
        // Recreates the temp files and reopens the chooser without repeating the permission check
        // from initViews.
        launchImagePicker();
    }

    @Override
    public final void initPresenter() {
        presenter = new UploadAvatarPresenterImpl(this);
    }

    @Override
    public final void loadData() {
        presenter.load();
    }

    @Override
    public final void onUploadSuccess(AvatarUploadResult result) {
        showToast("上传成功");
        Intent data = new Intent();
        // The URL from the upload result goes back to the caller under the avatarImageUrl key.
        data.putExtra("avatarImageUrl", result.getAvatarImageUrl());
        setResult(RESULT_OK, data);
        finish();
    }
}
