/*
 * A dialog that offers the camera or the gallery as the source of one image and reports its file
 * path to the host activity. The camera writes to a file in external storage whose path is kept
 * across state saves, so a result that arrives after the fragment is recreated still finds the
 * photo. Gallery results come back as a content Uri, which ImageUtils turns into a path. Either
 * way handleImagePath hides the progress bars, calls the listener and closes the dialog. Request
 * codes 1003 (camera) and 1004 (gallery) tie each started activity to its result branch.
 */
package com.x.mvp.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.x.mvp.R;
import com.x.mvp.util.ImageUtils;

import java.io.File;

public class GetImageDialog extends DialogFragment {
    /**
     * Null when the host does not implement the listener; results are then dropped, but the dialog
     * still closes.
     */
    private GetImageDialog.ImageSelectedListener callback;

    private LinearLayout cameraLayout;
    private LinearLayout photosLayout;
    private View cancelView;
    ProgressBar cameraProgress;
    ProgressBar photosProgress;

    public interface ImageSelectedListener {
        void onImageSelected(String imgPath, String imgUrl);
    }
    /**
     * Holds the last Uri returned by the gallery; it is set only on a successful 1004 result.
     */
    private Uri imageUri;
    /**
     * Created lazily by getCameraFile and restored in onCreate, so the capture request and its
     * result use the same path.
     */
    File cameraFile;
    /**
     * Released in unsubscribe(), which onDestroyView() calls.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private void openCamera() {
        try {
            // 调用系统的拍照功能
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的储存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraFile()));
            startActivityForResult(intent, 1003);
        } catch (Exception e) {
            // Any failure, such as no app able to handle the capture intent, is only printed, and
            // the dialog stays open.
            e.printStackTrace();
        }
    }

    private void openPhotoPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1004);
    }

    /**
     * The host activity receives the picked image when it implements ImageSelectedListener. It is
     * taken on each attach, so a dialog recreated by the system reports to the new host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ImageSelectedListener) {
            callback = (ImageSelectedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending camera path after recreation; without it getCameraFile would
            // make a new timestamped name, and the result branch would point at a file the camera
            // never wrote.
            String cameraPath = savedInstanceState.getString("cameraFile");
            if (cameraPath != null) {
                cameraFile = new File(cameraPath);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            // Saved only once a capture path exists.
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the dialog window adds the returned view itself.
        View rootView = inflater.inflate(R.layout.popup_pic_selection, container, false);
        // Removes the title bar; window features have to be requested before the dialog gets its
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        cameraLayout = (LinearLayout) rootView.findViewById(R.id.popup_avatar_camera);
        photosLayout = (LinearLayout) rootView.findViewById(R.id.popup_avatar_photos);
        photosProgress = (ProgressBar)rootView.findViewById(R.id.popup_avatar_photos_progress);
        cameraProgress = (ProgressBar)rootView.findViewById(R.id.popup_avatar_camera_progress);
        cancelView = rootView.findViewById(R.id.cannel);
        setClickListeners();
        return rootView;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results go to super and leave the dialog open with no callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1003:  //相机
                    handleImagePath(getCameraFile().getPath());
                    break;
                case 1004: //相册
                    // data is read only on RESULT_OK, where the picker returns the chosen Uri.
                    this.imageUri = data.getData();
                    handleImageResult(requestCode, imageUri);
                    break;
             }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A null Uri does nothing; any code other than 1004 shows the camera spinner.
     */
    public void handleImageResult(int requestCode, Uri uri) {
        if (uri != null) {
            if (1004 == requestCode) {
                photosProgress.setVisibility(View.VISIBLE);
            } else {
                cameraProgress.setVisibility(View.VISIBLE);
            }
            // Path resolution is left to ImageUtils.getPathFromUri; its result, null included,
            // goes straight to handleImagePath.
            handleImagePath(ImageUtils.getPathFromUri(getContext(), uri));
        }
    }


    File getCameraFile() {
        // The timestamp is used only when no file exists yet; 1234 gives "1234avatar_camra.jpg" in
        // the external storage root.
        long currentTimeMillis = System.currentTimeMillis();
        if (cameraFile == null)
            cameraFile = new File(Environment.getExternalStorageDirectory(), currentTimeMillis + "avatar_camra.jpg");

        return cameraFile;
    }

    public void setClickListeners() {
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });

        photosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Once unsubscribed, a CompositeSubscription stays closed and unsubscribes anything added to
     * it later.
     */
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }


    /**
     * Both spinners are hidden whichever source was used, and the same path fills both listener
     * arguments.
     */
    public void handleImagePath(String filePath) {
        photosProgress.setVisibility(View.GONE);
        cameraProgress.setVisibility(View.GONE);
        if (callback!= null) {
            callback.onImageSelected(filePath, filePath);
        }
        // Allows state loss because a result can arrive after the host has saved its state, where
        // dismiss() would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        unsubscribe();
        super.onDestroyView();
    }

}
